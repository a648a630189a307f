// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package standin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

/** A world of air blocks until the console makes chests; spawns and drops are printed. */
class Wrld implements World {
    private final String name;
    private final Map<List<Integer>, Blk> blocks = new HashMap<>();

    Wrld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Blk getBlockAt(int x, int y, int z) {
        Blk block = blocks.get(Arrays.asList(x, y, z));
        if (block == null) {
            block = new Blk(x, y, z);
            blocks.put(Arrays.asList(x, y, z), block);
        }
        return block;
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        // Only Firework and Item are implemented by Thing, so any other entity class makes
        // clazz.cast throw ClassCastException, where Bukkit would spawn that entity.
        T entity = clazz.cast(new Thing());
        Server.print("[" + clazz.getSimpleName().toLowerCase() + "] at " + at(location));
        return entity;
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        Server.print("[drop] " + item.getAmount() + " " + item.getType() + " at " + at(location));
        return new Thing();
    }

    private static String at(Location l) {
        return l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ();
    }

    /** A block; as a chest it is its own state, with the live inventory. */
    class Blk implements Block, Chest {
        private final int x;
        private final int y;
        private final int z;
        Material type = Material.AIR;
        Inv inventory;

        Blk(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        @Override
        public Material getType() {
            return type;
        }

        @Override
        public Location getLocation() {
            return new Location(Wrld.this, x, y, z);
        }

        @Override
        public BlockState getState() {
            if (type == Material.CHEST) {
                return this;
            }
            return () -> Wrld.this;
        }

        @Override
        public World getWorld() {
            return Wrld.this;
        }

        @Override
        public Inventory getBlockInventory() {
            return inventory;
        }
    }

    /** A spawned firework or a dropped item. */
    static class Thing extends Ent implements Firework, Item {
        private FireworkMeta meta = new Meta();

        @Override
        public FireworkMeta getFireworkMeta() {
            return new Meta((Meta) meta);
        }

        @Override
        public void setFireworkMeta(FireworkMeta meta) {
            this.meta = new Meta((Meta) meta);
        }
    }
}
