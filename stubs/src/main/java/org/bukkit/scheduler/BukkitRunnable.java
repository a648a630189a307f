// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

import standin.Server;

public abstract class BukkitRunnable implements Runnable {
    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        return Server.schedule(this, delay, period);
    }
}
