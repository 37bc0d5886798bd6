/*
 * Holds messages.yml as shared static state, loaded once when the class is first used from a path
 * relative to the server's working directory. saveFile writes the defaults added by
 * MivebexMain.config() back into the file.
 */
package net.Mivebex.CoinsAPI.Files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FloxiiMessages {

    public static File file = new File("plugins/CoinsAPI/messages.yml");
    public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    public static void saveFile() {
        // With copyDefaults on, keys that are missing get their default values written, and values
        // already in the file stay as they are.
        cfg.options().copyDefaults(true);
        try {
            cfg.save(FloxiiMessages.file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
