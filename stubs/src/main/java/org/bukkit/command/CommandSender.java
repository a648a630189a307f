// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);
}
