/*
 * Shows each player's name and remaining time, taken from the current game tags and the session,
 * and highlights the side to move in green. A redraw happens at construction, on relocalization,
 * and when the refreshed flags include either bit of mask 0x42. Each redraw re-reads the shared
 * application context, game session and settings singletons instead of keeping its own copy of the
 * state.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Painel de relógios do jogo.
 */
public final class ClockPanel extends ManagedWindow {
    private static final Color activeColor = new Color(112, 255, 112);
    private static final Color inactiveColor = Color.WHITE;
    /**
     * One shared formatter set to UTC prints a millisecond count as minutes and seconds with no
     * local time-zone offset. Minutes wrap every hour, so 3,600,000 prints as 00:00.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    static {
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private final ClockLabels clockLabels;


    public ClockPanel() {
        this.clockLabels = new ClockLabels();
        this.updateClocks();
    }

    protected final void localizeLabels() {
        updateClocks();
    }

    protected final void refreshFlags(int flags) {
        super.refreshFlags(flags);
        if ((flags & 0x42) != 0) {
            updateClocks();
        }
    }

    private void updateClocks() {
        AppContext context = AppContext.getInstance();
        GameSession session = GameSession.getInstance();
        Game game = context.getGame();
        Board board = context.getBoard();
        String whiteName = game.getTags().get("White");
        String blackName = game.getTags().get("Black");
        Color whiteBackground;
        Color blackBackground;

        // Whichever side is to move gets the green background, and the other side gets white.
        if (board.isWhiteTurn()) {
            whiteBackground = activeColor;
            blackBackground = inactiveColor;
        } else {
            whiteBackground = inactiveColor;
            blackBackground = activeColor;
        }

        String whiteTime = formatTime(session.getWhiteTime());
        String blackTime = formatTime(session.getBlackTime());

        // When rotateBoard is off, the two rows swap contents, so the row fields named white show
        // the black player's name, time and highlight.
        if (Settings.getInstance().rotateBoard) {
            this.clockLabels.whiteName.setText(whiteName);
            this.clockLabels.blackName.setText(blackName);
            this.clockLabels.whiteRow.setBackground(whiteBackground);
            this.clockLabels.blackRow.setBackground(blackBackground);
            this.clockLabels.whiteTime.setText(whiteTime);
            this.clockLabels.blackTime.setText(blackTime);
        } else {
            this.clockLabels.whiteName.setText(blackName);
            this.clockLabels.blackName.setText(whiteName);
            this.clockLabels.whiteRow.setBackground(blackBackground);
            this.clockLabels.blackRow.setBackground(whiteBackground);
            this.clockLabels.whiteTime.setText(blackTime);
            this.clockLabels.blackTime.setText(whiteTime);
        }
    }

    private static String formatTime(int time) {
        // Integer.MAX_VALUE marks a side with no time and is shown as dashes. A negative value is
        // printed with a leading minus after one second is added, so -500 ms becomes 1,500 ms and
        // shows as -00:01.
        if (time == Integer.MAX_VALUE) {
            return "--:--";
        } else if (time >= 0) {
            return timeFormat.format(new Date(time));
        } else {
            return '-' + timeFormat.format(new Date(-time + 1000));
        }
    }

    public final Component getClockPanel() {
        return this.clockLabels;
    }
}
