/*
 * Checks the plugin end to end by typing console lines into a Server built over a temporary
 * plugins folder. Each test then compares what was printed, the files under CoinsAPI/, and the
 * rows of table Coins, which it reads over its own JDBC connection. One Server lives across run
 * calls and is rebuilt on the first line after a stop, so a test can restart the plugin and see
 * that the balances survive. The sql helper bypasses the plugin, so it can both seed balances and
 * check them.
 */
package SpigotMc.ConisAPI;

import static org.junit.jupiter.api.Assertions.*;

import SpigotMc.ConisAPI.Plugin.CoinsAPI;
import SpigotMc.ConisAPI.Plugin.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the plugin through the stand-in server against the coinsapi_test database that .ci/run creates. */
class CoinsAPITest {
	/**
	 * The text a sender gets when the command returns false; the tests expect it only for the
	 * console and for an unknown subcommand.
	 */
	static final String USAGE = "/Coins [add|remove|set] <player> <number> or /Coins CoinsBank";
	/**
	 * JUnit gives each test an empty folder, so the plugin's files start fresh every time.
	 */
	@TempDir
	File plugins;
	/**
	 * Collects everything the server, the console and the players print, with player messages
	 * prefixed by [Name].
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Null until a run line needs a server, and null again after stop, so the next line builds a
	 * new Server, which enables the plugin again.
	 */
	Server server;

	@BeforeEach
	void setUp() throws Exception {
		// Dropping the table, rather than emptying it, makes every test also check that the plugin
		// creates it on enable.
		sql("DROP TABLE IF EXISTS Coins");
		// Host and port are left out so that a test can see the plugin append their defaults while
		// keeping these three values.
		write("MySQL.yml", "user: coinsapi\npass: coinsapi\ndatabase: coinsapi_test\n");
	}

