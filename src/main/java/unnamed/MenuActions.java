/*
 * Builds one shared table of Swing actions keyed by Command and creates it lazily on first use.
 * Menus and buttons that fetch an action through getAction share that single object, so they also
 * share its enabled state, selection, icons, accelerator and label. The private constructor
 * registers every action first. It then attaches accelerators and icons, syncs the opponent
 * selection from Settings and applies localized labels, and all of these steps look actions up in
 * the map. refreshFlags overrides ManagedWindow to re-derive enabled and selected state from the
 * game session and settings, for the flag bits it receives.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

public final class MenuActions extends ManagedWindow {

	/**
	 * Raw map from Command to its single AbstractAction, filled only in the constructor. A Command
	 * absent here makes getAction return null and makes the casting helpers throw
	 * NullPointerException.
	 */
	private final Map actions = new HashMap();

	/**
	 * Set once by getInstance; all static access goes through that method.
	 */
	private static MenuActions instance;

	private MenuActions() {
		// Every action must be in the map before the helper calls below run, because those helpers
		// fetch actions by Command.
		actions.put(Command.NEW_GAME, new NewGameAction(this));
		actions.put(Command.INTERNET, new InternetAction(this));
		actions.put(Command.LOAD_GAME, new LoadGameAction(this));
		actions.put(Command.SAVE_GAME, new SaveGameAction(this));
		actions.put(Command.COPY_DIAGRAM, new CopyDiagramAction(this));
		actions.put(Command.SAVE_DIAGRAM, new SaveDiagramAction(this));
		actions.put(Command.EXIT, new ExitAction(this));

		actions.put(Command.UNDO, new HistoryBackAction(this));
		actions.put(Command.COPY_GAME, new CopyGameAction(this));
		actions.put(Command.PASTE_GAME, new PasteGameAction(this));
		actions.put(Command.EDIT_GAME, new EditGameAction(this));
		actions.put(Command.GAMES_DB, new GamesDbAction(this));

		actions.put(Command.ROTATE_BOARD, new RotateBoardAction(this));
		actions.put(Command.OPPONENTS_PLAYER_WHITE, new PlayerWhiteAction(this));
		actions.put(Command.OPPONENTS_PLAYER_BLACK, new PlayerBlackAction(this));
		actions.put(Command.OPPONENTS_TWO_PLAYERS, new TwoPlayersAction(this));
		actions.put(Command.SETTINGS, new SettingsAction(this));

		actions.put(Command.HISTORY, new HistoryAction(this));
		actions.put(Command.HISTORY_BUTTON, new HistoryButtonAction(this));
		actions.put(Command.MOVES_LIST, new MovesListAction(this));
		actions.put(Command.MOVES_LIST_BUTTON, new MovesListButtonAction(this));
		actions.put(Command.EDIT_POSITION, new EditPositionAction(this));
		actions.put(Command.EDIT_POSITION_BUTTON, new EditPositionButtonAction(this));
		actions.put(Command.NETWORK, new PrimaryAction(this));
		actions.put(Command.NETWORK_BUTTON, new SecondaryAction(this));

		actions.put(Command.ABOUT, new NewWindowAction(this));

		// The two arrays are parallel, so the i-th command gets the i-th keystroke. For example,
		// ROTATE_BOARD at index 7 gets Ctrl+R, and GAMES_DB at index 8 alone gets a bare F9 with
		// no modifier.
		putAccelerators(new Command[] { Command.UNDO, Command.NEW_GAME, Command.COPY_GAME,
		        Command.PASTE_GAME, Command.LOAD_GAME, Command.SAVE_GAME, Command.COPY_DIAGRAM,
		        Command.ROTATE_BOARD, Command.GAMES_DB }, new KeyStroke[] {
		        KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK),
		        KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK),
		        KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK),
		        KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK),
		        KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK),
		        KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK),
		        KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_MASK),
		        KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK),
		        KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0) });
		// The four button commands get LARGE_ICON_KEY images. The call below reuses ids 110 to 113
		// as SMALL_ICON for their menu counterparts, so HISTORY_BUTTON and HISTORY both use id 110
		// but under different keys.
		putIcons(new Command[] { Command.HISTORY_BUTTON, Command.MOVES_LIST_BUTTON,
		        Command.EDIT_POSITION_BUTTON, Command.NETWORK_BUTTON }, new int[] {
		        110, 111, 112, 113 }, Action.LARGE_ICON_KEY);
		putIcons(new Command[] { Command.NEW_GAME, Command.LOAD_GAME, Command.SAVE_GAME,
		        Command.COPY_GAME, Command.PASTE_GAME, Command.EDIT_GAME, Command.HISTORY,
		        Command.MOVES_LIST, Command.EDIT_POSITION, Command.NETWORK }, new int[] {
		        120, 126, 127, 124, 125, 122, 110, 111, 112, 113 }, Action.SMALL_ICON);

		// These run after all registration so the opponent actions exist, and they set initial
		// selection before labels are applied.
		updateOpponentSelection();
		localizeLabels();
	}

	/**
	 * Synchronized so that two concurrent first calls cannot build two instances; it is private,
	 * so callers reach actions only through getAction.
	 */
	private synchronized static MenuActions getInstance() {
		if (instance == null)
			instance = new MenuActions();
		return instance;
	}

	/**
	 * Sets SELECTED_KEY on the three opponent actions from Settings.playerMode, so at most one
	 * reads as selected. If playerMode matches none of the three, all three are cleared.
	 */
	private void updateOpponentSelection() {
		PlayerMode pm = Settings.getInstance().playerMode;
		((AbstractAction)actions.get(Command.OPPONENTS_PLAYER_WHITE)).putValue(Action.SELECTED_KEY,
		        pm == PlayerMode.PLAYER_WHITE);
		((AbstractAction)actions.get(Command.OPPONENTS_PLAYER_BLACK)).putValue(Action.SELECTED_KEY,
		        pm == PlayerMode.PLAYER_BLACK);
		((AbstractAction)actions.get(Command.OPPONENTS_TWO_PLAYERS)).putValue(Action.SELECTED_KEY,
		        pm == PlayerMode.TWO_PLAYERS);
	}

	@Override
	protected final void refreshFlags(int flags) {
		// Base handling runs before the action-specific updates below.
		super.refreshFlags(flags);
		// Any flags value with bit 0x02 or 0x10 set re-evaluates enabling. For example, 0x06
		// passes here because 0x06 & 0x12 = 0x02, and it also passes the bit 4 test below.
		if ((flags & 0x12) != 0) {
			AppContext ctx = AppContext.getInstance();
			// During a network game every action listed below is disabled; otherwise each one is
			// enabled, except undo, which also needs the board's canUndo. The save, copy, diagram,
			// rotate, exit, internet, about, moves-list and network actions are not touched here.
			final boolean ip = GameSession.getInstance().isNetworkGame();
			((AbstractAction)actions.get(Command.NEW_GAME)).setEnabled(!ip);
			((AbstractAction)actions.get(Command.LOAD_GAME)).setEnabled(!ip);
			((AbstractAction)actions.get(Command.UNDO)).setEnabled(!ip && ctx.getBoard().canUndo());
			((AbstractAction)actions.get(Command.PASTE_GAME)).setEnabled(!ip);
			((AbstractAction)actions.get(Command.EDIT_GAME)).setEnabled(!ip);

			((AbstractAction)actions.get(Command.OPPONENTS_PLAYER_WHITE)).setEnabled(!ip);
			((AbstractAction)actions.get(Command.OPPONENTS_PLAYER_BLACK)).setEnabled(!ip);
			((AbstractAction)actions.get(Command.OPPONENTS_TWO_PLAYERS)).setEnabled(!ip);
			((AbstractAction)actions.get(Command.SETTINGS)).setEnabled(!ip);

			((AbstractAction)actions.get(Command.HISTORY)).setEnabled(!ip);
			((AbstractAction)actions.get(Command.HISTORY_BUTTON)).setEnabled(!ip);
			((AbstractAction)actions.get(Command.EDIT_POSITION)).setEnabled(!ip);
			((AbstractAction)actions.get(Command.EDIT_POSITION_BUTTON)).setEnabled(!ip);

			((AbstractAction)actions.get(Command.GAMES_DB)).setEnabled(!ip);
		}
		// Bit 4 resyncs the opponent selection from Settings, independently of the enabling pass
		// above.
		if ((flags & 4) != 0)
			updateOpponentSelection();
	}

	@Override
	protected final void localizeLabels() {
		// Keys and actions are parallel arrays of 22 entries matched by index, so a new labelled
		// action needs an entry at the same position in both. The *_BUTTON actions get no title
		// here, only the tooltips set below.
		GuiUtils.setTitles(new String[] { "frame.main.menu.game.item.newgame.text",
		        "frame.main.menu.game.item.internet.text",
		        "frame.main.menu.game.item.loadgame.text",
		        "frame.main.menu.game.item.savegame.text",
		        "frame.main.menu.game.item.copydiagram.text",
		        "frame.main.menu.game.item.savediagram.text",
		        "frame.main.menu.game.item.exit.text",
		        "frame.main.menu.edit.item.undomove.text",
		        "frame.main.menu.edit.item.copygame.text",
		        "frame.main.menu.edit.item.pastegame.text",
		        "frame.main.menu.edit.item.editgame.text",
		        "frame.main.menu.edit.item.gamesdb.text",
		        "frame.main.menu.options.item.rotateboard.text",
		        "frame.main.menu.options.menu.opponents.item.playerwhite.text",
		        "frame.main.menu.options.menu.opponents.item.playerblack.text",
		        "frame.main.menu.options.menu.opponents.item.twoplayers.text",
		        "frame.main.menu.options.item.settings.text",
		        "frame.main.menu.window.item.history.text",
		        "frame.main.menu.window.item.moveslist.text",
		        "frame.main.menu.window.item.editposition.text",
		        "frame.main.menu.window.item.network.text", "frame.main.menu.help.item.about.text" },
		        new AbstractAction[] { (AbstractAction)actions.get(Command.NEW_GAME),
		                (AbstractAction)actions.get(Command.INTERNET),
		                (AbstractAction)actions.get(Command.LOAD_GAME),
		                (AbstractAction)actions.get(Command.SAVE_GAME),
		                (AbstractAction)actions.get(Command.COPY_DIAGRAM),
		                (AbstractAction)actions.get(Command.SAVE_DIAGRAM),
		                (AbstractAction)actions.get(Command.EXIT),
		                (AbstractAction)actions.get(Command.UNDO),
		                (AbstractAction)actions.get(Command.COPY_GAME),
		                (AbstractAction)actions.get(Command.PASTE_GAME),
		                (AbstractAction)actions.get(Command.EDIT_GAME),
		                (AbstractAction)actions.get(Command.GAMES_DB),
		                (AbstractAction)actions.get(Command.ROTATE_BOARD),
		                (AbstractAction)actions.get(Command.OPPONENTS_PLAYER_WHITE),
		                (AbstractAction)actions.get(Command.OPPONENTS_PLAYER_BLACK),
		                (AbstractAction)actions.get(Command.OPPONENTS_TWO_PLAYERS),
		                (AbstractAction)actions.get(Command.SETTINGS),
		                (AbstractAction)actions.get(Command.HISTORY),
		                (AbstractAction)actions.get(Command.MOVES_LIST),
		                (AbstractAction)actions.get(Command.EDIT_POSITION),
		                (AbstractAction)actions.get(Command.NETWORK),
		                (AbstractAction)actions.get(Command.ABOUT) });
		// Only the four button actions receive hint tooltips, and they are again matched by index.
		GuiUtils.setTooltips(new String[] { "frame.main.button.history.hint",
		        "frame.main.button.moveslist.hint", "frame.main.button.editposition.hint",
		        "frame.main.button.network.hint" }, new AbstractAction[] {
		        (AbstractAction)actions.get(Command.HISTORY_BUTTON),
		        (AbstractAction)actions.get(Command.MOVES_LIST_BUTTON),
		        (AbstractAction)actions.get(Command.EDIT_POSITION_BUTTON),
		        (AbstractAction)actions.get(Command.NETWORK_BUTTON) });
	}

	/**
	 * Creates the singleton on first use and returns null for a Command that was never registered.
	 */
	public static AbstractAction getAction(Command id) {
		return (AbstractAction)getInstance().actions.get(id);
	}

	/**
	 * Stores an icon made by GuiUtils.createIcon from each id under the given key. Both arrays
	 * must be non-null and equal in length, otherwise Preconditions rejects them before any icon
	 * is set.
	 */
	private void putIcons(Command[] commands, int[] icons, String key) {
		Preconditions.checkNotNull(commands);
		Preconditions.checkNotNull(icons);
		Preconditions.checkArgument(commands.length == icons.length);
		for (int i = 0; i < commands.length; i++)
			((AbstractAction)actions.get(commands[i])).putValue(key, GuiUtils.createIcon(icons[i]));
	}

	/**
	 * Binds each keystroke as the ACCELERATOR_KEY of the command at the same index; a length
	 * mismatch is rejected before any binding is made.
	 */
	private void putAccelerators(Command[] commands, KeyStroke[] strokes) {
		Preconditions.checkNotNull(commands);
		Preconditions.checkNotNull(strokes);
		Preconditions.checkArgument(commands.length == strokes.length);
		for (int i = 0; i < commands.length; i++)
			((AbstractAction)actions.get(commands[i])).putValue(Action.ACCELERATOR_KEY, strokes[i]);
	}

}
