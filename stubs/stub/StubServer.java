// Stand-in for the game's internet server, which is not part of this program and cannot be had here.
// A plain-JDK HTTP server on 127.0.0.1 that speaks the program's protocol with its own packet classes:
// each request is a GET whose query "messages" holds the request in hex, the answer body is the
// response. It pairs two waiting players of the same game type and time control, relays their moves,
// clocks, results and chat, answers statistics from its state and drops players silent for 15 s.
// The program reaches it through its HTTP proxy setting (Settings > Internet, or in tabletop.ini:
// http_proxy_enabled = true, http_proxy = 127.0.0.1, http_proxy_port = 8080).
// Start: java -cp target/tabletop.jar stub.StubServer [port]

package stub;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import unnamed.BoardInfo;
import unnamed.BoardListing;
import unnamed.ErrorResponse;
import unnamed.GameRequest;
import unnamed.GameResponse;
import unnamed.LoginRequest;
import unnamed.Packet;
import unnamed.PacketType;
import unnamed.PlayerStatistics;
import unnamed.StatisticsRequest;
import unnamed.ResponseCode;
import unnamed.StreamCodec;

public final class StubServer implements HttpHandler {

	static final long SILENCE_MS = 15000;

	// a player and what waits to be sent to it
	static final class Player {
		String login, password;
		Board board;
		long lastSeen;
		final List<String[]> moves = new ArrayList<>(); // move, clock, the result sent with it
		final List<String> chat = new ArrayList<>();
		int result;
	}

	// a board: waiting for Black while black is null
	static final class Board {
		int gameType, timeControl;
		Player white, black;

		Player opponent(Player player) {
			return player == white ? black : white;
		}
	}

	private final Map<String, Player> players = new HashMap<>();
	private final List<Board> boards = new ArrayList<>();
	private int guests;

