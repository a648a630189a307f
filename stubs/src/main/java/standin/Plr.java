// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player that the console acts as, holding the permissions it joined with. */
class Plr extends Ent implements Player {
    private final String name;
    private final Collection<String> permissions;
    private final UUID id;
    private final Inv inventory = new Inv(36);

    Plr(String name, Collection<String> permissions) {
        this.name = name;
        this.permissions = permissions;
        this.id = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        // Slot 0 always counts as the held item, whereas Bukkit uses the player's selected hotbar
        // slot.
        ItemStack item = inventory.getItem(0);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    @Override
    public void sendTitle(String title, String subtitle) {
        Server.print("[title " + name + "] " + title + " / " + subtitle);
    }

    @Override
    public void sendMessage(String message) {
        Server.print("[" + name + "] " + message);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }
}
