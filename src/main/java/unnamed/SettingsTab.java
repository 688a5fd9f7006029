/*
 * Each ordinal gives a page's slot in the dialog's tabs array and list.
 */
package unnamed;

enum SettingsTab
{
    GENERAL,
    OPPONENTS,
    SOUNDS,
    SKINS,
    INTERNET,
    PDN;
    public static SettingsTab[] copyValues()
    {
        return values().clone();
    }
}
