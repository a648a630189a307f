// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Chest extends BlockState {
    Inventory getBlockInventory();
}
