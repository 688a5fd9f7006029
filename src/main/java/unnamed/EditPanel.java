package unnamed;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * Contract that a game-specific panel for editing
 * position should adhere to.
 */
interface EditPanel
{
	public final static Color highlightColor = Color.BLACK;

	//--------------------------------------------------------------
	
	/**
	 * Sets text of labels.
	 */
	void updateText();
	
	/**
	 * Sets layout of components.
	 */
	void updateLayout();
	
	/**
	 * Returns currently selected position.
	 */
	CellState getPosition();
	
	/**
	 * Returns a visual component.
	 */	
	JComponent getComponent();
	
}
