/*
 * Runs as a repeating task for one drop party, doing work only while the party is marked running.
 * Each pass reloads the chests and drops one stack from every non-empty chest at a random block of
 * the drop area. When every chest is empty, it clears the running flag, shows a title, launches
 * fireworks and broadcasts the stop.
 */
package me.coded.dropparty.Handlers;

import java.util.Random;

import me.coded.dropparty.config.config;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class DropPartyManager extends BukkitRunnable {

	private DropParty party;

	public DropPartyManager(DropParty party) {
		this.party = party;
	}

	@Override
	public void run() {

		// Starts at the chest count taken before the list is reloaded below, and each empty chest
		// lowers it by one.
		int canStop = party.Chests.size();

		if (party.isRunning()) {
			party.updateChests();

			for (Chest chest : party.Chests) {

				// If all chests are empty we stop the party!
				if (isEmpty(chest.getBlockInventory())) {
					if (--canStop == 0) {
						party.setRunning(false);


						// Showing the stop title to every player
						for (Player ps : Bukkit.getOnlinePlayers()) {
							ps.sendTitle(config.translate("&2&l"+ party.getName() +" &7Stopped!!"),
											config.translate("&7Have Fun with ur items!"));
						}

						// Runs nine times, with i from 1 to 9, each time at a random block of the
						// Firework list.
						for (int i = 1; i < 10; i++) {
							Random r = new Random();
							Location l = party.Firework.get(r.nextInt(party.Firework.size())).getLocation();
							Firework fw = l.getWorld().spawn(l, Firework.class);
							FireworkMeta fm = fw.getFireworkMeta();// Spawning the fireworks
							fm.addEffect(
											FireworkEffect.builder().trail(true).withColor(Color.GREEN).withFade(Color.ORANGE)
															.with(FireworkEffect.Type.BALL_LARGE).build());
							fw.setFireworkMeta(fm);
							// Multiplying component by component with (0, 10, 0) zeroes the
							// horizontal velocity and scales the vertical part by ten.
							fw.setVelocity(fw.getVelocity().multiply(new Vector(0.0, 10.0, 0.0)));

							fw.setCustomName(config.translate("&c&lDropParty!!"));
							fw.setCustomNameVisible(true);
						}

						Bukkit.broadcastMessage(config.translate(config.getPrefix() + "&2 " + party.getName() + " &7Stopped! No More Items To Drop! Phew!"));
						// Returning here skips any chests still left in the loop once the party
						// has stopped.
						return;
					}
				} else {
					Random r = new Random();
					int x = r.nextInt(party.ItemDropLocation.size());
					Location l = party.ItemDropLocation.get(x).getLocation();
					ItemStack i = party.getNextItemStacks(chest.getBlockInventory());
					party.updateChests();

					if (i != null && !i.getType().equals(Material.AIR)) {
						chest.getWorld().dropItemNaturally(l, i);
					}
				}
			}
		}
	}

	// Checking if the Chest is empty
	private boolean isEmpty(Inventory inventory) {
		// Any non-null slot counts as filled, whatever its type or amount.
		for (ItemStack item : inventory.getContents()) {
			if (item != null) {
				return false;
			}
		}
		return true;
	}
}
