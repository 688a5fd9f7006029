package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Lida com alterações de estados do componente "servidor proxy".
 */
final class ProxyCheckListener implements ChangeListener {
    private ProxySettingsPanel panel;

    ProxyCheckListener(ProxySettingsPanel panel) {
        this.panel = panel;
    }

    public final void stateChanged(ChangeEvent e) {
        this.panel.updateEnabledState();
    }
}
