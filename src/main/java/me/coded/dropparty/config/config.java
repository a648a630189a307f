package me.coded.dropparty.config;

import me.coded.dropparty.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;

/**
 * Wraps the plugin's main config and the party config held by ConfigManager in static helpers.
 * Messages get their & colour codes translated. Each party's drop delay, stack cap and two corner
 * pairs are written under Parties.<name> and saved at once. The getters read the same keys back
 * and rebuild corner locations from the stored world name and coordinate text, so each getter
 * needs its matching setter to have run first.
 */
public class config {
    /**
     * Read once when the class loads, so Main.getInstance() must already return the plugin before
     * any method here is first used.
     */
    private static Main m = Main.getInstance();

    public static String getPrefix() {
        return getString("Prefix");
    }

    public static String getString(String path) {
        return translate(m.getConfig().getString(path));
    }

    public static String translate(String msg) { return ChatColor.translateAlternateColorCodes('&', msg);}

    public static void addDropParty(String name, int dropDelay, int maxItemStackDrop) {
        // Makes sure the Parties section exists before the per-party keys are set beneath it.
        if (ConfigManager.partyConfig.getConfigurationSection("Parties") == null) {
            ConfigManager.partyConfig.createSection("Parties");
        }
        ConfigManager.partyConfig.set("Parties." + name + ".Item Drop Delay", dropDelay);
        ConfigManager.partyConfig.set("Parties." + name + ".MaxItemStackDrop", maxItemStackDrop);
        ConfigManager.saveParty();
    }

    public static void setChests(String name, Location pos1, Location pos2) {
        ConfigManager.partyConfig.set("Parties." + name + ".Chests.World", pos1.getWorld().getName());
        // Only block coordinates are kept, as the text "x,y,z"; a corner at (10.7, 64, -3.2) is
        // stored as "10,64,-4" because getBlockZ rounds down.
        ConfigManager.partyConfig.set("Parties." + name + ".Chests.Pos1", pos1.getBlockX() +","+pos1.getBlockY()+","+pos1.getBlockZ());
        ConfigManager.partyConfig.set("Parties." + name + ".Chests.Pos2", pos2.getBlockX() +","+pos2.getBlockY()+","+pos2.getBlockZ());
        ConfigManager.saveParty();
    }

    public static void setItemSpawn(String name, Location pos1, Location pos2) {
        ConfigManager.partyConfig.set("Parties." + name +".ItemSpawn.World", pos1.getWorld().getName());
        ConfigManager.partyConfig.set("Parties." + name +".ItemSpawn.Pos1", pos1.getBlockX()+","+pos1.getBlockY()+","+pos1.getBlockZ());
        ConfigManager.partyConfig.set("Parties." + name +".ItemSpawn.Pos2", pos2.getBlockX()+","+pos2.getBlockY()+","+pos2.getBlockZ());
        ConfigManager.saveParty();
    }

    public static boolean canBeLoaded(String name) {
        // A party can be loaded only when both the chest and the item-spawn corners have been
        // saved, as shown by their World keys.
        boolean chestsSet = ConfigManager.partyConfig.contains("Parties." + name + ".Chests.World");
        boolean itemSpawnSet = ConfigManager.partyConfig.contains("Parties." + name + ".ItemSpawn.World");

        return chestsSet && itemSpawnSet;
    }

    /****************************
     * Grabbing info from Configuration *
     ****************************/

    public static int getDropDelay(String name) {
        // Returns 0 when the key is absent, which is the default for getInt.
        return ConfigManager.partyConfig.getInt("Parties." + name + ".Item Drop Delay");
    }

    public static int getMaxDropStack(String name) {
        return ConfigManager.partyConfig.getInt("Parties." + name + ".MaxItemStackDrop");
    }

    public static Location getItemPos1Loc(String name) {
        World w = Bukkit.getWorld(ConfigManager.partyConfig.getString("Parties." + name + ".ItemSpawn.World"));
        String pos = ConfigManager.partyConfig.getString("Parties."+name+".ItemSpawn.Pos1");
        // Splits the stored text back into three parts. Integer.valueOf throws on text that is not
        // a whole number, and a missing key leaves pos null, so split throws.
        String[] coords = pos.split(",");

        return new Location(w, Integer.valueOf(coords[0]), Integer.valueOf(coords[1]),Integer.valueOf(coords[2]));
    }

    public static Location getItemPos2Loc(String name) {
        World w = Bukkit.getWorld(ConfigManager.partyConfig.getString("Parties." + name + ".ItemSpawn.World"));
        String pos = ConfigManager.partyConfig.getString("Parties."+name+".ItemSpawn.Pos2");
        String[] coords = pos.split(",");

        return new Location(w, Integer.valueOf(coords[0]), Integer.valueOf(coords[1]),Integer.valueOf(coords[2]));
    }

    public static Location getChestPos1Loc(String name) {
        // Bukkit.getWorld gives null when no loaded world has that name, and the Location then has
        // no world.
        World w = Bukkit.getWorld(ConfigManager.partyConfig.getString("Parties." + name + ".Chests.World"));
        String pos = ConfigManager.partyConfig.getString("Parties."+name+".Chests.Pos1");
        String[] coords = pos.split(",");

        return new Location(w, Integer.valueOf(coords[0]), Integer.valueOf(coords[1]),Integer.valueOf(coords[2]));
    }

    public static Location getChestPos2Loc(String name) {
        World w = Bukkit.getWorld(ConfigManager.partyConfig.getString("Parties." + name + ".Chests.World"));
        String pos = ConfigManager.partyConfig.getString("Parties."+name+".Chests.Pos2");
        String[] coords = pos.split(",");

        return new Location(w, Integer.valueOf(coords[0]), Integer.valueOf(coords[1]),Integer.valueOf(coords[2]));
    }

    public static boolean findParty(String party) {
        // True when any value or section exists at Parties.<name>, even if only the drop settings
        // were saved.
        return ConfigManager.partyConfig.contains("Parties." + party);
    }

}
