// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

import standin.Server;

public final class Bukkit {
    private Bukkit() {
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return Server.players.values();
    }

    public static int broadcastMessage(String message) {
        // Only prints the text, unlike Bukkit, which sends it to each permitted player and counts
        // those.
        Server.print("[broadcast] " + message);
        return Server.players.size();
    }

    public static World getWorld(String name) {
        return Server.world.getName().equals(name) ? Server.world : null;
    }

    public static Player getPlayer(UUID id) {
        for (Player p : Server.players.values()) {
            if (p.getUniqueId().equals(id)) {
                return p;
            }
        }
        return null;
    }

    public static PluginManager getPluginManager() {
        return Server.pluginManager;
    }
}
