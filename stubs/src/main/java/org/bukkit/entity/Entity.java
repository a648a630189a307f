// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package org.bukkit.entity;

import org.bukkit.util.Vector;

public interface Entity {
    Vector getVelocity();

    void setVelocity(Vector velocity);

    void setCustomName(String name);

    void setCustomNameVisible(boolean flag);
}
