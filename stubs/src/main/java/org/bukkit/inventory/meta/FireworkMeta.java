// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
    void addEffect(FireworkEffect effect);
}
