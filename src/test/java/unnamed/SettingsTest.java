/*
 * Saves the current settings with SettingsSaver, appends a computer_level line, changes the values
 * in memory, then reloads the file and expects the saved game type and recent file back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

// Settings kept across runs: SettingsSaver writes tabletop.ini, SettingsLoader reads it back.
public class SettingsTest {

	@Test
	public void savedSettingsAreReadBack() throws Exception {
		final Settings settings = Settings.getInstance();
		final File file = new File("tabletop.ini");
		try {
			settings.setGameType(6);
			settings.addRecentFile("/tmp/my games/club.pdn");
			new SettingsSaver().run();
			// Appended after saving, level 12 must not replace the difficulty of 3 set below
			// before loading.
			try (FileWriter writer = new FileWriter(file, true)) {
				writer.write("computer_level = 12\n");
			}

			settings.setGameType(2);
			settings.recentFiles.clear();
			settings.setDifficulty(3);
			SettingsLoader.loadSettings("tabletop.ini");

			assertEquals(6, settings.gameType);
			assertEquals("/tmp/my games/club.pdn", settings.recentFiles.get(0));
			assertEquals(3, settings.difficulty);
		} finally {
			// tabletop.ini in the working directory is removed whatever the outcome.
			file.delete();
		}
	}
}
