/*
 * Describes one game action as a kind plus optional data. Each public constructor sets only the
 * fields its kind uses, leaving the rest null: a white-move flag for CHANGE_WHITE_MOVE, and
 * coordinates plus tower type for SET_TOWER.
 */
package unnamed;

import java.awt.Point;

public final class GameAction {
    final GameActionType type;
    final Boolean whiteMove;
    final Point coordinates;
    final CellState towerType;

    private GameAction(GameActionType type, Boolean whiteMove, Point coordinates, CellState towerType) {
        // The type must be non-null; the data fields are not checked here.
        Preconditions.checkArgument(type != null);
        this.type = type;
        this.whiteMove = whiteMove;
        this.coordinates = coordinates;
        this.towerType = towerType;
    }

    public GameAction(GameActionType type) {
        this(type, null, null, null);
    }

    public GameAction(Boolean whiteMove) {
        this(GameActionType.CHANGE_WHITE_MOVE, whiteMove, null, null);
    }

    public GameAction(Point coordinates, CellState towerType) {
        this(GameActionType.SET_TOWER, null, coordinates, towerType);
    }
}
