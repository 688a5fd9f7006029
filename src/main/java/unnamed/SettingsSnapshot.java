package unnamed;

final class SettingsSnapshot {

    private String language;

    private PlayerMode opponents;

    private String skin;

    private CoordinatesMode notation;

    private boolean rotateBoard;

    private boolean moveHighlighters;

    private int gameType;

    private boolean captureShortening;

    /**
     * The snapshot's language and theme must be non-null, because diffFlags calls equals on them.
     */
    SettingsSnapshot() {
        capture();
    }

    private void capture() {
        Settings settings = Settings.getInstance();

        language = settings.language;

        opponents = settings.playerMode;

        skin = settings.theme;

        notation = settings.coordinatesMode;

        rotateBoard = settings.rotateBoard;

        moveHighlighters = settings.showHighlights;

        gameType = settings.gameType;

        captureShortening = settings.captureShortening;
    }

    /**
     * Сравнивает текущие настройки с сохраненным "снимком" {@code Settings} и возвращает
     * набор флагов, указывающих на изменения: 4 - изменены настройки доски;
     * 12 - изменен язык (включает флаг 4). После сравнения снимок обновляется.
     *
     * @return набор флагов изменений
     */
    public final int diffFlags() {
        Settings settings = Settings.getInstance();

        int result = 0;

        if (!language.equals(settings.language)) {
            // 12 is 8 | 4, so a language change also reports a board change.
            result = 12;
        }

        if (opponents != settings.playerMode
                || notation != settings.coordinatesMode
                || rotateBoard != settings.rotateBoard
                || moveHighlighters != settings.showHighlights
                || gameType != settings.gameType
                || !skin.equals(settings.theme)
                || captureShortening != settings.captureShortening) {
            result |= 4;
        }

        // Снимаем снимок на текущий момент

        capture();

        return result;
    }
}
