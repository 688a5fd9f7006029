/*
 * Starts the application when run, in one fixed order. It checks the Java version and opens the
 * log, then records the program version, OS, core count and Java runtime. Next it loads a resource
 * that must succeed, and registers language property streams built from resource bytes and then
 * from a languages folder. After that it registers six built-in skins and loads the skin folder,
 * then reads settings and picks the look and feel. Finally it starts a new game, shows the main
 * frame and installs a shutdown hook. Any IOException is logged and ends startup at that point.
 */
package unnamed;

import com.checkersland.pc.Main;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

public final class Launcher implements Runnable {
	@Override
	public final void run() {
		try {
			if (!GuiUtils.isJava6OrLater()) {
				// Message type 0 is JOptionPane.ERROR_MESSAGE; the program exits right after the
				// dialog closes.
				JOptionPane
						.showMessageDialog(
								null,
								"The program requires java version 1.6 or higher.",
								"Error", 0);
				System.exit(0);
			}
			// The log file is set before the first info call, so every startup line goes to it.
			Logger.setLogFile("tabletop.log");
			Logger.info(Strings.format("Tabletop %s", new Object[] { "3.9.4" }));
			final StringBuilder sb = new StringBuilder();
			sb.append(System.getProperty("os.name")).append(' ');
			sb.append(System.getProperty("os.version"));
			sb.append(", ").append(ParallelSearch.processorCount)
					.append(" core(s)");
			Logger.info(sb.toString());
			// The builder is emptied and reused for the runtime line.
			sb.delete(0, sb.length());
			sb.append(System.getProperty("java.runtime.name")).append(' ');
			sb.append(System.getProperty("java.runtime.version"));
			sb.append(" (").append(System.getProperty("java.vendor"))
					.append(')');
			Logger.info(sb.toString());
			Logger.info(System.getProperty("java.home"));
			// Startup stops here, before any language or skin is registered, when loading this
			// resource reports failure.
			if (!ResourceLoader.load("/re.class")) {
				System.exit(0);
			}
			// Each language maps a key to an integer that picks resource bytes, and the key is
			// registered with a stream over those bytes.
			for (final Map.Entry entry : (Set<Map.Entry>) Texts.getLanguages()
					.entrySet()) {
				PropertyRegistry
						.register(
								(String) entry.getKey(),
								new ByteArrayInputStream(
										ResourceLoader
												.getBytes(((Integer) entry
														.getValue())
														.intValue())));
			}
			// Built-in languages are registered first, then those found under ./languages relative
			// to the working directory.
			StreamCodec.loadLanguages("./languages");
			// Built-in skins are registered before external skins are loaded from ./skins.
			SkinRegistry
					.register(
							".default.",
							new Skin(
									SkinLoader.loadBuiltinSkin(".default."),
									Color.LIGHT_GRAY.getRGB(),
									10,
									14,
									new int[] { 10, 14, 10, 6 },
									new int[] { 1, 55, 59 },
									new int[] { 1, 34, 0, 4, 34, -1, 0, 34, 0,
											-2, 34, 0, 0 }, 0));
			SkinRegistry
					.register(
							".blackwhite.",
							new Skin(
									SkinLoader.loadBuiltinSkin(".blackwhite."),
									Color.WHITE.getRGB(),
									3,
									7,
									null,
									new int[] { 1, 23, 1 },
									new int[] { 1, 34, 0, 4, 34, -1, 0, 34, 0,
											-2, 34, 0, 0 }, 0));
			SkinRegistry.register(
					".mobile.",
					new Skin(SkinLoader
							.loadBuiltinSkin(".mobile."), Color.BLACK.getRGB(),
							1, 4, new int[] { 8, 3 }, null, null, 0));
			SkinRegistry
					.register(
							".leather.",
							new Skin(
									SkinLoader.loadBuiltinSkin(".leather."),
									Color.BLACK.getRGB(),
									5,
									7,
									null,
									null,
									new int[] { 1, 0, 0, 11, 0, -12, 0, 0, 0,
											-13, 0, 12, 0 }, 127));
			SkinRegistry
					.register(
							".marble.",
							new Skin(
									SkinLoader.loadBuiltinSkin(".marble."),
									Color.BLACK.getRGB(),
									7,
									7,
									null,
									null,
									new int[] { 1, 0, 0, 11, 0, -12, 0, 0, 0,
											-13, 0, 12, 0 }, 127));
			SkinRegistry.register(
					".wood.",
					new Skin(SkinLoader
							.loadBuiltinSkin(".wood."), Color.BLACK.getRGB(),
							6, 7, null, null, new int[] { 1, 0, 0, 11, 0, -12,
									0, 0, 0, -13, 0, 12, 0 }, 127));
			SkinLoader.loadSkins("./skins");
			// Settings are read only after all languages and skins are registered.
			SettingsLoader.loadSettings("tabletop.ini");
			final AppContext context = AppContext.getInstance();
			// A look and feel given through swing.defaultlaf is left alone. Otherwise the system
			// one is tried, and on failure the error is logged and startup goes on.
			if (System.getProperty("swing.defaultlaf") == null) {
				try {
					UIManager.setLookAndFeel(UIManager
							.getSystemLookAndFeelClassName());
				}
				catch (Exception ex) {
					Logger.logUnexpected(ex);
				}
			}
			final MainController instance = MainController.getInstance();
			context.execute(GameCommand.NEW_GAME, null);
			instance.mainFrame.setVisible(true);
			// The hook is added last, so it is skipped when an earlier step throws or exits.
			Runtime.getRuntime().addShutdownHook(Main.createShutdownHook());
		}
		catch (IOException ex) {
			// An IOException from any loading step ends startup here, without showing the frame.
			Logger.logUnexpected(ex);
		}
	}
}
