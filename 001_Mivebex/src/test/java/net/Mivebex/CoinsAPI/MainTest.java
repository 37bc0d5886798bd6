/*
 * End-to-end tests that each start a TestServer in a fresh temporary directory with a MySQL
 * config, drive it with console lines such as join, perm and as, and match what it prints. The
 * last constructor argument is true only in the test that also loads the Bonus plugin. The
 * database checks go through TestServer.sql.
 */
package net.Mivebex.CoinsAPI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.TestServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	
	/**
	 * The password line differs between tests: coins here, wrong in the test that expects "Access
	 * denied".
	 */
	static final String CONFIG = TestServer.MYSQL + "coins\n";
	static final String USAGE = "§eNutze: §c/coins [<Name>] [add|remove|set|reset] [<Coins>]";
	
	@TempDir
	Path dir;
	
	@Test
	void enableWritesConfigAndTableAndStopDisables() throws Exception {
		// StartCoins: 7 is given up front so the test can see that the written config.yml keeps a
		// value already set next to the Prefix default.
		TestServer server = new TestServer(dir, CONFIG + "StartCoins: 7\n", false);
		server.expect("§7[§6CoinsAPI§7] §aDie CoinsAPI wurde erfolgreich aktiviert! §7[1.0]");
		String config = Files.readString(dir.resolve("plugins/CoinsAPI/config.yml"));
		assertTrue(config.contains("Prefix: '&7[&6CoinsAPI&7]'") && config.contains("StartCoins: 7"), config);
		assertEquals("CoinsSystem", TestServer.sql("SHOW TABLES LIKE 'CoinsSystem'"));
		server.close();
		server.expect("§cDie CoinsAPI wurde erfolgreich deaktiviert! §7[1.0]");
	}
	
	@Test
	void wrongPasswordIsReportedAndPluginStaysEnabled() throws Exception {
		try (TestServer server = new TestServer(dir, TestServer.MYSQL + "wrong\n", false)) {
			server.expect("§cMySQL-Fehler: Access denied");
			server.run("coins", USAGE);
		}
	}
	
	@Test
	void playerKeepsCoinsFromFirstJoin() throws Exception {
		try (TestServer server = new TestServer(dir, CONFIG, false)) {
			server.send("join Bob");
			// With no StartCoins set, a new player starts at 50. The second join must not reset
			// the 8 that was set.
			server.run("as Bob coins", "[Bob] §7[§6CoinsAPI§7] §7Deine Coins: §e50");
			server.run("coins Bob set 8", "auf §68 §aCoins gesetzt.");
			server.send("join Bob");
			server.run("as Bob coins", "Deine Coins: §e8");
		}
	}
	
	@Test
	void consoleAndOtherPlayers() throws Exception {
		try (TestServer server = new TestServer(dir, CONFIG, false)) {
			server.run("coins", "nur für Spieler!");
			server.expect(USAGE);
			server.send("join Bob");
			// Looking up any player by name, even oneself, needs CoinsAPI.other. Without it the
			// reply is "keine Rechte".
			server.run("as Bob coins Bob", "[Bob] §7[§6CoinsAPI§7] §cDu hast dafür keine Rechte!");
			server.send("perm Bob CoinsAPI.other");
			server.run("as Bob coins Bob", "§7Coins von §7Bob: §e50");
			server.run("as Bob coins Tom", "nicht online!");
			server.expect(USAGE);
		}
	}
	
	@Test
	void adminCommands() throws Exception {
		try (TestServer server = new TestServer(dir, CONFIG, false)) {
			server.send("join Bob");
			server.run("as Bob coins Bob reset", "keine Rechte!");
			server.send("perm Bob CoinsAPI.admin");
			server.run("as Bob coins Bob add 15", "§615 §aCoins hinzugefügt.");
			server.run("as Bob coins Bob remove 4", "§64 §aCoins entfernt.");
			// 50 + 15 − 4 = 61. The reset below brings it back to the start amount of 50.
			server.run("coins Bob", "§e61");
			server.run("as Bob coins Bob reset", "§awurden resettet.");
			server.run("coins Bob", "§e50");
			server.run("coins Tom reset", "nicht online!");
			server.run("coins Tom add 5", "nicht online!");
			// An unknown action, an extra argument and a non-number each get the usage text
			// instead of a change.
			server.run("coins Bob give 5", USAGE);
			server.run("coins Bob add 5 6", USAGE);
			server.run("coins Bob add five", USAGE);
		}
	}
	
	@Test
	void facadeServesAnotherPlugin() throws Exception {
		try (TestServer server = new TestServer(dir, CONFIG, true)) {
			server.send("join Bob");
			// The bonus adds 10 to the starting 50, giving 60, and the plugin's own reset then
			// reads 50.
			server.run("bonus Bob", "Bonus: 60");
			server.expect("Reset: 50");
		}
	}
}