	/** Starts the server if it is down, types the lines and returns what it printed. */
	String run(String... lines) throws Exception {
		// Resetting here makes each call return only its own output.
		out.reset();
		for (String line : lines) {
			if (server == null) {
				// Building the Server enables the plugin at once, so the enable messages belong to
				// the output of whichever run call starts it.
				server = new Server(plugins, new PrintStream(out, true, "UTF-8"));
			}
			// type gives false only for stop. For example, run("join Alice", "stop", "join Alice")
			// enables, disables and enables again, all in one returned string.
			if (!server.type(line)) {
				server.stop();
				server = null;
			}
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	File file(String name) {
		return new File(plugins, "CoinsAPI/" + name);
	}

	/**
	 * The folders must be made here because setUp writes the file before the plugin has created
	 * them.
	 */
	void write(String name, String text) throws Exception {
		file(name).getParentFile().mkdirs();
		Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	String read(String name) throws Exception {
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
	}

	/** Runs the SQL; a query's rows come back as "a=b c=d". */
	String sql(String query) throws Exception {
		StringBuilder rows = new StringBuilder();
		try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/coinsapi_test", "coinsapi", "coinsapi");
				Statement st = c.createStatement()) {
			// execute is true only for a statement with rows, so DROP and UPDATE give "". Two
			// rows, Alice 0 and Bob 10, give "Alice=0 Bob=10", since only the first two columns
			// are read.
			if (st.execute(query)) {
				ResultSet rs = st.getResultSet();
				while (rs.next()) {
					rows.append(rows.length() > 0 ? " " : "").append(rs.getString(1)).append("=").append(rs.getString(2));
				}
			}
		}
		return rows.toString();
	}

	@Test
	void enableFillsMissingKeysKeepsValuesConnectsAndCreatesTable() throws Exception {
		String log = run("join Alice");
		assertTrue(log.contains("Created file Name: §f<§eMySQL.yml§f>\n"));
		assertTrue(log.contains("§aCongratulations the plugin is Enabled :)\n§e§lCoins§a§lAPI§7: §eWe Using §6Spigot/Bukkit §a§l1.8.8 §eVersion\n"));
		assertTrue(log.contains("§aConnected to MySQL\n"));
		// The existing keys keep their order and values; only the missing host and port are added
		// after them.
		assertEquals("user: coinsapi\npass: coinsapi\ndatabase: coinsapi_test\nhost: localhost\nport: 3306\n", read("MySQL.yml"));
		assertEquals("Alice=0", sql("SELECT Player, Coins FROM Coins"));
	}

	@Test
	void missingMySQLYmlGetsTheDefaultsAndAFailedLoginIsReported() throws Exception {
		file("MySQL.yml").delete();
		// Without the file, the written defaults are used, and the test database refuses that
		// login, so enable reports the failure.
		assertTrue(run("stop").contains("§cCould not connect to MySQL: §fAccess denied for user 'root'"));
		assertEquals("host: localhost\nport: 3306\nuser: root\npass: password\ndatabase: database\n", read("MySQL.yml"));
	}

	@Test
	void disable() throws Exception {
		run("join Alice");
		assertEquals("§e§lCoins§a§lAPI§7: §cWroning the plugin is disabled :(\n§e§lCoins§a§lAPI§7: §eWe Using §6Spigot/Bukkit §a§l1.8.8 §eVersion\n", run("stop"));
	}

	@Test
	void joinRegistersOnceAndKeepsTheBalanceAfterARestart() throws Exception {
		// One expected row proves both that the second join adds no row and that the balance of 4
		// outlives the stop.
		run("join Alice", "op Alice", "Alice /Coins set Alice 4", "join Alice", "stop", "join Alice");
		assertEquals("Alice=4", sql("SELECT Player, Coins FROM Coins"));
	}

	@Test
	void joinGivesTheEmeraldWhoseLoreSwitchesAtOneCoin() throws Exception {
		// 0 and then 1 coin show the lore text switching at one coin.
		assertTrue(run("join Alice").contains("Alice slot 8: EMERALD §e§lCoins§a§lAPI §7➟ 0 §e¢ [§ci don`t have coins :c]\n"));
		sql("UPDATE Coins SET Coins = 1");
		assertTrue(run("join Alice").contains("Alice slot 8: EMERALD §e§lCoins§a§lAPI §7➟ 1 §e¢ [§eWeeeeeeew i have cooooooins]\n"));
	}

	@Test
	void joinGivesTheSidebar() throws Exception {
		assertTrue(run("join Alice").contains("Alice sidebar:      §e§lCoins§a§lAPI      | §2  | §7⋆ §e§lCoins | §e⁂ 0 | §3 \n"));
	}

	@Test
	void helpWithoutArguments() throws Exception {
		String log = run("join Alice", "Alice /Coins");
		assertTrue(log.contains("§3/Coins CoinsBank §8, §6see your Coins!\n"));
		assertFalse(log.contains(USAGE));
	}

	String change(String command, String message, int coins) throws Exception {
		// Bob is set to 10 first, so each case starts from a known balance; remove 12 gives -2,
		// which shows there is no floor at 0.
		run("join Alice", "join Bob", "op Alice", "Alice /Coins set Bob 10");
		String log = run("Alice /Coins " + command);
		// startsWith requires the success message to come first, followed at once by Bob's new
		// emerald carrying the new count.
		assertTrue(log.startsWith("[Alice] §7[§e§lCoins§a§lAPI§7] §aSuccessfully " + message + "!\nBob slot 8: EMERALD §e§lCoins§a§lAPI §7➟ " + coins));
		assertTrue(log.contains("Bob sidebar:      §e§lCoins§a§lAPI      | §2  | §7⋆ §e§lCoins | §e⁂ " + coins + " | §3 \n"));
		assertFalse(log.contains(USAGE));
		return sql("SELECT Player, Coins FROM Coins WHERE Player = 'Bob'");
	}

	@Test
	void add() throws Exception {
		assertEquals("Bob=15", change("add Bob 5", "added §eCoins §ato §3Bob §7Coins add 5", 15));
	}

	@Test
	void remove() throws Exception {
		assertEquals("Bob=-2", change("remove Bob 12", "remove §eCoins §ato §3Bob §cCoins remove 12", -2));
	}

	@Test
	void set() throws Exception {
		assertEquals("Bob=7", change("set Bob 7", "set §eCoins §ato §3Bob §6Coins set 7", 7));
	}

	@Test
	void addRemoveAndSetRefuseInOrder() throws Exception {
		run("join Alice", "join Bob", "op Alice");
		// Each subcommand must refuse seven lines in this order: no permission for Bob, no player,
		// unknown Carl, no number, abc, 3000000000 (more than an int holds), and 0.
		for (String sub : new String[] {"add", "remove", "set"}) {
			String c = " /Coins " + sub;
			assertLinesMatch(Arrays.asList(
					"[Bob] §7[§e§lCoins§a§lAPI§7] §cYou don't have permission for this command!",
					"[Alice] §7[§e§lCoins§a§lAPI§7] §cPlease specify a player!",
					"[Alice] §7[§e§lCoins§a§lAPI§7] §4Carl §cCould not found this player",
					"[Alice] §7[§e§lCoins§a§lAPI§7] §cPlease enter a nummber!",
					"[Alice] §7[§e§lCoins§a§lAPI§7] §4abc §cis not a valid nummber!",
					"[Alice] §7[§e§lCoins§a§lAPI§7] §43000000000 §cis not a valid nummber!",
					"[Alice] §7[§e§lCoins§a§lAPI§7] §cplease enter a vaild nummber!"),
					Arrays.asList(run("Bob" + c + " Bob 1", "Alice" + c, "Alice" + c + " Carl 1", "Alice" + c + " Bob",
							"Alice" + c + " Bob abc", "Alice" + c + " Bob 3000000000", "Alice" + c + " Bob 0").split("\n")));
		}
		// No refused line may change a balance.
		assertEquals("Alice=0 Bob=0", sql("SELECT Player, Coins FROM Coins ORDER BY Player"));
	}

	@Test
	void coinsBankOnBothSidesOfOneCoin() throws Exception {
		String log = run("join Alice", "Alice /Coins CoinsBank");
		assertTrue(log.contains("[Alice]                §7You have §c0 §7Coins\n[Alice]       §3§4Oh no! §cYour coins is very low!\n"));
		sql("UPDATE Coins SET Coins = 1");
		log = run("Alice /Coins CoinsBank");
		assertTrue(log.contains("[Alice]                §7You have §61 §7Coins\n[Alice]       §a§lOh Yaaaah! §e§lYou are a businessman lol!\n"));
	}

	@Test
	void consoleIsRefusedAndAnUnknownSubcommandGetsTheUsage() throws Exception {
		run("join Alice");
		// The console is refused and also gets the usage, because the command returns false.
		assertEquals("You must be a player for using this commands\n" + USAGE + "\n", run("/Coins CoinsBank"));
		assertEquals("[Alice] " + USAGE + "\n", run("Alice /Coins foo"));
	}

	@Test
	void apiForOtherPlugins() throws Exception {
		run("join Alice");
		// Dave never joined, so he has no row; the API finds players by UUID alone. His balance
		// goes 0 + 5 − 2 = 3 and is then set to 9.
		Player dave = new Player("Dave");
		assertFalse(CoinsAPI.isRegistered(dave));
		assertEquals(0, CoinsAPI.getCoins(dave));
		CoinsAPI.register(dave);
		assertTrue(CoinsAPI.isRegistered(dave));
		CoinsAPI.addCoins(dave, 5);
		CoinsAPI.removeCoins(dave, 2);
		assertEquals(3, CoinsAPI.getCoins(dave));
		CoinsAPI.setCoins(dave, 9);
		assertEquals("Alice=0 Dave=9", sql("SELECT Player, Coins FROM Coins ORDER BY Player"));
	}

	@Test
	void settingYml() throws Exception {
		run("join Alice");
		Config config = new Config();
		config.setupEditMessage();
		assertTrue(file("Setting.yml").exists());
		config.getEditMessage().addDefault("k", "v");
		config.getEditMessage().options().copyDefaults(true);
		// With copyDefaults on, saving writes the default into the empty file; after the file is
		// edited, a reload picks up w.
		config.SaveEditMessage();
		assertEquals("k: v\n", read("Setting.yml"));
		write("Setting.yml", "k: w\n");
		config.ReloadEditMessage();
		assertEquals("w", config.getEditMessage().getString("k"));
	}
}
