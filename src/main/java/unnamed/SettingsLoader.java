/*
 * Reads a UTF-8 text file of "key = value" lines into a map, then copies each known key into the
 * shared Settings instance. Each field that has a fallback is parsed with the field's current
 * value as that fallback. After reading, the theme and language are checked against their
 * registries and reset to fixed values if unregistered, even when reading failed. The write
 * helpers emit lines in the same "name = value" form that the reader splits and trims. Instances
 * also keep a small string buffer that sortAndDedupe can sort and compact.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SettingsLoader {

    /**
     * Fixed buffer of 10 slots; only the first count entries are meaningful.
     */
    String[] items = new String[10];

    boolean valid = true;

    /**
     * Указывает, что элементы массива {@link #items} упорядочены по
     * возрастанию с помощью {@link Strings#STRING_ORDER}
     */
    boolean sorted = true;

    /**
     * Количество элементов в массиве {@link #items}
     */
    int count;

    SettingsLoader() {
    }

    /**
     * Переупорядочивает массив {@link #items} и удаляет повторяющиеся элементы
     */
    void sortAndDedupe() {
        // Nothing to do when already ordered or when there are 0 or 1 items; the rest of the
        // method relies on count being at least 2.
        if (sorted || count <= 1) return;

        // Sorts only the used prefix, so slots at index count and above are left untouched.
        Arrays.sort(items, 0, count, Strings.STRING_ORDER);

        String last = items[0];

        int k = 0;

        // In-place compaction: k is the index of the last kept item, and each item that differs
        // from the previous kept one moves to slot k+1. For example, a, b, b, c gives k = 2 and
        // count = 3.
        for (int i = 1; i < count; i++) {
            String item = items[i];

            if (!last.equals(item)) {
                last = item;

                // Pre-increment keeps the first occurrence in place and writes the next distinct
                // item just after it; slots past the new count keep their old references.
                items[++k] = item;
            }
        }

        count = k + 1;

        sorted = true;
    }

    /*
	 * Методы загрузки настроек (SettingsLoader)
	 */

    public static void loadSettings(String path) {
        // A null path is rejected before any file access.
        Preconditions.check(path != null);

        Settings settings = Settings.getInstance();

        Map parameters = new HashMap();

        BufferedReader bufferedReader = null;

        try {
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));

                String line;

                while ((line = bufferedReader.readLine()) != null) {
                    // Only the first '=' splits the line, so "skin = a=b" gives key "skin" and
                    // value "a=b". Lines with no '=' or with '=' in the first position are
                    // skipped, and a repeated key keeps its last value.
                    int i = line.indexOf('=');

                    if (i > 0) {
                        parameters.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
                    }
                }

                // Passes null when the key is absent; the registry check at the end of the method
                // resets an unregistered language.
                settings.setLanguage((String) parameters.get("language"));

                // The current field value is the fallback, so a missing or unparseable entry
                // leaves that setting as it was.
                settings.setGameType(Strings.parseIntOrDefault(
                        (String) parameters.get("game_type"),
                        settings.gameType)
                );

                settings.quickMoveInput = Strings.parseBoolean((String) parameters.get("quick_move_input"), settings.quickMoveInput);
                settings.captureShortening = Strings.parseBoolean((String) parameters.get("capture_shortening"), settings.captureShortening);

                settings.setMoveDelay(Strings.parseIntOrDefault(
                        (String) parameters.get("move_animation_speed"),
                        settings.moveDelay)
                );

                settings.setPauseDelay(Strings.parseIntOrDefault(
                        (String) parameters.get("ready_move_delay"),
                        settings.pauseDelay)
                );

                settings.setDifficulty(Strings.parseIntOrDefault(
                        (String) parameters.get("computer_level"),
                        settings.difficulty)
                );

                settings.setTheme((String) parameters.get("skin"));

                settings.setCoordinatesMode((CoordinatesMode) Strings.getElementOr(
                        (String) parameters.get("notation_type"),
                        settings.coordinatesMode,
                        CoordinatesMode.copyValues()));

                settings.showHighlights = Strings.parseBoolean((String) parameters.get("move_highlighters"), settings.showHighlights);
                settings.rotateBoard = Strings.parseBoolean((String) parameters.get("rotate_board"), settings.rotateBoard);

                settings.setPlayerMode((PlayerMode) Strings.getElementOr(
                        (String) parameters.get("opponents"),
                        settings.playerMode,
                        PlayerMode.copyValues()));

                settings.proxyEnabled = Strings.parseBoolean((String) parameters.get("http_proxy_enabled"), settings.proxyEnabled);
                settings.setProxyHost((String) parameters.get("http_proxy"));

                settings.setProxyPort(Strings.parseIntOrDefault(
                        (String) parameters.get("http_proxy_port"),
                        settings.proxyPort)
                );

                // Assigned directly with no fallback, so a missing key sets the login to null.
                settings.internetLogin = (String) parameters.get("internet_login");

                settings.usePdnDefaultGameType = Strings.parseBoolean((String) parameters.get("use_pdn_default_game_type"), settings.usePdnDefaultGameType);

                settings.setPdnDefaultGameType(Strings.parseIntOrDefault(
                        (String) parameters.get("pdn_default_game_type"),
                        settings.pdnDefaultGameType)
                );

                settings.pdnColumnHistory = Strings.parseBoolean((String) parameters.get("pdn_column_history"), settings.pdnColumnHistory);

                String recentFiles = (String) parameters.get("recent_files");

                // The value is a run of double-quoted names separated by a space. A length above 2
                // rules out an empty value and a bare pair of quotes.
                if (recentFiles != null && recentFiles.length() > 2) {
                    // Strips the outer quotes and splits on the quote-space-quote separator: "a"
                    // "b" becomes a and b, and "" "a" becomes an empty name and a.
                    String[] filenames = recentFiles.substring(1, recentFiles.length() - 1).split("\" \"");

                    // Names are added from last to first, in reverse of their written order.
                    for (int i = filenames.length - 1; i >= 0; i--) {
                        if (filenames[i].length() > 0) {
                            settings.addRecentFile(filenames[i]);
                        }
                    }
                }

                settings.soundsEnabled = Strings.parseBoolean((String) parameters.get("sounds_enabled"), settings.soundsEnabled);

                settings.windowX = Strings.parseIntOrDefault((String) parameters.get("window_pos_x"), settings.windowX);
                settings.windowY = Strings.parseIntOrDefault((String) parameters.get("window_pos_y"), settings.windowY);
            } finally {
                // Closing happens here so the reader is released on both success and failure; an
                // IOException from close reaches the outer catch.
                if (bufferedReader != null) {
                    // Обрабатываем возможные исключения при помощи уровня выше

                    bufferedReader.close();
                }
            }
        } catch (FileNotFoundException e) {
            // Игнорируем такой файл
        } catch (IOException e) {
            Logger.logError("Error while loading settings file: " + path, e);
        }

        // The checks below run even when the file was missing or unreadable, so they also apply to
        // default values.
        settings = Settings.getInstance();

        // Falls back to a fixed theme name whenever the stored theme has no registered skin.
        if (SkinRegistry.getSkin(settings.theme) == null) {
            settings.setTheme(".wood.");
        }

        // Any language without loaded properties falls back to "en".
        if (PropertyRegistry.get(settings.language) == null) {
            settings.setLanguage("en");
        }
    }

    /*
	 * Запись настроек
	 */

    public static void writeStringProperty(PrintWriter writer, String name, String value) {
        // Writes one "name = value" line; the reader trims the spaces around '='.
        writer.print(name);
        writer.print(" = ");
        writer.println(value);
    }

    public static void writeIntProperty(PrintWriter writer, String name, int value) {
        writeStringProperty(writer, name, Integer.toString(value));
    }

    /**
     * Stores the enum's ordinal as a decimal number, and writes no line at all for null, so on
     * reading that key is absent and the current value is kept.
     */
    public static void writeEnumProperty(PrintWriter writer, String name, Enum value) {
        if (value != null) {
            writeStringProperty(writer, name, Integer.toString(value.ordinal()));
        }
    }

    /**
     * Writes "true" or "false".
     */
    public static void writeBooleanProperty(PrintWriter writer, String name, boolean value) {
        writeStringProperty(writer, name, Boolean.toString(value));
    }
}
