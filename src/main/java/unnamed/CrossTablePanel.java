/*
 * Lets the user pick an event from the game database and shows a cross table of that event's games
 * in a scroll pane. onActivate rebuilds the event list from the database, and refreshTable builds
 * the table for whichever event the combo box holds. getSelectedGame reads from the view that
 * refreshTable last installed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

final class CrossTablePanel extends FormPanel implements GameDbTab {

	private final JLabel label = ComponentFactory.createLabel();
	private final JComboBox eventCombo = ComponentFactory.createComboBox(false);
	private final JScrollPane scrollPane = ComponentFactory.createScrollPane(null);

	/**
	 * Stays null until refreshTable first runs, which is why getSelectedGame checks it.
	 */
	private CrossTableView crossTable;

	final GameDatabase database;

	public CrossTablePanel(GameDatabase database) {
		super(1, 0, 1);
		this.database = database;

		FormPanel fp = new FormPanel(2, 1);
		fp.addComponent(label).addComponent(eventCombo);
		addComponent(fp);
		addComponent(scrollPane);
		setPadding(10);

		eventCombo.addActionListener(new EventComboListener(this));
	}

	@Override
	public final void onActivate() {
		final List allGames = database.games;
		List events = new ArrayList();
		if (!allGames.isEmpty()) {
			List games = new ArrayList();
			Iterator iter = allGames.iterator();
			while (iter.hasNext()) {
				Game game = (Game)iter.next();
				String event = game.getTags().get("Event");
				// Games with no Event tag, or an empty one, are left out of every event group.
				if (event != null && event.length() > 0)
					games.add(game);
			}
			if (!games.isEmpty()) {
				// Sorting puts games that share an event next to each other, so each event forms
				// one run that the loop below can scan.
				Collections.sort(games, new GameEventComparator(this));
				int startIndex = 0;
				String pevent = ((Game)games.get(0)).getTags().get("Event");
				final CrossTable crosstab = new CrossTable();
				// With sorted events A,A,B,C,C: at i=2 the run A (length 2) is tried, at i=3 the
				// run B (length 1) is skipped, and after the loop the final run C (length 2) is
				// tried.
				for (int i = 1; i < games.size(); i++) {
					String nevent = ((Game)games.get(i)).getTags().get("Event");
					if (!pevent.equals(nevent)) {
						// An event is listed only if it has at least two games and
						// CrossTable.build succeeds on them; one CrossTable instance is reused for
						// each run.
						if ((i - startIndex) > 1 &&
						        crosstab.build(games.subList(startIndex, i)))
							events.add(pevent);
						startIndex = i;
						pevent = nevent;
					}
				}
				// The last run never meets a change of event inside the loop, so it is checked
				// here.
				if ((games.size() - startIndex) > 1 &&
				        crosstab.build(games.subList(startIndex, games.size())))
					events.add(pevent);
			}
		}
		final String selectedEvent;
		// If exactly one event remains it is auto-selected; otherwise the earlier choice is kept
		// if it is still in the list.
		if (events.size() == 1)
			selectedEvent = (String)events.get(0);
		else
			selectedEvent = (String)eventCombo.getSelectedItem();
		eventCombo.setModel(new ListComboBoxModel(events));
		eventCombo.setSelectedItem(selectedEvent);
		// The table is rebuilt here only when nothing ends up selected.
		if (eventCombo.getSelectedItem() == null) refreshTable();
	}

	@Override
	public final JComponent getComponent() {
		return this;
	}

	@Override
	public final void refresh() {
		GuiUtils.setTitles(new String[] { "frame.gamedb.tab.crosstable.label.event.text" },
		        new Object[] { label });
		refreshTable();
	}

	final void refreshTable() {
		CrossTable crosstab = null;
		String event = (String)eventCombo.getSelectedItem();
		if (event != null) {
			List games = new ArrayList();
			Iterator iter = database.games.iterator();
			while (iter.hasNext()) {
				Game game = (Game)iter.next();
				if (event.equals(game.getTags().get("Event")))
					games.add(game);
			}
			crosstab = new CrossTable();
			// A failed build leaves crosstab null, and the view is then created with no table.
			if (!crosstab.build(games)) crosstab = null;
		}
		crossTable = new CrossTableView(database, crosstab);
		scrollPane.setViewportView(crossTable);
	}

	@Override
	public final String getTitle() {
		return GuiUtils.translate("frame.gamedb.tab.crosstable.title");
	}

	@Override
	public final Game getSelectedGame() {
		if (crossTable == null) return null;
		return crossTable.getSelectedGame();
	}

}
