// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package org.bukkit;

public final class Color {
    public static final Color GREEN = new Color(0x008000);
    public static final Color ORANGE = new Color(0xFFA500);

    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }
}
