// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package org.bukkit.command;

import standin.Server;

public class PluginCommand extends Command {
    public void setExecutor(CommandExecutor executor) {
        Server.executors.put(this, executor);
    }
}
