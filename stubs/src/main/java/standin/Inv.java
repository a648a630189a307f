// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package standin;

import java.util.HashMap;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A chest's or a player's slots. A stack whose amount falls to 0 or less is an empty slot. */
class Inv implements PlayerInventory {
    /**
     * Every material stacks to 64 here, while Bukkit uses the item's own maximum, such as 1 for
     * tools.
     */
    private static final int MAX_STACK = 64;
    final ItemStack[] slots;

    Inv(int size) {
        slots = new ItemStack[size];
    }

    @Override
    public int getSize() {
        return slots.length;
    }

    @Override
    public ItemStack getItem(int index) {
        ItemStack item = slots[index];
        return item == null || item.getAmount() <= 0 ? null : item;
    }

    @Override
    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[slots.length];
        for (int i = 0; i < slots.length; i++) {
            contents[i] = getItem(i);
        }
        return contents;
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            int amount = items[n].getAmount();
            // Slots fill in index order, so an empty slot before a partial matching stack is used
            // first; Bukkit tops up partial stacks before taking empty slots.
            for (int i = 0; i < slots.length && amount > 0; i++) {
                ItemStack slot = getItem(i);
                if (slot == null) {
                    slots[i] = items[n].clone();
                    slots[i].setAmount(Math.min(amount, MAX_STACK));
                    amount -= slots[i].getAmount();
                } else if (slot.isSimilar(items[n])) {
                    int put = Math.max(0, Math.min(amount, MAX_STACK - slot.getAmount()));
                    slot.setAmount(slot.getAmount() + put);
                    amount -= put;
                }
            }
            if (amount > 0) {
                left.put(n, rest(items[n], amount));
            }
        }
        return left;
    }

    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            int amount = items[n].getAmount();
            for (int i = 0; i < slots.length && amount > 0; i++) {
                ItemStack slot = getItem(i);
                if (slot != null && slot.isSimilar(items[n])) {
                    int take = Math.min(amount, slot.getAmount());
                    slot.setAmount(slot.getAmount() - take);
                    amount -= take;
                }
            }
            if (amount > 0) {
                left.put(n, rest(items[n], amount));
            }
        }
        return left;
    }

    private static ItemStack rest(ItemStack item, int amount) {
        ItemStack rest = item.clone();
        rest.setAmount(amount);
        return rest;
    }
}
