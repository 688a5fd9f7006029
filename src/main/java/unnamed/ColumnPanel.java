/*
 * Panel that arranges the components added to it in a grid with a fixed number of columns, adding
 * as many rows as needed, with every cell the same size.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JPanel;

public final class ColumnPanel extends JPanel {
	//==========================================================================================================================================================
	
	public ColumnPanel(final int columnCount) {
		super(new UniformGridLayout(columnCount));
	}
	
	/**
	 * Returns this panel so that calls can be chained.
	 */
	public final ColumnPanel addComponent(final Component component) {
		add(component);
		return this;
	}
	
	//==========================================================================================================================================================
}
