/*
 * Writes the current Settings instance to tabletop.ini, resolved against the working directory, as
 * UTF-8 text when run is called. Each setting goes out through the matching SettingsLoader write
 * helper. The log file is closed afterwards.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.List;

/**
 * Инструмент сохранения настроек
 * 
 */
public final class SettingsSaver extends Thread
{
	/**
	 * Сохраняет настройки
	 */
	public final void run()
	{
		String fileName = "tabletop.ini";
		Preconditions.check(fileName != null);

		final Settings settings = Settings.getInstance();
		PrintWriter out = null;

		try
		{
			// FileOutputStream replaces any existing file, so every setting must be written again
			// on each save. An unsupported encoding or an unopenable file raises an IOException
			// and is handled below.
			out = new PrintWriter(
					new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8"));

			SettingsLoader.writeStringProperty(out, "language", settings.language); //$NON-NLS-1$
			SettingsLoader.writeIntProperty(out, "game_type", settings.gameType); //$NON-NLS-1$

			SettingsLoader.writeBooleanProperty(out, "quick_move_input", settings.quickMoveInput); //$NON-NLS-1$
			SettingsLoader.writeBooleanProperty(out, "capture_shortening",
					settings.captureShortening); //$NON-NLS-1$
			SettingsLoader.writeIntProperty(out, "move_animation_speed",
					settings.moveDelay); //$NON-NLS-1$
			SettingsLoader.writeIntProperty(out, "ready_move_delay", settings.pauseDelay); //$NON-NLS-1$

			SettingsLoader.writeIntProperty(out, "computer_level", settings.difficulty); //$NON-NLS-1$
			SettingsLoader.writeStringProperty(out, "skin", settings.theme); //$NON-NLS-1$
			SettingsLoader.writeEnumProperty(out, "notation_type", settings.coordinatesMode); //$NON-NLS-1$
			SettingsLoader.writeBooleanProperty(out, "move_highlighters",
					settings.showHighlights); //$NON-NLS-1$

			SettingsLoader.writeBooleanProperty(out, "rotate_board", settings.rotateBoard); //$NON-NLS-1$
			SettingsLoader.writeEnumProperty(out, "opponents", settings.playerMode); //$NON-NLS-1$

			SettingsLoader.writeBooleanProperty(out, "http_proxy_enabled", settings.proxyEnabled); //$NON-NLS-1$
			SettingsLoader.writeStringProperty(out, "http_proxy", settings.proxyHost); //$NON-NLS-1$
			SettingsLoader.writeIntProperty(out, "http_proxy_port", settings.proxyPort); //$NON-NLS-1$
			SettingsLoader.writeStringProperty(out, "internet_login", settings.internetLogin); //$NON-NLS-1$

			SettingsLoader.writeBooleanProperty(out, "use_pdn_default_game_type", settings.usePdnDefaultGameType); //$NON-NLS-1$
			SettingsLoader.writeIntProperty(out, "pdn_default_game_type", settings.pdnDefaultGameType); //$NON-NLS-1$
			SettingsLoader.writeBooleanProperty(out, "pdn_column_history", settings.pdnColumnHistory); //$NON-NLS-1$

			// Последние файлы
			StringBuilder sb = new StringBuilder();

			// The recent files are joined into one value, each wrapped in double quotes and
			// separated by single spaces, so a.pdn and b.pdn become "a.pdn" "b.pdn".
			for (String recentFile : (List<String>) settings.recentFiles)
			{
				if (sb.length() > 0)
					sb.append(' ');

				sb.append('\"').append(recentFile).append('\"');
			}

			SettingsLoader.writeStringProperty(out, "recent_files", sb.toString()); //$NON-NLS-1$

			SettingsLoader.writeBooleanProperty(out, "sounds_enabled", settings.soundsEnabled); //$NON-NLS-1$

			SettingsLoader.writeIntProperty(out, "window_pos_x", settings.windowX);
			SettingsLoader.writeIntProperty(out, "window_pos_y", settings.windowY);

			out.flush();
		} catch (IOException e)
		{
			// The error is logged and not rethrown, so the thread still reaches the finally block
			// and the log close.
			Logger.logError("Error while saving settings file: " + fileName, e);
		} finally
		{
			if (out != null)
				out.close();
		}

		// Runs after the writer is closed, whether or not saving succeeded, so any save error has
		// already been logged when the log is closed.
		Logger.closeLogFile();
	}
}
