/*
 * Builds a Swing panel with two bordered rows, one for the white clock and one for the black
 * clock, each holding a name label, a centered time label and a spacer. The constructor creates
 * every label and row first, then styles and fills each row, and adds both rows to this panel
 * last. The labels and rows are package-visible final fields, so code in the package can update
 * their text.
 */
package unnamed;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * The panel that holds the labels of the clocks.
 */
final class ClockLabels extends FormPanel {
	final FormPanel whiteRow;

	final JLabel whiteName;
	final JLabel whiteTime;
	final FormPanel blackRow;
	final JLabel blackName;
	final JLabel blackTime;

	/**
	 * Initializes the panel.
	 */
	ClockLabels() {
		super(2);
		this.whiteRow = new FormPanel(1);
		this.whiteName = ComponentFactory.createLabel();
		this.whiteTime = ComponentFactory.createLabel();
		this.blackRow = new FormPanel(1);
		this.blackName = ComponentFactory.createLabel();
		this.blackTime = ComponentFactory.createLabel();

		this.whiteTime.setHorizontalAlignment(SwingConstants.CENTER);
		this.blackTime.setHorizontalAlignment(SwingConstants.CENTER);

		// The line border outlines the row, and the 5-pixel empty border inside it keeps the
		// labels off that line on all four sides.
		this.whiteRow.setBorder(new CompoundBorder(
			new LineBorder(Color.BLACK),
			new EmptyBorder(5, 5, 5, 5)));
		this.whiteRow
			.addComponent(this.whiteName, Alignment.CENTER)
			.addComponent(this.whiteTime, Alignment.FILL)
			.addComponent(null, new Insets(0, 100, 0, 0)); /* espaçador */

		this.blackRow.setBorder(new CompoundBorder(
			new LineBorder(Color.BLACK),
			new EmptyBorder(5, 5, 5, 5)));
		this.blackRow
			.addComponent(this.blackName, Alignment.CENTER)
			.addComponent(this.blackTime, Alignment.FILL)
			.addComponent(null, new Insets(0, 100, 0, 0));

		// White's row is added before black's, and both rows are already filled when they are
		// added.
		this.addComponent(this.whiteRow, Alignment.CENTER, Alignment.CENTER)
			.addComponent(this.blackRow, Alignment.CENTER, Alignment.CENTER);
	}
}
