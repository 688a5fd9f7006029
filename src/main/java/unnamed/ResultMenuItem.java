/*
 * A menu item labeled with a result's notation; choosing it hands that result, move and variation
 * to a SetResultListener.
 */
package unnamed;

import javax.swing.JMenuItem;

final class ResultMenuItem extends JMenuItem {
	
	public ResultMenuItem(GameRecord move, GameRecord variation, GameResult result) {
		super(Texts.resultNotation(result));
		addActionListener(new SetResultListener(move, variation, result));
	}
	
}
