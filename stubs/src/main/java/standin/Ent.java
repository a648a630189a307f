// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package standin;

import org.bukkit.util.Vector;

/** What every entity of the stand-in world holds. */
abstract class Ent implements org.bukkit.entity.Entity {
    private Vector velocity = new Vector(0, 0, 0);
    private String customName;
    private boolean customNameVisible;

    @Override
    public Vector getVelocity() {
        return velocity;
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    @Override
    public void setCustomName(String name) {
        customName = name;
    }

    @Override
    public void setCustomNameVisible(boolean flag) {
        customNameVisible = flag;
    }
}
