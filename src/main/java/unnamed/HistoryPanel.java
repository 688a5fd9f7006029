/*
 * A closable panel that holds the history navigation controls. localizeLabels fills the title and
 * button tooltips from translation keys. refreshFlags rebuilds the move list and re-evaluates
 * which buttons are enabled whenever bit value 2 is among the changed flags. One click listener is
 * shared statically by every instance.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseListener;

import javax.swing.JComponent;

public final class HistoryPanel extends ClosablePanel {
	
	static final MouseListener clickListener = new HistoryClickListener();
	
	private final HistoryControls controls = new HistoryControls();
	
	
	public HistoryPanel() {
		content.addComponent(controls, ComponentFactory.PADDED_INSETS);
		
		localizeLabels();
	}
	
	
	@Override
	protected final void localizeLabels() {
		// Keys and components are matched by array index, so each new entry needs a key and a
		// component at the same position.
		GuiUtils.setTitles(new String[] {
			"frame.history.title"
		}, new Component[] {
			titleLabel
		});
		
		// These six keys line up one-to-one with the six buttons below, in the same order.
		GuiUtils.setTooltips(new String[] {
			"frame.history.button.begin.hint",
			"frame.history.button.backward.hint",
			"frame.history.button.play.hint",
			"frame.history.button.forward.hint",
			"frame.history.button.end.hint",
			"frame.history.button.newgame.hint"
		}, new JComponent[] {
			controls.beginButton,
			controls.backButton,
			controls.playButton,
			controls.forwardButton,
			controls.endButton,
			controls.newGameButton
		});
	}
	
	
	@Override
	protected final void refreshFlags(int changedFlags) {
		// The superclass handles the flags first. The move list is then rebuilt before button
		// enablement is updated.
		super.refreshFlags(changedFlags);
		
		if ((changedFlags & 2) != 0) {
			controls.moveList.rebuild();
			controls.updateEnabled();
		}
	}
	
}
