// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A tree of sections over maps; paths are dotted ("Parties.a.Chests.World"). Nested sections are
 * YamlConfigurations too.
 */
public abstract class FileConfiguration implements ConfigurationSection {
    private final Map<String, Object> map = new LinkedHashMap<>();

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            keys.add(e.getKey());
            if (deep && e.getValue() instanceof FileConfiguration) {
                for (String key : ((FileConfiguration) e.getValue()).getKeys(true)) {
                    keys.add(e.getKey() + "." + key);
                }
            }
        }
        return keys;
    }

    private Object get(String path) {
        Object value = this;
        for (String key : path.split("\\.")) {
            if (!(value instanceof FileConfiguration)) {
                return null;
            }
            value = ((FileConfiguration) value).map.get(key);
        }
        return value;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    @Override
    public ConfigurationSection createSection(String path) {
        // The new section is a separate YamlConfiguration with no parent, where Bukkit's
        // createSection makes a MemorySection that knows its parent and root.
        YamlConfiguration section = new YamlConfiguration();
        set(path, section);
        return section;
    }

    @Override
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) {
                map.remove(path);
            } else {
                map.put(path, value);
            }
            return;
        }
        String key = path.substring(0, dot);
        if (!(map.get(key) instanceof FileConfiguration)) {
            if (value == null) {
                return;
            }
            map.put(key, new YamlConfiguration());
        }
        ((FileConfiguration) map.get(key)).set(path.substring(dot + 1), value);
    }

    @Override
    public boolean contains(String path) {
        return get(path) != null;
    }

    @Override
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /**
     * Writes block-style YAML but does not create missing parent folders, which Bukkit's save does
     * first.
     */
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(toMap(), out);
        }
    }

    private Map<String, Object> toMap() {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object value = e.getValue();
            out.put(e.getKey(), value instanceof FileConfiguration ? ((FileConfiguration) value).toMap() : value);
        }
        return out;
    }

    void putAll(Map<?, ?> data) {
        for (Map.Entry<?, ?> e : data.entrySet()) {
            Object value = e.getValue();
            if (value instanceof Map) {
                YamlConfiguration section = new YamlConfiguration();
                section.putAll((Map<?, ?>) value);
                value = section;
            }
            map.put(String.valueOf(e.getKey()), value);
        }
    }
}
