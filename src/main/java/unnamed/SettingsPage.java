/*
 * Operations each settings page provides: its component and title, plus loading, localizing, input
 * checking and saving.
 */
package unnamed;

import javax.swing.JComponent;

interface SettingsPage
{
    JComponent getComponent();

    void load();

    void localize();

    Object checkInput();

    void save();

    String getTitle();
}
