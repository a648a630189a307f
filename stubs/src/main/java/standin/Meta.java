// Stand-in for the Bukkit 1.12 server API, which no reachable registry serves (see README).
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.FireworkEffect;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.FireworkMeta;

/** The meta of an item stack or a firework; stacks hand out copies of it. */
public class Meta implements FireworkMeta {
    private String displayName;
    private List<String> lore;
    private final Map<Enchantment, Integer> enchants = new HashMap<>();
    private final Set<ItemFlag> flags = new HashSet<>();
    private final List<FireworkEffect> effects = new ArrayList<>();

    public Meta() {
    }

    public Meta(Meta from) {
        displayName = from.displayName;
        lore = from.lore;
        enchants.putAll(from.enchants);
        flags.addAll(from.flags);
        effects.addAll(from.effects);
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // The ignoreLevelRestriction flag is ignored and any level is stored; Bukkit refuses a
        // level outside the enchantment's range unless that flag is true, and then returns false.
        return !Integer.valueOf(level).equals(enchants.put(ench, level));
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(Arrays.asList(itemFlags));
    }

    @Override
    public void addEffect(FireworkEffect effect) {
        effects.add(effect);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Meta)) {
            return false;
        }
        Meta m = (Meta) o;
        return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore)
                && enchants.equals(m.enchants) && flags.equals(m.flags) && effects.equals(m.effects);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, enchants, flags, effects);
    }
}
