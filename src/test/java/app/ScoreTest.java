package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.TextField;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// The local table is read first, while the store is fresh.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScoreTest {

	private static Process server;
	private static MenuCanvas menu;

	@BeforeClass
	public static void startServerAndPhone() throws Exception {
		// Port 0 picks a free port. It is closed so the score server can bind the same number.
		ServerSocket socket = new ServerSocket(0);
		String port = String.valueOf(socket.getLocalPort());
		socket.close();
		// the score server stand-in, started as the README starts it
		server = new ProcessBuilder("java", "stubs/scoreserver/ScoreServer.java", port).redirectErrorStream(true).start();
		// Blocks until the server prints its first line, so it listens before the phone starts.
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		// the game's requests go to the stand-in through the proxy setting of the emulator's JVM
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		menu = Phone.startAtMainMenu();
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	// Opens Score from the main menu.
	private static ScoreCanvas openScore() throws Exception {
		// The press count assumes Play is selected after showMainMenu, so one down reaches Score.
		menu.showMainMenu();
		Phone.press(-2, -5);
		return Phone.waitFor(ScoreCanvas.class);
	}

	// Opens the heading list over the table and picks the heading at this index.
	private static void pickHeading(int index) throws Exception {
		// -6 opens the list of four headings, where index 0 is the local table.
		Phone.press(-6);
		assertEquals(4, menu.list.itemCount);
		for (int i = 0; i < index; i++)
			Phone.press(-2);
		Phone.press(-5);
		// Waits up to 10 seconds for the table to load.
		for (int i = 0; i < 200 && ScoreCanvas.isLoading; i++)
			Thread.sleep(50);
	}

	private static void submit(String name, int score) throws Exception {
		new ScoreSubmitForm(menu.gameCanvas).setupForm(score);
		ScoreSubmitForm form = Phone.waitFor(ScoreSubmitForm.class);
		((TextField) form.get(0)).setString(name);
		Phone.command("Submit");
		Phone.waitFor(MenuCanvas.class);
	}

	@Test
	public void localTableShowsTenRowsHighestFirst() throws Exception {
		openScore();
		for (int i = 0; i < 10; i++) {
			assertEquals("*****" + (i + 1), ScoreStore.names[i]);
			assertEquals(0, ScoreStore.scores[i]);
		}
		// 30 beats every 0, so Cy takes row 0 and the table keeps ten rows.
		menu.scoreStore.saveScore("Cy", 30);
		ScoreCanvas scores = openScore();
		assertEquals(10, ScoreStore.names.length);
		assertEquals("Cy", ScoreStore.names[0]);
		assertEquals(30, ScoreStore.scores[0]);
		// the right soft key goes back to the main menu
		Phone.press(-7);
		assertEquals(menu, Phone.waitFor(MenuCanvas.class));
		assertEquals(0, scores.selectedScreen);
	}

	@Test
	public void onlineTablesShowTheServersScoresHighestFirst() throws Exception {
		ScoreCanvas scores = openScore();
		// the stand-in holds no score yet: the alert shows and the table goes back to local
		pickHeading(1);
		assertTrue(Phone.waitFor(Alert.class) != null);
		assertEquals(0, scores.selectedScreen);

		// The é and & check that the name is URL-encoded on submit and that the &amp; in the
		// server's XML is decoded back.
		submit("Zo\u00e9&Al", 50);
		submit("Bob", 70);
		// Both scores were sent today, so they fall in every day, month and year period.
		for (int heading = 1; heading <= 3; heading++) {
			openScore();
			pickHeading(heading);
			assertEquals(heading, scores.selectedScreen);
			assertEquals(Arrays.asList("Bob", "Zo\u00e9&Al"), ScoreTable.nameColumn);
			assertEquals(Arrays.asList("70", "50"), ScoreTable.scoreColumn);
			assertEquals(Arrays.asList("Unknown", "Unknown"), ScoreTable.countryColumn);
		}
		// a table address that its server moves on with a 302 is followed to the new address
		HttpServer moved = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		moved.createContext("/", exchange -> {
			exchange.getResponseHeaders().set("Location", "http://scores.example/misc/getscore.aspx?date="
					+ LocalDate.now() + "&Pid=PRODUCT_ID&sort=year&totalRec=10");
			// -1 sends no body.
			exchange.sendResponseHeaders(302, -1);
			exchange.close();
		});
		moved.start();
		try {
			String reply = new HttpFetcher().fetchUrl("http://127.0.0.1:" + moved.getAddress().getPort() + "/");
			assertTrue(reply, reply.startsWith("<Root><Score><Name>Bob</Name>"));
		} finally {
			moved.stop(0);
		}
		// the right soft key closes the list, then goes back to the main menu
		Phone.press(-6, -7);
		assertEquals(scores, Phone.current());
		Phone.press(-7);
		assertEquals(menu, Phone.waitFor(MenuCanvas.class));
	}
}
