/*
 * Holds parties.yml from the plug-in's data folder as one static configuration shared by all
 * callers. setup creates the folder and an empty file when they are missing, then loads the file.
 * saveParty writes partyConfig back and reloadParty rereads the file, so both need setup to have
 * run first.
 */
package me.coded.dropparty.config;

import java.io.File;
import java.io.IOException;

import me.coded.dropparty.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The party file, parties.yml in the plug-in's data folder.
 */
public class ConfigManager {
    public static FileConfiguration partyConfig;
    private static File partyFile;

    public void setup() {
        Main m = Main.getInstance();
        if (!m.getDataFolder().exists()) {
            m.getDataFolder().mkdirs();
        }
        partyFile = new File(m.getDataFolder(), "parties.yml");
        if (!partyFile.exists()) {
            try {
                partyFile.createNewFile();
            } catch (IOException e) {
                // The failure is only printed; setup still goes on to load whatever the file
                // holds.
                e.printStackTrace();
            }
        }
        partyConfig = YamlConfiguration.loadConfiguration(partyFile);
    }

    public static void saveParty() {
        try {
            partyConfig.save(partyFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void reloadParty() {
        partyConfig = YamlConfiguration.loadConfiguration(partyFile);
    }
}
