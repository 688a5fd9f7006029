/*
 * Gathers static helpers for the Swing front end. They translate text ids with the current
 * settings language, show confirm, info and error dialogs, fill and select in combo boxes and
 * lists of ComboItem entries, and turn exceptions into readable messages. Every dialog, title and
 * tooltip helper runs its text through translate before showing it. Other helpers check and
 * normalize strings, size windows, collect tag values from games, render a board to an image and
 * format bytes as hex. The only state is the constant map from parse error codes to text ids.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public final class GuiUtils {
	//==========================================================================================================================================================
	
	public static boolean isValidName(final String name) {
		// A letter followed by at least four letters, digits, underscores or spaces, so five
		// characters at minimum: "Bob12" passes, while "Bob1" and "1Bobby" fail.
		if ((name != null) && name.matches("[a-zA-Z][\\w ]{4,}")) {
			return true;
		}
		return false;
	}
	
	public static String normalizeText(final String text) {
		if (text == null) {
			return null;
		}
		final StringBuilder result = new StringBuilder();
		// Trims each line, drops blank ones and joins the rest with single spaces, so " a \n\n b "
		// becomes "a b".
		final BufferedReader reader = new BufferedReader(new StringReader(text));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() > 0) {
					if (result.length() > 0) {
						result.append(' ');
					}
					result.append(line);
				}
			}
		} catch (final IOException e) {
			Logger.logUnexpected(e);
		}
		// Null or all-blank input yields null, never an empty string.
		return (result.length() == 0) ? null : result.toString();
	}
	
	private static ComboItem findElement(final ListModel model, final Object id) {
		if (id != null) {
			// Scans in model order and returns the first element whose value equals id; each
			// element checked must be a ComboItem, and a null id matches nothing.
			for (int i = 0; i < model.getSize(); i++) {
				final Object element = model.getElementAt(i);
				Preconditions.checkArgument((element instanceof ComboItem));
				// Compares with id.equals, so an Integer id matches only an equal Integer value,
				// which is why the int overloads box their argument.
				if (id.equals(((ComboItem) element).value)) {
					return (ComboItem) element;
				}
			}
		}
		return null;
	}
	
	public static void packWindow(final Window window) {
		// Packs first to get the preferred size, then passes each side together with the size a
		// 3:2 width-to-height ratio would give: a 400x400 pack passes the pairs (400, 600) and
		// (266, 400).
		window.pack();
		final int w = window.getWidth();
		final int h = window.getHeight();
		window.setSize(Preconditions.max(w, h * 3 / 2), Preconditions.max(w * 2 / 3, h));
		window.doLayout();
	}
	
	public static String qualify(final String name, final String ext) {
		// Any dot counts: "game" with "pdn" gives "game.pdn", while "my.dir/game" comes back
		// unchanged.
		if (name.indexOf('.') < 0) {
			return name + '.' + ext;
		} else {
			return name;
		}
	}
	
	public static boolean confirm(final Component parent, final String text) {
		return confirm(parent, text, null);
	}
	
	public static boolean confirm(final Component parent, final String text, final String param) {
		// The text is a translation id; a given param is formatted into the translated text.
		final String localizedText = translate(text);
		final int r = JOptionPane.showConfirmDialog(parent, (param == null) ? localizedText
				: Strings.format(localizedText, new Object[] { param }), translate("dialog.question.title"),
				JOptionPane.YES_NO_OPTION);
		// Only Yes returns true; No and closing the dialog both give false.
		if (r == JOptionPane.YES_OPTION) {
			return true;
		} else {
			return false;
		}
	}
	
	public static void showInfo(final Component parent, final String text) {
		JOptionPane.showMessageDialog(parent, translate(text),
				translate("dialog.information.title"), JOptionPane.INFORMATION_MESSAGE);
	}
	
	public static void showError(final Component parent, final String text, final Exception e) {
		// The exception becomes the param through describeError.
		showError(parent, text, describeError(e));
	}
	
	public static void showError(final Component parent, final String text, final String param) {
		final String localizedText = translate(text);
		JOptionPane.showMessageDialog(parent, (param == null) ? localizedText
				: Strings.format(localizedText, new Object[] { param }),
				translate("dialog.error.title"), JOptionPane.ERROR_MESSAGE);
	}
	
	public static String[] collectStrings(final List games, final String... keys) {
		// Null or empty game lists return an empty array at once, before any buffer is made.
		if ((games == null) || games.isEmpty()) {
			return new String[0];
		}
		// SettingsLoader serves as a growable string buffer with count, sorted and valid flags;
		// each non-empty value of each key in each game's tags is appended.
		final SettingsLoader items = new SettingsLoader();
		for (final Object element : games) {
			final Game game = (Game) element;
			final Map properties = game.getTags();
			for (int i = 0, l = keys.length; i < l; i++) {
				final String key = keys[i];
				final String item = (String) properties.get(key);
				if ((item != null) && (item.length() > 0)) {
					// when full, first try compacting; grow the buffer only if that frees no room
					if ((items.count == items.items.length) && items.valid) {
						items.sortAndDedupe();
						// Compaction stays allowed only while the result is at most two thirds
						// full: with 12 slots, 8 left gives 12 <= 12 and stays valid, while 9 left
						// gives 13 > 12, so the next time the buffer is full it grows.
						items.valid = items.count * 3 / 2 <= items.items.length;
					}
					if (items.count == items.items.length) {
						// Grows by half, so 12 slots become 18, and valid is set again so that
						// compaction is tried first next time.
						final String[] grown = new String[items.count * 3 / 2];
						System.arraycopy(items.items, 0, grown, 0, items.count);
						items.items = grown;
						items.valid = true;
					}
					items.items[items.count] = item;
					items.count++;
					items.sorted = false;
				}
			}
		}
		// A final sort and dedupe; the result is trimmed to count, except that an exactly full
		// buffer is returned as it is.
		items.sortAndDedupe();
		if (items.count == items.items.length) {
			return items.items;
		}
		final String[] result = new String[items.count];
		System.arraycopy(items.items, 0, result, 0, items.count);
		return result;
	}
	
	public static void fillGameTypes(final JComboBox comboBox, final int selectId) {
		final List items = new ArrayList();
		// Game types are the ids 1 through 31, each shown by its translated name.
		for (int i = 1; i <= 31; i++) {
			items.add(new ComboItem(i, formatGameType(i)));
		}
		// The list is sorted before it becomes the model, and the selection is then found by id,
		// not by position.
		Strings.sortList(items);
		comboBox.setModel(new ListComboBoxModel(items));
		selectItem(comboBox, selectId);
	}
	
	public static boolean isJava6OrLater() {
		try {
			// Splits the java.version property on dots: "1.6.0_45" passes by the 1.x rule,
			// "11.0.2" and "9" pass because the first part exceeds 1, and "1.5.0" fails.
			final String[] vp = System.getProperty("java.version").split("\\.");
			if ((Integer.parseInt(vp[0]) > 1)
					|| ((vp.length >= 2) && (Integer.parseInt(vp[0]) == 1) && (Integer.parseInt(vp[1]) >= 6))) {
				return true;
			} else {
				return false;
			}
		} catch (final NumberFormatException e) {
			Logger.logUnexpected(e);
			return false;
		}
	}
	
	public static ImageIcon createIcon(final int id) {
		return new ImageIcon(ResourceLoader.getBytes(id));
	}
	
	//==========================================================================================================================================================
	
	public static void selectItem(final JComboBox comboBox, final Object id) {
		// An id that isn't found passes null as the selected item.
		comboBox.setSelectedItem(findElement(comboBox.getModel(), id));
	}
	
	public static void selectItem(final JComboBox comboBox, final int id) {
		selectItem(comboBox, new Integer(id));
	}
	
	public static void selectItem(final JList list, final Object id) {
		final ComboItem element = findElement(list.getModel(), id);
		if (element == null) {
			// When the id is missing or null, the first row is selected instead; a row that is
			// found is also scrolled into view.
			list.setSelectedIndex(0);
		} else {
			list.setSelectedValue(element, true);
		}
	}
	
	public static void selectItem(final JList list, final int id) {
		selectItem(list, new Integer(id));
	}
	
	//==========================================================================================================================================================
	
	public static String toHex(final byte[] data) {
		final StringBuilder result = new StringBuilder(data.length << 1);
		for (final byte b : data) {
			// Masking makes the byte unsigned and single digits get a leading zero, so -1 gives
			// "ff" and 10 gives "0a"; the capacity is two characters per byte.
			final int value = b & 0xFF;
			final String hex = Integer.toHexString(value);
			result.append((hex.length() == 1) ? ("0" + hex) : hex);
		}
		return result.toString();
	}
	
	//==========================================================================================================================================================
	
	public static void clearHighlight(final GameRecord v) {
		final GameRecord currentRecord = AppContext.getInstance().getBoard().getRoot();
		final List record = v.moves;
		// Acts only on a record that isn't the board's current root (compared by identity) and has
		// at least one move; it clears the first move's comment.
		if ((currentRecord != v) && !record.isEmpty()) {
			((GameRecord) record.get(0)).comment = null;
		}
	}
	
	//==========================================================================================================================================================
	
	private static final Map MESSAGE_KEYS = Strings.createTypedMap(Integer.class, String.class,
			new Object[][] {
				{ Integer.valueOf(1), "exception.board.toomanydraughts" },
				{ Integer.valueOf(6), "exception.pdn.invalidpdnformat" },
				{ Integer.valueOf(5), "exception.pdn.invalidpdntag" },
				{ Integer.valueOf(4), "exception.pdn.invalidhistory" },
				{ Integer.valueOf(3), "exception.pdn.invalidparameters" },
				{ Integer.valueOf(2), "exception.pdn.invalidposition" } });
	
	public static String describeError(final Exception e) {
		// Parse errors with a known code become translated text with the exception's argument
		// filled in; an unknown code falls through to the checks below and ends in toString.
		Preconditions.checkNotNull(e);
		if (e instanceof ParseException) {
			final String key = (String) MESSAGE_KEYS.get(((ParseException) e).getCode());
			if (key != null) {
				return Strings.format(translate(key),
						new Object[] { ((ParseException) e).getArgument() });
			}
		}
		// For protocol errors, MESSAGE returns the exception's own message untranslated, IO puts
		// the cause's text into the network error, and the other types give their translated text
		// with a null param.
		if (e instanceof ProtocolException) {
			String key;
			String param = null;
			switch (((ProtocolException) e).getErrorType()) {
			case MESSAGE:
				return e.getMessage();
			case IO:
				key = "network.error";
				param = e.getCause().toString();
				break;
			case INCOMPATIBLE_VERSION:
				key = "network.incompatibleversion";
				break;
			case INVALID_LOGIN_PASSWORD:
				key = "network.invalidloginpassword";
				break;
			case BOARD_DOESNT_EXIST:
				key = "network.gameinterrupted";
				break;
			default:
				Preconditions.unreachable();
				return null;
			}
			return Strings.format(translate(key), new Object[] { param });
		}
		return e.toString();
	}
	
	//==========================================================================================================================================================
	
	public static BufferedImage renderToImage(final BoardRenderer renderer) {
		// Width comes from size.first and height from size.second; the image is RGB with no alpha
		// channel.
		final StreamCodec size = renderer.getSize();
		final BufferedImage result = new BufferedImage(size.first, size.second,
				BufferedImage.TYPE_INT_RGB);
		renderer.draw(new GraphicsCanvas((Graphics2D) result.getGraphics()));
		return result;
	}
	
	//==========================================================================================================================================================
	
	public static String formatGameType(final int gameType) {
		// The language is read from settings at each call, so the text follows a language change.
		final Settings settings = Settings.getInstance();
		return Texts.translateGameType(settings.language, gameType);
	}
	
	//----------------------------------------------------------------------------------------------------------------------------------------------------------
	
	public static String lookupById(final int id) {
		final Settings settings = Settings.getInstance();
		return Texts.translateLevel(settings.language, id);
	}
	
	//----------------------------------------------------------------------------------------------------------------------------------------------------------
	
	public static String translate(final String text) {
		Preconditions.checkNotNull(text);
		final Settings settings = Settings.getInstance();
		return Texts.translate(settings.language, text);
	}
	
	//==========================================================================================================================================================
	
	public static void setTitles(final String[] textIds, final Object[] components) {
		Preconditions.checkNotNull(textIds);
		Preconditions.checkNotNull(components);
		// Pairs textIds with components by index, so both arrays must have the same length.
		Preconditions.checkArgument(components.length == textIds.length);
		for (int i = 0; i < components.length; i++) {
			final String text = translate(textIds[i]);
			final Object component = components[i];
			// Frames and dialogs get a window title, buttons, check boxes, radio buttons, menu
			// items and labels get their text, titled borders get their title, and actions get
			// their name; any other type counts as impossible.
			if (component instanceof Frame) {
				((Frame) component).setTitle(text);
			} else if (component instanceof Dialog) {
				((Dialog) component).setTitle(text);
			} else if ((component instanceof JCheckBox) || (component instanceof JRadioButton)
					|| (component instanceof JButton) || (component instanceof JMenuItem)) {
				((AbstractButton) component).setText(text);
			} else if (component instanceof JLabel) {
				((JLabel) component).setText(text);
			} else if (component instanceof TitledBorder) {
				((TitledBorder) component).setTitle(text);
			} else if (component instanceof AbstractAction) {
				((Action) component).putValue(Action.NAME, text);
			} else {
				Preconditions.unreachable();
			}
		}
	}
	
	public static void setTooltips(final String[] textIds, final Object[] components) {
		Preconditions.checkNotNull(textIds);
		Preconditions.checkNotNull(components);
		Preconditions.checkArgument(components.length == textIds.length);
		for (int i = 0; i < components.length; i++) {
			final String text = translate(textIds[i]);
			final Object component = components[i];
			// Components get a tooltip and actions a short description, which buttons built from
			// the action show as their tooltip.
			if (component instanceof JComponent) {
				((JComponent) component).setToolTipText(text);
			} else if (component instanceof AbstractAction) {
				((Action) component).putValue(Action.SHORT_DESCRIPTION, text);
			} else {
				Preconditions.unreachable();
			}
		}
	}
	
	public static void updateColumnHeaders(final JTable table) {
		Preconditions.checkNotNull(table);
		final TableColumnModel columnModel = table.getColumnModel();
		final TableModel model = table.getModel();
		// Takes each view column's header from the model column at the same position, so the
		// headers pick up the model's current names.
		for (int i = 0; i < columnModel.getColumnCount(); i++) {
			columnModel.getColumn(i).setHeaderValue(model.getColumnName(i));
		}
	}
	
	//==========================================================================================================================================================
}
