// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);

    ConfigurationSection getConfigurationSection(String path);

    ConfigurationSection createSection(String path);

    void set(String path, Object value);

    boolean contains(String path);

    int getInt(String path);

    String getString(String path);
}
