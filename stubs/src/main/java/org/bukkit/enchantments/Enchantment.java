// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment ARROW_INFINITE = new Enchantment("ARROW_INFINITE");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
    }
}
