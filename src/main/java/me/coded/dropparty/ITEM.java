/*
 * Builds the selection wand that /dp wand hands out: a gold axe with durability value 2, a custom
 * name and lore, and a hidden enchantment that gives the item its glint.
 */
package me.coded.dropparty;

import java.util.Arrays;

import me.coded.dropparty.config.config;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ITEM {
    public static ItemStack wand() {
        ItemStack i = new ItemStack(Material.GOLD_AXE, 1, (short) 2);
        ItemMeta meta = i.getItemMeta();
        meta.setDisplayName(config.translate("&5&lDp&eWand"));
        meta.setLore(Arrays.asList(config.translate("&5DropParty")));
        // The true argument lifts the enchantment's usual level limit; HIDE_ENCHANTS below keeps
        // it off the tooltip.
        meta.addEnchant(Enchantment.ARROW_INFINITE, 1, true);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS);
        i.setItemMeta(meta);
        return i;
    }


}
