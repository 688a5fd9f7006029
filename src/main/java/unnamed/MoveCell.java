package unnamed;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

final class MoveCell extends FormPanel {
	
	final int index;
	private final Border emptyBorder = new EmptyBorder(1, 1, 1, 1);
	private final Border lineBorder = new LineBorder(Color.BLACK);
	private final JLabel markLabel = new JLabel();
	private final JLabel textLabel = new JLabel();
	private final JLabel commentLabel = new JLabel();
	private final int textWidth;
	
	
	public MoveCell(int index) {
		super(3);
		this.index = index;
		textWidth = textLabel.getFontMetrics(textLabel.getFont()).stringWidth("WWWWW");
		textLabel.setHorizontalTextPosition(SwingConstants.LEFT);
		markLabel.setIcon(GuiUtils.createIcon(105));
		commentLabel.setIcon(GuiUtils.createIcon(106));
		addComponent(markLabel).addComponent(textLabel).addComponent(commentLabel);
		
		addMouseListener(HistoryPanel.clickListener);
		markLabel .addMouseListener(HistoryPanel.clickListener);
		textLabel .addMouseListener(HistoryPanel.clickListener);
		commentLabel.addMouseListener(HistoryPanel.clickListener);
	}
	
	
	/**
	 * Fills the cell with state of a move.
	 * @param markTooltip tooltip of the mark icon, or null to hide the icon.
	 * @param text        short move notation.
	 * @param textTooltip tooltip to show on hover over the move notation.
	 * @param hasComment  show the marker for a move that has alternative variations.
	 * @param selected    highlight the move.
	 * @param transparent render the move text in gray.
	 */
	public final void setContent(String markTooltip, String text, String textTooltip,
			boolean hasComment, boolean selected, boolean transparent) {
		// Set up move text
		textLabel.setText(text);
		markLabel.setVisible(markTooltip != null);
		markLabel.setToolTipText(markTooltip);
		if (textTooltip == null) {
			textLabel.setIcon(null);
			textLabel.setToolTipText(null);
		} else {  // Move annotations present, display them using icons and tooltips
			textLabel.setIcon(GuiUtils.createIcon(105));
			textLabel.setToolTipText(textTooltip);
		}
		
		// Set up the variations marker
		commentLabel.setVisible(hasComment);
		
		// Highlight the current move
		setBorder(selected ? lineBorder : emptyBorder);
		textLabel.setForeground(transparent ? Color.GRAY : Color.BLACK);
	}
	
	
	public final Dimension getPreferredSize() {
		// Ensure cells across all rows are wide enough
		Dimension dim = super.getPreferredSize();
		if (dim.width >= textWidth)
			return dim;
		else
			return new Dimension(textWidth, dim.height);
	}
	
}
