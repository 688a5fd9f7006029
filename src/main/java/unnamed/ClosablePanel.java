/*
 * Base for managed windows shown as a bordered single-column panel. A colored header row holds a
 * title label and a close button, and a null entry with a 200 left inset sits below it. The close
 * button stays hidden until setCloseListener gets a non-null listener. ClosablePanelButtonListener
 * forwards clicks to whatever listener is current at click time.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public abstract class ClosablePanel extends ManagedWindow {
	private static final Color HEADER_COLOR = new Color(5274580);

	public final FormPanel content = new FormPanel(1, 0, 2);

	public final JLabel titleLabel = ComponentFactory.createLabel();

	final JButton closeButton = ComponentFactory.createIconButton(2);

	ActionListener closeListener;

	public ClosablePanel() {
		super();
		final int n;
		// Square button sized from the icon width on both sides; a 16-pixel-wide icon gives a 16
		// by 16 button.
		final Dimension preferredSize = new Dimension(n = this.closeButton.getIcon().getIconWidth(), n);
		this.closeButton.setPreferredSize(preferredSize);
		this.closeButton.setOpaque(false);
		this.closeButton.setBorder(null);
		this.closeButton.setVisible(false);
		final FormPanel formPanel;
		(formPanel = new FormPanel(3, 1)).setBackground(ClosablePanel.HEADER_COLOR);
		formPanel.setBorder(new EmptyBorder(2, 4, 2, 2));
		// Three columns: title, an empty cell, then the close button.
		formPanel.addComponent(this.titleLabel).addEmpty().addComponent(this.closeButton);
		this.content.setBorder(new LineBorder(Color.GRAY));
		this.content.addComponent(formPanel).addComponent(null,
				new Insets(0, 200, 0, 0));
		this.closeButton.addActionListener(
				new ClosablePanelButtonListener(this));
	}

	public final FormPanel getContent() {
		return this.content;
	}

	/**
	 * Passing null hides the button again; because the listener is read at click time, it can be
	 * swapped while the panel is shown.
	 */
	public final void setCloseListener(ActionListener closeListener) {
		this.closeListener = closeListener;
		this.closeButton.setVisible(closeListener != null);
	}
}
