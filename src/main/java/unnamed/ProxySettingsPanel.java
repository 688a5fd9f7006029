/*
 * Settings page for an optional HTTP proxy, where a checkbox turns the proxy on and the host and
 * port fields are enabled only while it is checked. The checkbox's change listener calls
 * updateEnabledState, which also runs once at construction so the fields start in step with the
 * box. load copies the proxy settings into the widgets, checkInput validates them, and save writes
 * them back to the shared Settings object.
 */
package unnamed;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Painel de opções de conexão proxy.
 */
final class ProxySettingsPanel extends FormPanel implements SettingsPage {
    private final JCheckBox httpProxyCheckBox;
    private final JLabel proxyHostLabel;
    private final JTextField proxyHostField;
    private final JLabel proxyPortLabel;
    private final JTextField proxyPortField;

    public ProxySettingsPanel() {
        super(1, 0, 2);

        this.httpProxyCheckBox = ComponentFactory.createCheckBox();
        this.proxyHostLabel = ComponentFactory.createLabel();
        this.proxyHostField = ComponentFactory.createTextField(false);
        this.proxyPortLabel = ComponentFactory.createLabel();
        this.proxyPortField = ComponentFactory.createTextField(false);

        FormPanel proxyPanel = new FormPanel(2, 1);

        proxyPanel.addComponent(this.proxyHostLabel).addComponent(this.proxyHostField)
                .addComponent(this.proxyPortLabel).addComponent(this.proxyPortField);

        this.addComponent(this.httpProxyCheckBox)
                .addComponent(proxyPanel)
                .addEmpty();
        this.setPadding(5);

        this.httpProxyCheckBox.addChangeListener(new ProxyCheckListener(this));
        this.updateEnabledState();
    }

    @Override
    public final JComponent getComponent() {
        return this;
    }

    @Override
    public final void load() {
        Settings settings = Settings.getInstance();
        this.httpProxyCheckBox.setSelected(settings.proxyEnabled);
        this.proxyHostField.setText(settings.proxyHost);
        // When setting the checkbox here changes its state, its change listener fires and updates
        // the enabled state of the host and port fields.
        this.proxyPortField.setText(Integer.toString(settings.proxyPort));
    }

    /**
     * Checa e valida dados informados durante a interação do usuário com
     * o painel de configurações.
     */
    @Override
    public final Object checkInput() {

        // O servidor proxy deve ser especificado e o número da porta
        // deve ser um número ou o campo não deve estar marcado.

        if (this.httpProxyCheckBox.isSelected()) {
            String hostName = this.proxyHostField.getText();

            // A host is required only while the proxy is enabled. An empty or null host returns
            // the host field as the first error, before the port is looked at.
            if (hostName == null || hostName.length() <= 0) {
                return this.proxyHostField;
            }
        }

        // The port field is returned when isPositive rejects the parsed port. Text that does not
        // parse reaches that check as -1.
        if (this.httpProxyCheckBox.isSelected() && !StreamCodec.isPositive(this.getProxyPort())) {
            return this.proxyPortField;
        }

        return null;
    }

    @Override
    public final void save() {
        Settings settings = Settings.getInstance();
        settings.proxyEnabled = this.httpProxyCheckBox.isSelected();
        settings.setProxyHost(this.proxyHostField.getText());
        // save does no validation of its own, so with the proxy off, unparsable port text is
        // stored as -1.
        settings.setProxyPort(this.getProxyPort());
    }

    @Override
    public final void localize() {
        GuiUtils.setTitles(new String[]{
                "frame.settings.tab.internet.checkbox.httpproxyenabled.text",
                "frame.settings.tab.internet.label.httpproxy.text",
                "frame.settings.tab.internet.label.httpproxyport.text"
        }, new Object[]{
                this.httpProxyCheckBox,
                this.proxyHostLabel,
                this.proxyPortLabel
        });
    }

    @Override
    public final String getTitle() {
        return GuiUtils.translate("frame.settings.tab.internet.title");
    }

    final void updateEnabledState() {
        boolean enabled = this.httpProxyCheckBox.isSelected();

        this.proxyHostLabel.setEnabled(enabled);
        this.proxyHostField.setEnabled(enabled);
        this.proxyPortLabel.setEnabled(enabled);
        this.proxyPortField.setEnabled(enabled);
    }

    private int getProxyPort() {
        try {
            // Empty, null or non-numeric text, and digits outside the int range, all yield -1
            // instead of an exception.
            return Integer.parseInt(this.proxyPortField.getText());
        } catch (NumberFormatException ex) {
            return -1;
        }
    }
}
