/*
 * Builds preconfigured Swing components through static factory methods, so that buttons, lists,
 * text fields and panes share the same margins, sizes and editability rules. Several methods
 * chain: createIconButton and createActionButton start from createButton, both createTextField
 * variants start from createSizedTextField, and createComboBox(boolean) and createIconLabel reuse
 * the plain creators. Apart from two constant Insets, the class keeps no state.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public final class ComponentFactory {
	
	static void initComponent(final JComponent component) {
		// common setup hook for created components; currently applies nothing
	}
	
	public static JLabel createLabel() {
		// A null text gives a label with no text, the base for icon-only labels.
		return createLabel(null);
	}
	
	public static JLabel createLabel(final String text) {
		return new JLabel(text);
	}
	
	public static JSlider createSlider(final int min, final int max) {
		// the range is fixed at 0..10
		return new JSlider(0, 10);
	}
	
	/**
	 * Constant zero and 5-pixel insets for callers that pass explicit spacing; every caller shares
	 * the same instances.
	 */
	public static final Insets NO_INSETS = new Insets(0, 0, 0, 0);
	public static final Insets PADDED_INSETS = new Insets(5, 5, 5, 5);
	
	public static JButton createButton() {
		final JButton result = new JButton();
		// Tighter than the default margins: 3 pixels top and bottom, 5 left and right.
		result.setMargin(new Insets(3, 5, 3, 5));
		return result;
	}
	
	public static JButton createIconButton(final int iconId) {
		final JButton result = createButton();
		result.setIcon(GuiUtils.createIcon(iconId));
		// A fixed 26x26 square as both preferred and minimum size, so layouts that honour minimum
		// sizes keep it square.
		result.setPreferredSize(new Dimension(26, 26));
		result.setMinimumSize(new Dimension(26, 26));
		// Not focusable, so clicking it leaves keyboard focus where it was.
		result.setFocusable(false);
		return result;
	}
	
	public static JButton createActionButton(final Action action) {
		final JButton button = createButton();
		// The action supplies text, icon and enabled state, and the same fixed 26x26 size as
		// createIconButton follows.
		button.setAction(action);
		button.setPreferredSize(new Dimension(26, 26));
		button.setMinimumSize(new Dimension(26, 26));
		button.setFocusable(false);
		return button;
	}
	
	public static JSplitPane createSplitPane(final boolean vertical,
			final JComponent component1, final JComponent component2) {
		// The true flag turns on continuous layout, so both sides redraw while the divider is
		// dragged.
		final JSplitPane splitPane = new JSplitPane(vertical ? JSplitPane.VERTICAL_SPLIT : JSplitPane.HORIZONTAL_SPLIT, true, component1, component2);
		splitPane.setDividerSize(6);
		return splitPane;
	}
	
	public static JList createList() {
		final JList list = new ScrollList();
		// A DefaultListModel lets callers add and remove rows directly, and only one row can be
		// selected at a time.
		list.setModel(new DefaultListModel());
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		return list;
	}
	
	public static JCheckBox createCheckBox() {
		return new JCheckBox();
	}
	
	public static JRadioButton createRadioButton() {
		return new JRadioButton();
	}
	
	public static JComboBox createComboBox() {
		return new JComboBox();
	}
	
	public static JComboBox createComboBox(final boolean editable) {
		final JComboBox comboBox = createComboBox();
		comboBox.setEditable(editable);
		return comboBox;
	}
	
	public static JTextArea createTextArea(final boolean readOnly) {
		final JTextArea textArea = new RowsTextArea();
		textArea.setEditable(!readOnly);
		if (readOnly) {
			// Read-only areas take the look and feel's inactive background color, so they look
			// inactive while their text can still be selected.
			textArea.setBackground(UIManager.getColor("TextArea.inactiveBackground"));
		}
		return textArea;
	}
	
	public static JTextPane createTextPane(final boolean readOnly) {
		final JTextPane result = new FixedTextPane();
		result.setEditable(!readOnly);
		// Read-only panes are also taken out of the focus cycle.
		result.setFocusable(!readOnly);
		return result;
	}
	
	private static ListenableTextField createSizedTextField() {
		final ListenableTextField textField = new ListenableTextField();
		// Two columns gives a small preferred width; FormPanel stretches text fields horizontally,
		// so the real width comes from the layout.
		textField.setColumns(2);
		return textField;
	}
	
	public static JTextField createTextField(final boolean readOnly) {
		final JTextField textField = createSizedTextField();
		textField.setEditable(!readOnly);
		return textField;
	}
	
	public static JTextField createTextField(final Runnable listener) {
		final ListenableTextField textField = createSizedTextField();
		// The listener is handed to ListenableTextField, and the field stays editable.
		textField.setListener(listener);
		return textField;
	}
	
	public static JPasswordField createPasswordField() {
		return new JPasswordField();
	}
	
	public static JTable createTable() {
		return new JTable();
	}
	
	public static JComponent createIconLabel(final ImageIcon icon) {
		final JLabel result = createLabel(null);
		result.setIcon(icon);
		return result;
	}
	
	public static JScrollPane createScrollPane(final JComponent component) {
		final JScrollPane scrollPane = new JScrollPane(component);
		// A transparent viewport lets the parent's background show around a component smaller than
		// the view.
		scrollPane.getViewport().setOpaque(false);
		return scrollPane;
	}
	
	public static TitledBorder createTitledBorder() {
		// A lowered etched border with no title yet; GuiUtils.setTitles can set the title later
		// from a text id.
		return new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED));
	}
	
	public static JTabbedPane createTabbedPane() {
		return new JTabbedPane();
	}
}
