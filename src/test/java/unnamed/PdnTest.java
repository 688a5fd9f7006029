/*
 * Reads PDN text through PdnParser, checks each Game's isValid, and compares what toPdnString
 * writes with the text read, so reading and writing stay inverse in both the plain and the column
 * layout. Parse errors are checked by their numeric code. Settings is a shared singleton, so a
 * test that changes a PDN option restores it in finally. The cross table is built from games made
 * in code and checked through the cells CrossTableView lays out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

// PDN files, games and the cross table, through PdnParser and Game.
public class PdnTest {

	static List parse(String text) throws Exception {
		return PdnParser.parse(new BufferedReader(new StringReader(text)));
	}

	@Test
	public void fileIsReadAndWrittenBackUnchanged() throws Exception {
		// games.pdn lies beside this class on the test class path; its three games must all be
		// valid and be written back byte for byte as UTF-8 text.
		final File file = new File(getClass().getResource("games.pdn").toURI());
		final List games = PdnParser.readFile(file);
		assertEquals(3, games.size());
		for (final Object game : games)
			assertTrue(((Game) game).isValid());
		assertEquals(new String(Files.readAllBytes(file.toPath()), "UTF-8"), PdnParser.toPdnString(games));
	}

	@Test
	public void gamesWrittenInColumnsReadBackTheSame() throws Exception {
		final List games = PdnParser.readFile(new File(getClass().getResource("games.pdn").toURI()));
		try {
			Settings.getInstance().pdnColumnHistory = true;
			final String text = PdnParser.toPdnString(games);
			final String line = GameHistory.LINE_SEPARATOR;
			// In columns a variation starts on a new line with its moves on lines that begin with
			// a space, and the main line goes on from a new line; the text must then parse and be
			// written again unchanged.
			assertTrue(text, text.contains("f6-g5 (" + line + " 1. ... f6-e5" + line + " 2. d4xf6 g7xe5 *)" + line + "2. b2-c3"));
			final List back = parse(text);
			for (final Object game : back)
				assertTrue(((Game) game).isValid());
			assertEquals(text, PdnParser.toPdnString(back));
		} finally {
			Settings.getInstance().pdnColumnHistory = false;
		}
	}

	@Test
	public void illegalMoveKeepsTheGameAsInvalid() throws Exception {
		// After c3-d4 the next move starts from d4, which holds the white man, so the game is kept
		// but marked invalid and parse throws.
		final List games = parse("[GameType \"2\"]\n\n1. c3-d4 d4-e5 *\n");
		assertEquals(1, games.size());
		final Game game = (Game) games.get(0);
		assertFalse(game.isValid());
		try {
			game.parse();
			fail();
		} catch (ParseException e) {
			assertEquals(4, e.getCode());
			assertEquals(Integer.valueOf(9), e.getArgument());
		}
	}

	@Test
	public void gameTypeComesFromTheTagOrTheDefault() throws Exception {
		final Settings settings = Settings.getInstance();
		// Without a GameType tag, numbered moves leave the game invalid; with the default type on,
		// getGameType gives 4 and the moves parse, and once it is off again the type is -1.
		final Game game = (Game) parse("[White \"Ivanov\"]\n\n1. 9-13 *\n").get(0);
		assertFalse(game.isValid());
		try {
			settings.usePdnDefaultGameType = true;
			settings.setPdnDefaultGameType(4);
			assertEquals(4, game.getGameType());
			game.parse();
			assertTrue(game.isValid());
		} finally {
			settings.usePdnDefaultGameType = false;
		}
		assertEquals(-1, game.getGameType());
	}

	@Test
	public void textThatIsNotPdnIsRefused() throws Exception {
		// Neither text is accepted: text opening with a bracket fails with code 5, other text with
		// code 6.
		for (final String text : new String[] { "hello world\n", "[Event Club]\n" }) {
			try {
				parse(text);
				fail(text);
			} catch (ParseException e) {
				assertEquals(text.startsWith("[") ? 5 : 6, e.getCode());
			}
		}
	}

	static Game game(String white, String black, String round, String result) {
		final Game game = new Game();
		game.getTags().put("Event", "Club");
		game.getTags().put("Round", round);
		game.getTags().put("White", white);
		game.getTags().put("Black", black);
		game.getTags().put("Result", result);
		return game;
	}

	@Test
	public void crossTableGivesPointsAndPlaces() throws Exception {
		// Languages are loaded and registered before the view is built.
		StartLoadingTest.loadResources();
		final CrossTable table = new CrossTable();
		assertTrue(table.build(new ArrayList<Game>(Arrays.asList(game("Bob", "Cid", "1", "1-0"),
				game("Ann", "Cid", "2", "1/2-1/2"), game("Bob", "Ann", "3", "0-1")))));
		final Cell[][] cells = new CrossTableView(null, table).cells;
		// Results 1-0, ½-½ and 0-1 give 1½ to the player who drew and won, 1 to the one with a win
		// and a loss, ½ to the one with a draw and a loss; rows after the header hold the name in
		// column 1, points in 6 and the place in 7.
		final String[] expected = { "Ann", "1½", "I", "Bob", "1", "II", "Cid", "½", "III" };
		for (int i = 0; i < 3; i++) {
			assertEquals(expected[3 * i], cells[i + 1][1].text);
			assertEquals(expected[3 * i + 1], cells[i + 1][6].text);
			assertEquals(expected[3 * i + 2], cells[i + 1][7].text);
		}
	}
}
