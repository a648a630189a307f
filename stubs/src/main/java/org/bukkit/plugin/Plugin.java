// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package org.bukkit.plugin;

public interface Plugin {
}
