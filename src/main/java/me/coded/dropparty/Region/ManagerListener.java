package me.coded.dropparty.Region;

import java.util.HashMap;
import java.util.List;

import me.coded.dropparty.ITEM;
import me.coded.dropparty.Main;
import me.coded.dropparty.config.config;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Lets a player with the dp.admin permission mark two corners while holding the wand. A right
 * click on a block stores the first corner and a left click the second, each cancelling the click
 * and keyed by player name in static maps. Once both corners exist for that player, every later
 * wand click, whatever its action, reports the size of the box between them.
 */
public class ManagerListener implements Listener {

	/**
	 * Entries are never removed here, so corners from earlier selections stay until they are
	 * overwritten.
	 */
	public static HashMap<String, Location> pos1 = new HashMap<String, Location>();
	public static HashMap<String, Location> pos2 = new HashMap<String, Location>();
	private Main m = Main.getInstance();

	@EventHandler
	public void RegionSelect(PlayerInteractEvent event) {
		Player player = event.getPlayer();

		if (player.hasPermission("dp.admin")) {
			if (player.getItemInHand().isSimilar(ITEM.wand())) {

				// first position set with right click
				if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
					pos1.put(player.getName(), event.getClickedBlock().getLocation());
					event.setCancelled(true);
					player.sendMessage(config.translate(config.getPrefix() + " First position set!"));
				}

				// second position set with left click
				else if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
					pos2.put(player.getName(), event.getClickedBlock().getLocation());
					event.setCancelled(true);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getPrefix() + " Second position set!"));
				}

				// When both positions are saved!
				if (pos1.containsKey(player.getName()) && pos2.containsKey(player.getName())) {
					Location one = pos1.get(player.getName());
					Location two = pos2.get(player.getName());
					List<Block> listblock = Manager.region(one, two);
					Manager.chests(one, two);

					// The size counts blocks, not chests; corners (0,0,0) and (2,1,3) report 24.
					int amount = listblock.size();
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',config.getPrefix() + " Succesfully Made a Selected region, size: "+amount+"!"));
				}
			}
		}
	}

}
