/*
 * End-to-end tests that each start a TestServer in a fresh temporary directory with a MySQL
 * config, send it console lines such as join, perm and as, and match the printed replies. They
 * cover enabling and disabling, a failed connect, stored balances across joins, the permission
 * levels of /coins, OnlyApiMode, and events seen by another plugin. The last constructor argument
 * is true only where the Bonus plugin is loaded too.
 */
package net.Mivebex.CoinsAPI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.TestServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MivebexMainTest {

    static final String CONFIG = TestServer.MYSQL + "coins\n";
    static final String HELP = "§eUse: §c/coins [<player>] [add|remove|set|reset] [<coins>]";

    @TempDir
    Path dir;

    @Test
    void enableWritesFilesHooksPlaceholderAndStopDisables() throws Exception {
        Files.createDirectories(dir.resolve("plugins/CoinsAPI"));
        // A messages.yml that exists before start must keep its own YourCoins text. The missing
        // CoinsReseted key is added on enable, as checked below.
        Files.writeString(dir.resolve("plugins/CoinsAPI/messages.yml"), "YourCoins: '&7Du hast &e%COINS%'\n");
        TestServer server = new TestServer(dir, CONFIG, false);
        server.expect("[CoinsAPI] §aThe plugin has been successfully activated! §7[v2.0]");
        // The stub PluginManager reports PlaceholderAPI as enabled, so the plugin always takes its
        // placeholder branch here.
        server.expect("[CoinsAPI] PlaceholderAPI is available.");
        assertTrue(Files.readString(dir.resolve("plugins/CoinsAPI/messages.yml")).contains("CoinsReseted:"));
        server.send("join Bob");
        server.run("as Bob coins", "§7Du hast §e100");
        // Only the coins identifier is answered. An unknown one such as x stays in the text as
        // typed.
        server.run("papi Bob Coins: %CoinsAPI_coins% %CoinsAPI_x%", "Coins: 100 %CoinsAPI_x%");
        server.close();
        server.expect("[CoinsAPI] §cThe plugin has been successfully deactivated! §7[v2.0]");
    }

    @Test
    void wrongPasswordMakesNoTableAndPluginStaysEnabled() throws Exception {
        try (TestServer server = new TestServer(dir, TestServer.MYSQL + "wrong\n", false)) {
            server.expect("§cMySQL error: Access denied");
            server.run("coins", HELP);
        }
        // After a failed connect the table must not exist; the check expects null, that is, no
        // matching row.
        assertEquals(null, TestServer.sql("SHOW TABLES LIKE 'CoinsAPI'"));
    }

    @Test
    void playerKeepsCoinsFromFirstJoinAndDeveloperIsGreeted() throws Exception {
        try (TestServer server = new TestServer(dir, CONFIG, false)) {
            server.send("join Bob");
            // The default start amount here is 100. The second join below must not reset the 8
            // that was set.
            server.run("as Bob coins", "[Bob] §7[§6CoinsAPI§7] §7Your Coins: §e100");
            server.run("coins Bob set 8", "auf §68 §aCoins gesetzt.");
            server.send("join Bob");
            server.run("as Bob coins", "Your Coins: §e8");
            server.run("join Dev 00000000-0000-0000-0000-000000000000", "[Dev] §7[§bCoinsDev§7.§bexample§7] §aDieser Server nutzt deine CoinsAPI. [v2.0]");
        }
    }

    @Test
    void coinsCommand() throws Exception {
        try (TestServer server = new TestServer(dir, CONFIG, false)) {
            server.run("coins", "only for players.");
            server.expect(HELP);
            server.send("join Bob");
            server.run("as Bob coins Bob", "[Bob] §7[§6CoinsAPI§7] §cYou dont have Permissions!");
            // CoinsAPI.see.other allows looking up a player but not changing coins. That needs
            // CoinsAPI.admin, as the next lines show.
            server.send("perm Bob CoinsAPI.see.other");
            server.run("as Bob coins Bob", "§7Coins von §7Bob: §e100");
            server.run("as Bob coins Tom", "not online.");
            server.expect(HELP);
            server.run("as Bob coins Bob add 5", "You dont have Permissions!");
            server.send("perm Bob CoinsAPI.admin");
            server.run("as Bob coins Bob add 15", "§615 §aCoins hinzugefügt.");
            server.run("as Bob coins Bob remove 4", "§64 §aCoins entfernt.");
            // A non-number gets the help text and changes nothing, so 100 + 15 − 4 = 111 remains.
            server.run("as Bob coins Bob set five", HELP);
            server.run("as Bob coins Bob", "§e111");
            server.run("as Bob coins Bob reset", "§aThe coins of §7Bob §ahave been reset.");
            // Reset returns the balance to the default 100.
            server.run("as Bob coins Bob", "§e100");
            server.run("coins Tom reset", "not online.");
            server.run("coins Tom add 5", "not online.");
            // An unknown action and an extra argument both fall back to the help text.
            server.run("coins Bob give 5", HELP);
            server.run("coins Bob add 5 6", HELP);
        }
    }

    @Test
    void onlyApiModeAnswersUnknownCommand() throws Exception {
        try (TestServer server = new TestServer(dir, CONFIG + "OnlyApiMode: true\n", false)) {
            // In this mode /coins must answer with the server's unknown-command text.
            server.run("coins", "Unknown command. Type \"/help\" for help.");
        }
    }

    @Test
    void anotherPluginChangesCoinsAndHearsTheEvent() throws Exception {
        try (TestServer server = new TestServer(dir, CONFIG, true)) {
            server.send("join Bob");
            // Changes made through the API by Bonus, and through /coins, both reach the listener:
            // 100 + 10 = 110, 110 − 30 = 80, and reset gives 100 again.
            server.run("bonus Bob", "Bob: 100 -> 110");
            server.run("coins Bob remove 30", "Bob: 110 -> 80");
            server.run("coins Bob reset", "Bob: 80 -> 100");
        }
    }
}
