package me.coded.dropparty.Region;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;

/**
 * Builds the list of every block inside the box spanned by two corners, inclusive on all sides and
 * taken from the first corner's world. The chest lookup filters that box down to chest blocks and
 * returns their states.
 */
public class Manager {


	/****************************
	 * Getting a Block Region *
	 ****************************/
	public static List<Block> region(Location loc1, Location loc2) {
		List<Block> blocks = new ArrayList<>();
		// X1, y1 and Z1 hold the larger coordinate on each axis and X2, y2 and Z2 the smaller, so
		// the corners may come in any order; corners (2,65,0) and (0,64,1) give 3 × 2 × 2 = 12
		// blocks.
		int X1 = loc1.getBlockX() < loc2.getBlockX() ? loc2.getBlockX() : loc1.getBlockX();
		int X2 = loc1.getBlockX() > loc2.getBlockX() ? loc2.getBlockX() : loc1.getBlockX();

		int y1 = loc1.getBlockY() < loc2.getBlockY() ? loc2.getBlockY() : loc1.getBlockY();
		int y2 = loc1.getBlockY() > loc2.getBlockY() ? loc2.getBlockY() : loc1.getBlockY();

		int Z1 = loc1.getBlockZ() < loc2.getBlockZ() ? loc2.getBlockZ() : loc1.getBlockZ();
		int Z2 = loc1.getBlockZ() > loc2.getBlockZ() ? loc2.getBlockZ() : loc1.getBlockZ();

		for (int x = X2; x <= X1; x++) {
			for (int z = Z2; z <= Z1; z++) {
				for (int y = y2; y <= y1; y++) {
					Block block = loc1.getWorld().getBlockAt(x, y, z);
					blocks.add(block);
				}
			}
		}

		return blocks;
	}


	/****************************
	 * Getting Chests in the Block Region *
	 ****************************/
	public static List<Chest> chests(Location loc1, Location loc2) {
		List<Block> blocks = region(loc1, loc2);
		List<Chest> chests = new ArrayList<>();
		for (Block b : blocks) {
			if (b.getType().equals(Material.CHEST)) {

				// getting info from the specified chest Location
				chests.add((Chest) b.getState());
			}
		}
		return chests;
	}
}
