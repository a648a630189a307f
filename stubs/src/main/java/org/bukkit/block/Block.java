// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
    Material getType();

    Location getLocation();

    BlockState getState();
}
