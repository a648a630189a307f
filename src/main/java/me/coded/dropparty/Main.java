/*
 * Plugin entry point. On enable it registers the two command executors and their listeners, sets
 * up the party config, and then creates a DropParty for each configured party that passes
 * canBeLoaded. On disable it empties the loaded list and clears each party's firework, chest and
 * item-drop collections.
 */
package me.coded.dropparty;

import me.coded.dropparty.Handlers.DropParty;
import me.coded.dropparty.Region.ManagerListener;
import me.coded.dropparty.config.ConfigManager;
import me.coded.dropparty.config.config;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    private ConfigManager cfgm;


    /**
     * Set at the start of onEnable, so getInstance returns null before the plugin is enabled.
     */
    private static Main instance;

    @Override
    public void onEnable() {
        instance = this;

        saveDefaultConfig();
        // One instance serves as both command executor and chat listener so they share giveaway state
        Giveaway giveaway = new Giveaway();
        getCommand("dropparty").setExecutor(new Command());
        getCommand("giveaway").setExecutor(giveaway);
        Bukkit.getPluginManager().registerEvents(new ManagerListener(), this);
        Bukkit.getPluginManager().registerEvents(giveaway, this);
        // Must run before loadParties, which reads ConfigManager.partyConfig.
        loadConfigManager();


        loadParties();


    }

    /**
     * Runs setup, saveParty and reloadParty in that order on a new ConfigManager.
     */
    public void loadConfigManager() {
        this.cfgm = new ConfigManager();
        this.cfgm.setup();
        ConfigManager.saveParty();
        this.cfgm.reloadParty();
    }

    public void loadParties() {

        // A missing Parties section means no party has been saved, so nothing is created.
        if (ConfigManager.partyConfig.getConfigurationSection("Parties") == null) {
            return;
        } else

            for (String s : ConfigManager.partyConfig.getConfigurationSection("Parties").getKeys(false)) {
                // Parties rejected by canBeLoaded stay in the config but are not created.
                if (config.canBeLoaded(s)) {
                    new DropParty(s, config.getDropDelay(s), config.getMaxDropStack(s), config.getItemPos1Loc(s), config.getItemPos2Loc(s), config.getChestPos1Loc(s), config.getChestPos2Loc(s));
                }
            }
    }

    @Override
    public void onDisable() {

        DropParty.loaded.clear();
        for (DropParty party : DropParty.getDropParties()) {

            party.Firework.clear();
            party.Chests.clear();
            party.ItemDropLocation.clear();

        }
    }

    public static Main getInstance() {
        return instance;
    }
}
