// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                Object data = new Yaml().load(in);
                if (data instanceof Map) {
                    config.putAll((Map<?, ?>) data);
                }
            } catch (IOException e) {
                // Throws, where Bukkit's loadConfiguration logs the failure and returns the empty
                // configuration.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }
}