	public static HttpServer start(int port) throws IOException {
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new StubServer());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		final HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Stand-in game server on " + server.getAddress());
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		byte[] body;
		try {
			final String query = exchange.getRequestURI().getRawQuery();
			final String hex = query.substring(query.indexOf('=') + 1);
			final byte[] request = new byte[hex.length() / 2];
			for (int i = 0; i < request.length; i++)
				request[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			synchronized (this) {
				body = answer(new ByteArrayInputStream(request));
			}
		} catch (Exception e) {
			body = error(ResponseCode.INCOMPATIBLE_VERSION);
		}
		exchange.sendResponseHeaders(200, body.length);
		final OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private byte[] answer(InputStream in) throws Exception {
		final long now = System.currentTimeMillis();
		dropSilentPlayers(now);
		final PacketType type = StreamCodec.readPacketHeader(in);
		switch (type) {
			case REQUEST_STATISTICS: {
				final StatisticsRequest request = new StatisticsRequest();
				request.read(in);
				return write(PacketType.RESULT_STATISTICS, statistics(request.gameType));
			}
			case REQUEST_CREATE_GAME: {
				final LoginRequest request = new LoginRequest();
				request.read(in);
				return createGame(request, now);
			}
			case REQUEST_PLAY: {
				final GameRequest request = new GameRequest();
				request.read(in);
				return play(request, now);
			}
			default:
				return error(ResponseCode.INCOMPATIBLE_VERSION);
		}
	}

	private BoardListing statistics(int gameType) {
		final BoardListing listing = new BoardListing();
		listing.type = gameType;
		listing.boards = new ArrayList();
		listing.boardNames = new HashMap();
		for (int type = 1; type <= 31; type++) {
			int waiting = 0, playing = 0;
			for (final Board board : boards) {
				if (board.gameType == type) {
					if (board.black == null)
						waiting++;
					else
						playing++;
				}
				if (board.gameType == type && type == gameType && board.black == null) {
					final Integer key = Integer.valueOf(board.timeControl);
					final Integer count = (Integer) listing.boardNames.get(key);
					listing.boardNames.put(key, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
				}
			}
			if (waiting + playing > 0)
				listing.boards.add(new BoardInfo(type, waiting, playing));
		}
		for (final Object key : new ArrayList(listing.boardNames.keySet()))
			listing.boardNames.put(key, listing.boardNames.get(key) + " waiting");
		return listing;
	}

	private byte[] createGame(LoginRequest request, long now) throws IOException {
		Player player = request.username == null ? null : players.get(request.username);
		if (request.newGame) {
			if (player != null && !player.password.equals(request.password))
				return error(ResponseCode.INVALID_LOGIN_PASSWORD);
			if (player == null) {
				player = new Player();
				player.login = request.username != null ? request.username : "Guest" + (++guests);
				player.password = request.password != null ? request.password : Long.toHexString(Double.doubleToLongBits(Math.random()));
				players.put(player.login, player);
			}
			leave(player);
			for (final Board board : boards)
				if (board.black == null && board.gameType == request.gameType && board.timeControl == request.timeControl) {
					board.black = player;
					player.board = board;
					break;
				}
			if (player.board == null) {
				final Board board = new Board();
				board.gameType = request.gameType;
				board.timeControl = request.timeControl;
				board.white = player;
				boards.add(board);
				player.board = board;
			}
		} else if (player == null || !player.password.equals(request.password)) {
			return error(ResponseCode.INVALID_LOGIN_PASSWORD);
		} else if (player.board == null) {
			return error(ResponseCode.BOARD_DOESNT_EXIST);
		}
		player.lastSeen = now;

		final PlayerStatistics statistics = new PlayerStatistics();
		final Player opponent = player.board.opponent(player);
		statistics.login = player.login;
		statistics.name = player.password;
		statistics.email = opponent == null ? null : opponent.login;
		statistics.subscribed = player == player.board.white;
		return write(PacketType.RESULT_CREATE_GAME, statistics);
	}

	private byte[] play(GameRequest request, long now) throws IOException {
		final Player player = players.get(request.login);
		if (player == null || !player.password.equals(request.password))
			return error(ResponseCode.INVALID_LOGIN_PASSWORD);
		if (player.board == null)
			return error(ResponseCode.BOARD_DOESNT_EXIST);
		player.lastSeen = now;

		// what is sent to an opponent who has left the board is dropped
		final Player opponent = player.board.opponent(player);
		if (opponent != null && opponent.board == player.board) {
			if (request.opponent != null)
				opponent.moves.add(new String[] { request.opponent, Integer.toString(request.timeLimit), Integer.toString(request.color) });
			opponent.chat.addAll(request.moves);
			// a result sent without a move reaches the opponent after its moves, on its own
			if (request.color != 0 && request.opponent == null)
				opponent.result = request.color;
		}

		final GameResponse response = new GameResponse();
		if (!player.moves.isEmpty()) {
			final String[] move = player.moves.remove(0);
			response.name = move[0];
			response.gameId = Integer.parseInt(move[1]);
			response.type = Integer.parseInt(move[2]);
		} else
			response.type = player.result;
		response.entries.addAll(player.chat);
		player.chat.clear();

		// the game is over for this player after its last message, or after the result reached it
		if (request.color != 0 || response.type != 0)
			leave(player);
		return write(PacketType.RESULT_PLAY, response);
	}

	// the player leaves its board; a board whose players both left goes
	private void leave(Player player) {
		final Board board = player.board;
		if (board == null)
			return;
		player.board = null;
		player.moves.clear();
		player.chat.clear();
		player.result = 0;
		final Player opponent = board.opponent(player);
		if (opponent == null || opponent.board != board)
			boards.remove(board);
	}

	private void dropSilentPlayers(long now) {
		for (final Iterator<Player> it = players.values().iterator(); it.hasNext();) {
			final Player player = it.next();
			if (now - player.lastSeen <= SILENCE_MS)
				continue;
			final Board board = player.board;
			if (board != null) {
				final Player opponent = board.opponent(player);
				if (opponent != null && opponent.board == board && opponent.result == 0)
					opponent.result = opponent == board.white ? 1 : 2;
				leave(player);
			}
			it.remove();
		}
	}

	private static byte[] error(ResponseCode code) throws IOException {
		final ErrorResponse response = new ErrorResponse();
		response.code = code;
		return write(PacketType.RESULT_ERROR, response);
	}

	private static byte[] write(PacketType type, Packet packet) throws IOException {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		StreamCodec.writePacketHeader(out, type);
		packet.write(out);
		return out.toByteArray();
	}
}
