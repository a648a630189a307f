// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, CommandSender {
    UUID getUniqueId();

    PlayerInventory getInventory();

    ItemStack getItemInHand();

    void sendTitle(String title, String subtitle);
}
