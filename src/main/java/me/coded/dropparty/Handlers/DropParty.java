package me.coded.dropparty.Handlers;

import java.util.ArrayList;
import java.util.List;

import me.coded.dropparty.Main;
import me.coded.dropparty.Region.Manager;
import me.coded.dropparty.config.config;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * One party's settings, its item-drop and firework blocks and its chests. The static lists track
 * every party built here and the ones currently running.
 */
public class DropParty {

	private String Name;
	private int dropDelay;
	private int maxItemStackDrop;
	private int firworkSpawnDelay;
	private boolean isRunning;
	private boolean enableVotifier;
	public List<Block> Firework;
	public List<Block> ItemDropLocation;
	public List<Chest> Chests;

	// All the loaded DP's
	public static List<DropParty> loaded = new ArrayList<DropParty>();
	/**
	 * Filled only by the constructor, so it holds every party built since load, including renamed
	 * ones under their new name.
	 */
	private static List<DropParty> dropParties = new ArrayList<DropParty>();
	private static List<DropParty> runningDropParties = new ArrayList<DropParty>();

	/**
	 * Builds the regions from the given corners and starts a repeating task right away, with a
	 * period of dropDelay * 20 ticks (20 ticks per second, so a delay of 3 gives 60 ticks). The
	 * task does nothing until setRunning(true). Fireworks use the same region as item drops.
	 */
	public DropParty(String Name, int dropDelay, int maxItemStackDrop, Location itemdroploc1,
					Location itemdroploc2, Location Chest1pos, Location Chest2pos) {
		this.Name = Name;
		this.dropDelay = dropDelay;
		this.maxItemStackDrop = maxItemStackDrop;

		// Getting the block at the item drop location!
		ItemDropLocation = Manager.region(itemdroploc1, itemdroploc2);

		// Getting the correct Chets in the Chest Location!
		Chests = Manager.chests(Chest1pos, Chest2pos);

		Firework = Manager.region(itemdroploc1, itemdroploc2);

		// Starting the Runnable Class
		new DropPartyManager(this).runTaskTimer(Main.getInstance(), 0L, this.getDropDelay() * 20L);

		// Each construction adds another entry, so building a party twice with one name leaves two
		// entries.
		loaded.add(this);

		dropParties.add(this);
	}

	public int getMaxItemStackDrop() {
		return maxItemStackDrop;
	}

	public int getDropDelay() {
		return dropDelay;
	}

	public int getFirworkSpawnDelay() {
		return firworkSpawnDelay;
	}

	public String getName() {
		return Name;
	}

	public boolean isRunning() {
		return isRunning;
	}

	public static List<DropParty> getDropParties() {
		return dropParties;
	}

	/**
	 * The match is case-sensitive, unlike isItLoaded. Returns null when no party has the name.
	 */
	public static DropParty getDropParty(String name) {
		for (DropParty party : dropParties) {
			if (party.getName().equals(name)) {
				return party;
			}
		}
		return null;
	}

	public static List<DropParty> getRuningDropParties() {
		return runningDropParties;
	}

	public void setDropDelay(int dropDelay) {
		this.dropDelay = dropDelay;
	}

	// Setting the running Boolean to True or False, broadcasting when a drop Party starts!
	public void setRunning(boolean isRunning) {
		// Every true call adds another running entry and broadcasts again. A false call removes
		// one entry, if there is one.
		this.isRunning = isRunning;

		if (isRunning) {
			runningDropParties.add(this);
            Bukkit.broadcastMessage(config.translate(config.getPrefix() + " &a" + this.getName() + " &eStarted!"));
		} else {
			if (runningDropParties.contains(this)) {
				runningDropParties.remove(this);
			}
		}
	}

	// Reloading the chests from the configured Chest Location!
	public void updateChests() {
		// Reads the corners under the current name, so after setName the section for the new name
		// must hold Chests.World, Pos1 and Pos2.
		Chests = Manager.chests(config.getChestPos1Loc(getName()), config.getChestPos2Loc(getName()));
	}

	public void setName(String name) {
		this.Name = name;
	}

	public void setMaxItemStackDrop(int maxItemStackDrop) {
		this.maxItemStackDrop = maxItemStackDrop;
	}

	private int currentSlot = 0;

	/**
	 * Takes up to the max from the first non-empty slot only, or returns null when all slots are
	 * null or air. With a max of 16 and one slot of 40, it returns 16 and leaves 24 in the slot.
	 */
	public ItemStack getNextItemStacks(Inventory inv) {
		ItemStack nextItem = null;
		int nextAmount = 0;

		for (int i = 0; i < inv.getSize(); i++) {
			ItemStack currentItem = inv.getItem(i);
			if (currentItem != null && !(currentItem.getType() == Material.AIR)) {
				if (nextAmount == 0) {
					nextAmount = currentItem.getAmount();
				}

				if (nextAmount <= getMaxItemStackDrop()) { // <= MAX
					nextItem = currentItem.clone();
					nextItem.setAmount(nextAmount);
					currentSlot = i;
					nextAmount = nextItem.getAmount();
					currentItem.setAmount(0);
				} else {
					nextAmount -= getMaxItemStackDrop();
					nextItem = currentItem.clone();
					nextItem.setAmount(getMaxItemStackDrop());
					currentItem.setAmount(currentItem.getAmount() - maxItemStackDrop);
					currentSlot = i;
				}
				break;
			}
		}
		return nextItem;
	}

	public int remove(Inventory inventory, ItemStack mat, int amount) {
		ItemStack[] contents = inventory.getContents();

		int removed = 0;

		for (int i = 0; i < contents.length; i++) {
			ItemStack item = contents[i];
			if (item != null && item.equals(mat)) {
				removed += 1;
			} else {
				int remove = removed - amount;
				if (remove <= 0) {
					remove = 0;
				}
				inventory.removeItem(mat);
				removed = remove;
			}
		}
		return removed;
	}

	// Checking whether a DP with this name is loaded
	public static boolean isItLoaded(String Name) {
		if (loaded.isEmpty()) {
			return false;
		}

		for (DropParty party : loaded) {
			if (party.getName().equalsIgnoreCase(Name)) {
				return true;
			}
		}

		return false;
	}

}
