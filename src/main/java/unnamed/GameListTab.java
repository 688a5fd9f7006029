/*
 * Shows the database games in a sortable, multi-select table, narrowed by a text filter.
 * reloadTable rebuilds the table model's rows from the owner's shared list. A game is kept when
 * its number, one of four tags or its result notation contains the filter text. It then reselects
 * a requested game if that game is still shown. Callers such as PasteListener set pendingSelection
 * before calling refreshGames. onActivate then selects that game and clears it. View rows are
 * always converted to model rows because the table's row sorter can reorder the view.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.table.TableColumnModel;

final class GameListTab extends FormPanel implements GameDbTab {
  /**
   * These tags are tried in order; a game also matches on its number or result notation, checked
   * separately in reloadTable.
   */
  private static final String[] searchFields = {"White", "Black", "Date", "Event"};

  final GameDatabase owner;

  private final JLabel filterLabel = ComponentFactory.createLabel();
  final JTextField filterField;
  final JTable table = ComponentFactory.createTable();

  private final JButton createButton = ComponentFactory.createIconButton(121);
  final JButton editButton = ComponentFactory.createIconButton(122);
  final JButton deleteButton = ComponentFactory.createIconButton(123);
  final JButton copyButton = ComponentFactory.createIconButton(124);
  private final JButton pasteButton = ComponentFactory.createIconButton(125);

  /**
   * A one-shot timer (setRepeats(false) below) firing 1000 ms after start; reloadTable stops it,
   * so a direct reload cancels a pending one.
   */
  final Timer refreshTimer = new Timer(1000, new SelectionTimerListener(this));
  /**
   * The game to select on the next onActivate in place of the current selection; onActivate resets
   * it to null.
   */
  Game pendingSelection;

  public GameListTab(GameDatabase owner) {
    super(1, 0, 1);
    this.owner = owner;

    refreshTimer.setRepeats(false);
    filterField = ComponentFactory.createTextField(new RestartTimerTask(this));
    // buildUi runs after filterField is assigned because it sizes the field and adds it to the
    // layout.
    buildUi();

    table.addMouseListener(new DoubleClickListener(this));
    table.getSelectionModel().addListSelectionListener(new SelectionChangeHandler(this));
    MoveTableCellRenderer renderer = new MoveTableCellRenderer(this);
    // The same renderer instance serves both String and Integer columns.
    table.setDefaultRenderer(String.class, renderer);
    table.setDefaultRenderer(Integer.class, renderer);

    createButton.addActionListener(new AddEntryAction(this));
    editButton.addActionListener(new RemoveEntryAction(this));
    deleteButton.addActionListener(new DeleteGamesAction(this));
    copyButton.addActionListener(new CopyGamesAction(this));
    pasteButton.addActionListener(new PasteListener(this));
  }

  @Override
  public final Game getSelectedGame() {
    // With several rows selected this takes the lead row; -1 means nothing is selected.
    int viewRow = table.getSelectionModel().getLeadSelectionIndex();
    if (viewRow < 0) {
      return null;
    }
    GameListTableModel model = (GameListTableModel) table.getModel();
    // The sorter may reorder rows, so the view index is mapped to the model index before reading
    // rows.
    return (Game) model.rows.get(table.convertRowIndexToModel(viewRow));
  }

  @Override
  public final JComponent getComponent() {
    return this;
  }

  @Override
  public final void refresh() {
    GuiUtils.setTitles(new String[] {
        "frame.gamedb.tab.gameslist.label.filter.text" }, new Object[] {
        filterLabel });
    GuiUtils.setTooltips(new String[] {
        "frame.gamedb.tab.gameslist.button.create.hint",
        "frame.gamedb.tab.gameslist.button.edit.hint",
        "frame.gamedb.tab.gameslist.button.delete.hint",
        "frame.gamedb.tab.gameslist.button.copy.hint",
        "frame.gamedb.tab.gameslist.button.paste.hint" }, new JComponent[] {
        createButton, editButton, deleteButton, copyButton, pasteButton });
    GuiUtils.updateColumnHeaders(table);
  }

  @Override
  public final String getTitle() {
    return GuiUtils.translate("frame.gamedb.tab.gameslist.title");
  }

  @Override
  public final void onActivate() {
    // The pending game wins over the current selection, so after a paste the first pasted game is
    // selected rather than the old one.
    reloadTable(pendingSelection == null ? getSelectedGame() : pendingSelection);
    pendingSelection = null;
  }

  public final void selectGame(Game game) {
    // The filter is cleared first so the requested game cannot be hidden by it.
    filterField.setText(null);
    reloadTable(game);
  }

  public final List getSelectedGames() {
    List viewList = ((GameListTableModel) table.getModel()).rows;
    List result = new ArrayList();
    int[] selection;
    // Games are returned in the order of the selected view rows, each mapped to its model row.
    for (int length = (selection = table.getSelectedRows()).length, i = 0; i < length; i++) {
      int viewRow = selection[i];
      result.add(viewList.get(table.convertRowIndexToModel(viewRow)));
    }
    return result;
  }

  void reloadTable(Game gameToSelect) {
    // Cancel any pending delayed reload.
    refreshTimer.stop();

    List games = owner.games;
    GameListTableModel model = (GameListTableModel) table.getModel();
    // An empty list clears the table and returns before any selection is tried.
    if (games.isEmpty()) {
      model.rows.clear();
      model.fireTableChanged();
      return;
    }
    String filter = filterField.getText();
    model.rows.clear();
    // A null or empty filter shows every game in list order.
    if (filter == null || filter.length() == 0) {
      model.rows.addAll(games);
    } else {
      // Use string matching to determine whether each game matches the filter.
      for (Iterator it = games.iterator(); it.hasNext();) {
        Game game = (Game) it.next();
        // Matching is a case-sensitive substring test: filter "1" keeps games 1, 10 and 21.
        if (Integer.toString(game.getNumber()).contains(filter)) {
          model.rows.add(game);
          continue;
        }
        boolean matches = false;
        Map tags = game.getTags();
        for (int index = 0; index < searchFields.length; index++) {
          String value = (String) tags.get(searchFields[index]);
          if (value != null && value.contains(filter)) {
            matches = true;
            break;
          }
        }
        // The result tag is converted to its display notation, so the filter matches what the
        // result column shows rather than the raw symbol.
        if (!matches) {
          GameResult result = GameResult.fromSymbol((String) tags.get("Result"));
          matches = (result != null && Texts.resultNotation(result).contains(filter));
        }
        if (matches) {
          model.rows.add(game);
        }
      }
    }
    model.fireTableChanged();
    // Select and scroll to the requested game, if it is still listed.
    int gameToSelectIndex;
    int gameToSelectViewIndex;
    // Selection is skipped when no game was requested, the game was filtered out, or the sorter
    // does not show its row.
    if (gameToSelect == null || (gameToSelectIndex = model.rows.indexOf(gameToSelect)) < 0 ||
        (gameToSelectViewIndex = table.convertRowIndexToView(gameToSelectIndex)) < 0) {
      return;
    }
    table.setRowSelectionInterval(gameToSelectViewIndex, gameToSelectViewIndex);
    Rectangle rect = table.getCellRect(gameToSelectViewIndex, table.getSelectedColumn(), false);
    if (rect != null) {
      table.scrollRectToVisible(rect);
    }
  }

  private void buildUi() {
    // These three buttons start disabled and are not re-enabled anywhere in this class.
    editButton.setEnabled(false);
    deleteButton.setEnabled(false);
    copyButton.setEnabled(false);

    // Build the table model and view.
    table.setModel(new GameListTableModel());
    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // Sorting is on, so view and model row indices can differ; every lookup in this class converts
    // between them.
    table.setAutoCreateRowSorter(true);
    table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    table.setPreferredScrollableViewportSize(new Dimension(200, 100));
    TableColumnModel viewModel = table.getColumnModel();
    // The loop runs over the model's column count, so columnWidths needs at least that many
    // entries, index-aligned with the columns.
    for (int i = 0; i < viewModel.getColumnCount(); i++) {
      viewModel.getColumn(i).setPreferredWidth(columnWidths[i]);
    }

    filterField.setColumns(30);
    FormPanel buttonsPanel = new FormPanel(9, 6);
    buttonsPanel.addComponent(createButton).addComponent(editButton)
        .addComponent(deleteButton).addComponent(new JSeparator(SwingConstants.VERTICAL))
        .addComponent(copyButton).addComponent(pasteButton)
        .addEmpty()
        .addComponent(filterLabel).addComponent(filterField);
    addComponent(buttonsPanel).addComponent(ComponentFactory.createScrollPane(table));
    setPadding(10);
  }

  /**
   * The six columns are number, white, black, result, date and event. columnAlignments and
   * columnWidths follow the same index order.
   */
  static final String[] columnTitles = {
      "frame.gamedb.tab.gameslist.table.games.column.number.text",
      "frame.gamedb.tab.gameslist.table.games.column.white.text",
      "frame.gamedb.tab.gameslist.table.games.column.black.text",
      "frame.gamedb.tab.gameslist.table.games.column.result.text",
      "frame.gamedb.tab.gameslist.table.games.column.date.text",
      "frame.gamedb.tab.gameslist.table.games.column.event.text",
  };

  static final int[] columnAlignments = {
      SwingConstants.RIGHT,
      SwingConstants.LEFT,
      SwingConstants.LEFT,
      SwingConstants.CENTER,
      SwingConstants.CENTER,
      SwingConstants.LEFT,
  };

  private static final int[] columnWidths = new int[] {
      50, 150, 150, 75, 75, 150 };
}
