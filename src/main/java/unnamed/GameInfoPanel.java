/*
 * Lays out the panel that shows one game's header fields as title and value label pairs. The pairs
 * sit in two columns side by side: white, black, result and round in one, and event, site, date
 * and game type with numberLabel in the other. A load button sits beside the columns, and pressing
 * it goes to OpenGameListener together with this panel and the owner. The labels start empty and
 * the button starts disabled; nothing in this class fills the labels or enables the button.
 */
package unnamed;

import javax.swing.JButton;
import javax.swing.JLabel;

final class GameInfoPanel extends FormPanel {
  final JButton loadButton = ComponentFactory.createButton();
  final JLabel gameTypeTitle = ComponentFactory.createLabel();
  final JLabel numberLabel = ComponentFactory.createLabel();
  final JLabel eventTitle = ComponentFactory.createLabel();
  final JLabel eventLabel = ComponentFactory.createLabel();
  final JLabel siteTitle = ComponentFactory.createLabel();
  final JLabel siteLabel = ComponentFactory.createLabel();
  final JLabel dateTitle = ComponentFactory.createLabel();
  final JLabel dateLabel = ComponentFactory.createLabel();
  final JLabel roundTitle = ComponentFactory.createLabel();
  final JLabel roundLabel = ComponentFactory.createLabel();
  final JLabel whiteTitle = ComponentFactory.createLabel();
  final JLabel whiteLabel = ComponentFactory.createLabel();
  final JLabel blackTitle = ComponentFactory.createLabel();
  final JLabel blackLabel = ComponentFactory.createLabel();
  final JLabel resultTitle = ComponentFactory.createLabel();
  final JLabel resultLabel = ComponentFactory.createLabel();

  final GameDatabase owner;

  public GameInfoPanel(GameDatabase owner) {
    super(2, 0);
    this.owner = owner;

    loadButton.setEnabled(false);
    FormPanel playersPanel = new FormPanel(2, 1);
    // Components are added in title, value order, so each title is directly followed by its value
    // label.
    playersPanel.addComponent(whiteTitle).addComponent(whiteLabel)
        .addComponent(blackTitle).addComponent(blackLabel)
        .addComponent(resultTitle).addComponent(resultLabel)
        .addComponent(roundTitle).addComponent(roundLabel);
    FormPanel eventPanel = new FormPanel(2, 1);
    eventPanel.addComponent(eventTitle).addComponent(eventLabel)
        .addComponent(siteTitle).addComponent(siteLabel)
        .addComponent(dateTitle).addComponent(dateLabel)
        .addComponent(gameTypeTitle).addComponent(numberLabel);
    ColumnPanel fieldsPanel = new ColumnPanel(2);
    fieldsPanel.add(playersPanel);
    fieldsPanel.add(eventPanel);
    addComponent(fieldsPanel).addComponent(loadButton, Alignment.FIRST, Alignment.FIRST);
    setPadding(10);

    // The listener gets this panel as well as the owner, so it can reach the label fields.
    loadButton.addActionListener(new OpenGameListener(this, owner));
  }
}
