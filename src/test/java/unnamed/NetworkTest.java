/*
 * Checks the binary packets by writing them to a byte array and reading them back, then plays
 * whole internet games against StubServer on a local port: the program reaches it through its
 * proxy settings, while a second NetworkClient plays Black by sending requests itself. A listener
 * copies every GameSession event into a queue and the test waits for them in order, while board
 * commands go through AppContext on the Swing thread. Settings and GameSession are shared
 * singletons, so the finally block turns the proxy off again and stops the server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import stub.StubServer;

// The wire format, and internet play against the stand-in server through the proxy setting.
public class NetworkTest {

	/**
	 * Any packet body is framed with the REQUEST_PLAY header here; the header must read back
	 * unchanged, and the -1 from in.read() proves the copy consumed every byte.
	 */
	static Packet roundTrip(Packet packet, Packet copy) throws Exception {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		StreamCodec.writePacketHeader(out, PacketType.REQUEST_PLAY);
		packet.write(out);
		final ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
		assertEquals(PacketType.REQUEST_PLAY, StreamCodec.readPacketHeader(in));
		copy.read(in);
		assertEquals(-1, in.read());
		return copy;
	}

	@Test
	public void packetsAreReadBackAsWritten() throws Exception {
		// Moves mix a short string, one of 250 characters cycling a to z, and an empty one, and
		// must come back equal in order.
		final StringBuilder longText = new StringBuilder();
		for (int i = 0; i < 250; i++)
			longText.append((char) ('a' + i % 26));
		final GameRequest request = new GameRequest();
		request.login = "Guest1";
		// Cyrillic text checks non-ASCII strings, and the null opponent must read back as null
		// rather than empty.
		request.password = "Пароль";
		request.timeLimit = 299000;
		request.opponent = null;
		request.color = 3;
		request.moves.addAll(Arrays.asList("hi", longText.toString(), ""));
		final GameRequest requestCopy = (GameRequest) roundTrip(request, new GameRequest());
		assertEquals("Пароль", requestCopy.password);
		assertEquals(299000, requestCopy.timeLimit);
		assertNull(requestCopy.opponent);
		assertEquals(3, requestCopy.color);
		assertEquals(request.moves, requestCopy.moves);

		final BoardListing listing = new BoardListing();
		listing.type = 6;
		listing.boards = new ArrayList(Arrays.asList(new BoardInfo(2, 1, 3), new BoardInfo(31, 0, 65535)));
		listing.boardNames = new HashMap();
		listing.boardNames.put(Integer.valueOf(11), "1 waiting");
		final BoardListing listingCopy = (BoardListing) roundTrip(listing, new BoardListing());
		assertEquals(6, listingCopy.type);
		final BoardInfo info = (BoardInfo) listingCopy.boards.get(1);
		assertEquals(31, info.getGameType());
		assertEquals(65535, info.getSecondCount());
		assertEquals("1 waiting", listingCopy.boardNames.get(Integer.valueOf(11)));
		// A key that was never put must stay absent after the round trip.
		assertNull(listingCopy.boardNames.get(Integer.valueOf(1)));
	}

	// the other player: a client of its own that sends its requests directly
	static Packet send(NetworkClient client, Packet request, int port) throws ProtocolException {
		// The packet is serialized and posted to the local server on the given port, and the reply
		// is returned as a Packet.
		return client.exchange(NetworkClient.serialize(request), "127.0.0.1", port);
	}

	/**
	 * StubServer reads these fields as: password the name returned in PlayerStatistics, opponent
	 * the move, timeLimit the mover's clock in ms, color the result with 0 for none, and moves the
	 * chat lines; here the clock is always sent as 60000.
	 */
	static GameResponse play(NetworkClient client, PlayerStatistics login, String move, int result, String chat, int port) throws ProtocolException {
		final GameRequest request = new GameRequest();
		request.login = login.login;
		request.password = login.name;
		request.timeLimit = 60000;
		request.opponent = move;
		request.color = result;
		if (chat != null)
			request.moves.add(chat);
		return (GameResponse) send(client, request, port);
	}

	/**
	 * Events of other types are skipped; if 20 s pass with no event at all, the test fails naming
	 * the type it waited for.
	 */
	static Object[] next(BlockingQueue<Object[]> events, EventType type) throws InterruptedException {
		for (Object[] event; (event = events.poll(20, TimeUnit.SECONDS)) != null;)
			if (event[0] == type)
				return event;
		fail("no " + type);
		return null;
	}

	@Test
	public void twoPlayersArePairedAndPlay() throws Exception {
		// Port 0 lets the system choose a free port, read back from the server's address.
		final HttpServer server = StubServer.start(0);
		final int port = server.getAddress().getPort();
		final Settings settings = Settings.getInstance();
		// The program's requests go through the proxy setting to this local port.
		settings.proxyEnabled = true;
		settings.setProxyHost("127.0.0.1");
		settings.setProxyPort(port);
		settings.setGameType(2);
		settings.setPlayerMode(PlayerMode.TWO_PLAYERS);
		settings.setMoveDelay(0);
		final BlockingQueue<Object[]> events = new LinkedBlockingQueue<Object[]>();
		final GameSession session = GameSession.getInstance();
		try {
			// The listener is added before connect on the same Swing call, so no event of the
			// session is missed.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					session.addListener(new Callback() {
						public void accept(Object source, Object type, Object data) {
							events.add(new Object[] { type, data });
						}
					});
					session.connect(2, null, null);
				}
			});
			// The program is first on the board, so the server makes it White; its login arrives
			// with SERVER_STARTED.
			final String white = ((ServerInfo) next(events, EventType.SERVER_STARTED)[1]).name;

			final NetworkClient other = new NetworkClient();
			final LoginRequest login = new LoginRequest();
			login.gameType = 2;
			login.timeControl = 2;
			login.newGame = true;
			// This request joins the waiting board of the same type and time control; the answer
			// names the opponent's login in email, and subscribed is false because Black is not
			// the board's first player.
			final PlayerStatistics black = (PlayerStatistics) send(other, login, port);
			assertEquals(white, black.email);
			assertFalse(black.subscribed);
			next(events, EventType.CONNECTED);
			// Time of pairing, from which White's used clock time is measured.
			final long connected = System.currentTimeMillis();
			assertTrue(session.isConnected());
			assertEquals(black.login, session.getOpponentName());

			// White's move on the board reaches Black with White's clock, charged for the time White took
			Thread.sleep(1500);
			final long moved = System.currentTimeMillis();
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					// both clocks show the time left of "1 minute"
					final ClockLabels clocks = (ClockLabels) new ClockPanel().getClockPanel();
					assertTrue(clocks.whiteTime.getText().matches("0[01]:\\d\\d") && clocks.blackTime.getText().matches("0[01]:\\d\\d"));
					assertEquals(GameState.MAN, AppContext.getInstance().getState());
					AppContext.getInstance().execute(GameCommand.MAKE_MOVE, "c3-d4");
				}
			});
			GameResponse response = null;
			// Black polls up to 40 times, 250 ms apart; only the first poll carries the chat line,
			// and the loop ends on a reply that names a move.
			for (int i = 0; i < 40 && (response = play(other, black, null, 0, i == 0 ? "hello" : null, port)).name == null; i++)
				Thread.sleep(250);
			assertEquals("c3-d4", response.name);
			// gameId carries White's remaining clock: after waiting 1500 ms, it must be positive
			// and no more than 60000 less the time from pairing to the move.
			assertTrue(response.gameId > 0 && response.gameId <= 60000 - (moved - connected));
			// while the board waits for Black, it takes no move
			assertEquals(GameState.NETWORK, AppContext.getInstance().getState());
			assertTrue(AppContext.getInstance().isBusy());

			// Black's move and chat line reach White's board and chat
			play(other, black, "f6-g5", 0, null, port);
			// The chat line comes as a list holding it alone.
			assertEquals(Arrays.asList("hello"), next(events, EventType.CHAT_MESSAGE)[1]);
			for (int i = 0; i < 40 && AppContext.getInstance().getState() != GameState.MAN; i++)
				Thread.sleep(250);
			// Black's f6-g5 has reached White's board once g5 holds a black man.
			assertTrue(AppContext.getInstance().getBoard().serializeBoard().contains(" g5#b"));

			// White stops while its move is made on the board, and still before it is sent: the move goes
			// out, then the loss
			session.client.cancelled = true;
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					AppContext.getInstance().execute(GameCommand.MAKE_MOVE, "d4-e5");
					session.disconnect();
				}
			});
			Thread.sleep(1000);
			session.client.cancelled = false;
			for (int i = 0; i < 40 && (response = play(other, black, null, 0, null, port)).name == null; i++)
				Thread.sleep(250);
			assertEquals("d4-e5", response.name);
			// The move comes with result 0; the server keeps a result sent without a move until
			// the queued moves are out, so a later poll gives the result 2.
			assertEquals(0, response.type);
			for (int i = 0; i < 40 && (response = play(other, black, null, 0, null, port)).type == 0; i++)
				Thread.sleep(250);
			assertEquals(2, response.type);
			next(events, EventType.STOPPED);

			// a new game, and Black resigns it: the end reaches White
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					session.connect(2, null, null);
				}
			});
			next(events, EventType.SERVER_STARTED);
			// newGame is still true, so the server finds Black by this login and password, takes
			// it off any old board and pairs it with the waiting White.
			login.username = black.login;
			login.password = black.name;
			send(other, login, port);
			next(events, EventType.CONNECTED);
			// Result 1 sent without a move ends the game for White: its session stops, reports
			// GAME_OVER with 1 and leaves network play.
			play(other, black, null, 1, null, port);
			next(events, EventType.STOPPED);
			assertEquals(Integer.valueOf(1), next(events, EventType.GAME_OVER)[1]);
			assertFalse(session.isNetworkGame());
		} finally {
			settings.proxyEnabled = false;
			server.stop(0);
		}
	}

	@Test
	public void wrongVersionIsIncompatible() throws Exception {
		final HttpServer server = StubServer.start(0);
		try {
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			// A hand-built request with an older version string, the statistics type and one body
			// byte; the server answers INCOMPATIBLE_VERSION for any request it fails to read or
			// does not know, and exchange must raise it as a ProtocolException.
			StreamCodec.writeString(out, "3.9.3");
			StreamCodec.writeEnum(out, PacketType.REQUEST_STATISTICS, PacketType.copyValues());
			out.write(2);
			new NetworkClient().exchange(out.toByteArray(), "127.0.0.1", server.getAddress().getPort());
			fail();
		} catch (ProtocolException e) {
			assertEquals(ErrorType.INCOMPATIBLE_VERSION, e.getErrorType());
		} finally {
			server.stop(0);
		}
	}
}
