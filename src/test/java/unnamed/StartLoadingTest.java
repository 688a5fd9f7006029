/*
 * Loads the resource pack, registers every language Texts lists from the pack's bytes with
 * PropertyRegistry, then checks translations, the built-in skins, and that each language has the
 * same keys and %s counts as English. loadResources is shared with PdnTest, which needs the
 * languages registered before it builds a cross table view.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

// The start's loading, as Launcher runs it: the resource pack, the languages and the built-in skins.
public class StartLoadingTest {

	static void loadResources() throws Exception {
		assertTrue(ResourceLoader.load("/re.class"));
		// getLanguages maps each language code to an index into the pack, and the bytes at that
		// index are registered as that language's entries.
		for (final Map.Entry entry : (Set<Map.Entry>) Texts.getLanguages().entrySet())
			PropertyRegistry.register((String) entry.getKey(),
					new ByteArrayInputStream(ResourceLoader.getBytes(((Integer) entry.getValue()).intValue())));
	}

	@Test
	public void packHoldsLanguagesAndSkins() throws Exception {
		loadResources();
		assertEquals(13, PropertyRegistry.names().size());
		assertEquals("New game", Texts.translate("en", "frame.main.menu.game.item.newgame.text"));
		assertEquals("Deutsch", Texts.translateLanguageName("de"));
		assertEquals("Russian draughts", Texts.translateGameType("en", 2));

		for (final String name : new String[] { ".default.", ".blackwhite.", ".mobile.", ".leather.", ".marble.", ".wood." }) {
			final Skin skin = new Skin(SkinLoader.loadBuiltinSkin(name), 0, 6, 7, null, null, null, 0);
			// The default skin's cells are 70 pixels square, the others 40.
			assertEquals(name.equals(".default.") ? 70 : 40, skin.cellSize.first);
			assertEquals(skin.cellSize.first, skin.cellSize.second);
			assertNotNull(skin.getSprite(SpriteType.BLACK_KING));
		}
		// the on-board notation of .default., at (55, 59) in a cell as Launcher registers it, fits in the cell
		final Skin skin = new Skin(SkinLoader.loadBuiltinSkin(".default."), 0, 10, 14, null, new int[] { 1, 55, 59 }, null, 0);
		assertTrue(55 + skin.measureText("a1", true) <= skin.cellSize.first);
		assertTrue(59 + skin.getSprite(SpriteType.ONBOARD_CHARS).getHeight() <= skin.cellSize.second);
	}

	static int countParameters(String text) {
		// The -1 limit keeps trailing empty parts, so a %s at the end counts: "a %s" splits into
		// "a " and "", one parameter.
		return text.split("%s", -1).length - 1;
	}

	@Test
	public void languagesHoldTheSameKeys() throws Exception {
		loadResources();
		final Map english = PropertyRegistry.get("en").entries;
		for (final Object language : PropertyRegistry.names()) {
			final Map entries = PropertyRegistry.get((String) language).entries;
			final Set missing = new HashSet(english.keySet());
			missing.removeAll(entries.keySet());
			final Set extra = new HashSet(entries.keySet());
			extra.removeAll(english.keySet());
			// Keys are compared both ways, so a key missing from a language and one only it has
			// both fail, listed in the message.
			assertTrue(language + " lacks " + missing + ", has " + extra, missing.isEmpty() && extra.isEmpty());
			for (final Object key : english.keySet())
				assertEquals(language + " " + key, countParameters((String) english.get(key)), countParameters((String) entries.get(key)));
		}
	}
}
