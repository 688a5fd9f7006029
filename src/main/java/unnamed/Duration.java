/*
 * Keeps a minute count and a second count as separate millisecond totals, fixed when constructed.
 */
package unnamed;

class Duration {
    private final int minutesMillis;
    private final int secondsMillis;

    private Duration(int minutes, int seconds) {
        // For example, 2 minutes gives 120000.
        this.minutesMillis = minutes * 60 * 1000;
        this.secondsMillis = seconds * 1000;
    }

    public final int getMinutesMillis() {
        return minutesMillis;
    }

    public final int getSecondsMillis() {
        return secondsMillis;
    }
}
