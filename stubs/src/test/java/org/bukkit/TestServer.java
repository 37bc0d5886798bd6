// Test helper: runs the stand-in server with the module's plug-in against the database of .ci/run.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TestServer implements AutoCloseable {

    public static final String MYSQL = "MySQL:\n  database: coinstest\n  user: coins\n  password: ";

    private final Process process;
    private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();

    /** Drops the tables first. With bonus, the tests' jar is a plug-in too (see its plugin.yml). */
    public TestServer(Path dir, String config, boolean bonus) throws Exception {
        sql("DROP TABLE IF EXISTS CoinsSystem, CoinsAPI");
        Path folder = Files.createDirectories(dir.resolve("plugins/CoinsAPI"));
        Files.copy(Path.of("target/CoinsAPI.jar"), folder.resolveSibling("CoinsAPI.jar"));
        Files.writeString(folder.resolve("config.yml"), config);
        if (bonus) {
            Files.copy(Path.of("target/CoinsAPI-tests.jar"), folder.resolveSibling("Bonus.jar"));
        }
        process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-jar",
                Path.of("../stubs/target/server.jar").toAbsolutePath().toString()).directory(dir.toFile()).redirectErrorStream(true).start();
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).lines().forEach(lines::add));
        reader.setDaemon(true);
        reader.start();
    }

    public void send(String line) throws Exception {
        process.getOutputStream().write((line + "\n").getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().flush();
    }

    /** Waits for a console line that holds text, passing over the lines before it. */
    public void expect(String text) throws Exception {
        String line;
        do {
            line = lines.poll(20, TimeUnit.SECONDS);
            System.out.println(line);
        } while (line != null && !line.contains(text));
        if (line == null) {
            throw new AssertionError("No line holds " + text);
        }
    }

    public void run(String line, String answer) throws Exception {
        send(line);
        expect(answer);
    }

    /** Sends stop and checks that the server ends. */
    @Override
    public void close() throws Exception {
        if (process.isAlive()) {
            send("stop");
        }
        if (!process.waitFor(20, TimeUnit.SECONDS)) {
            throw new AssertionError("The server did not stop.");
        }
    }

    public static String sql(String sql) throws Exception {
        try (Connection con = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/coinstest", "coins", "coins")) {
            Statement st = con.createStatement();
            ResultSet rs = st.execute(sql) ? st.getResultSet() : null;
            return rs != null && rs.next() ? rs.getString(1) : null;
        }
    }
}
