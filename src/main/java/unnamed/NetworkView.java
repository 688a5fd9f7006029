/*
 * Builds a closable panel holding a chat panel, subscribes that chat panel to the shared game
 * session, and fills in localized labels.
 */
package unnamed;

/**
 * The network chat view.
 */
public final class NetworkView extends ClosablePanel {

    final ChatPanel chatPanel;

    /**
     * Creates the network view.
     */
    public NetworkView() {
        super();
        chatPanel = new ChatPanel(this);
        content.addComponent(chatPanel, ComponentFactory.PADDED_INSETS);
        GameSession.getInstance().addListener(chatPanel.listener);
        // Must come after chatPanel is assigned, since localizeLabels reads its labels.
        localizeLabels();
    }

    /**
     * Localizes the chat labels.
     */
    @Override
    protected final void localizeLabels() {
        // Keys and args are parallel arrays: each key is applied to the label at the same index,
        // so "frame.network.title" goes to titleLabel.
        String[] keys = { "frame.network.title",
                "frame.network.label.messages.text",
                "frame.network.label.sendmessage.text" };
        Object[] args = { titleLabel, chatPanel.prefixLabel,
                chatPanel.textLabel };
        GuiUtils.setTitles(keys, args);
    }
}
