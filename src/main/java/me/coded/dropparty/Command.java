/*
 * Handles the /dropparty command for players only, branching first on the number of arguments and
 * then on the first argument, ignoring case. Party definitions are read from and written to
 * ConfigManager.partyConfig under "Parties.<name>". Live parties are looked up through DropParty's
 * static registry: loaded, getDropParty and getDropParties. The set subcommands use the two wand
 * corners that ManagerListener.pos1 and pos2 store under each player's name, so a player must
 * select both corners first. Setting a party up takes create, then set Chests and set
 * ItemSpawnRegion, then load, then start and stop, and unrecognised forms print the help block.
 */
package me.coded.dropparty;

import me.coded.dropparty.Handlers.DropParty;
import me.coded.dropparty.Region.ManagerListener;
import me.coded.dropparty.config.ConfigManager;
import me.coded.dropparty.config.config;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class Command implements CommandExecutor {
    /**
     * Every player invocation returns true, so Bukkit never prints the plugin.yml usage to a
     * player. Only a non-player sender reaches the final return false.
     */
    @Override
    public boolean onCommand(CommandSender commandSender, org.bukkit.command.Command command, String s, String[] args) {
        // Any sender that is not a Player, such as the console, skips all subcommands.
        if (commandSender instanceof Player) {
            Player p = (Player) commandSender;
            // With no arguments the help block is shown. The same block is repeated in each
            // fallback branch below, so any change to the help text has to be made in all of them.
            if (args.length == 0) {
                p.sendMessage(config.translate("&2&m-----------------------------------"));
                p.sendMessage(config.translate("&e- &2/dp &acreate Name DropDelay ItemStackMax"));
                p.sendMessage(config.translate("&e- &2/dp &awand &f- &7 Gives a wand to select"));
                p.sendMessage(config.translate("&e- &2/dp &aremove Name &f- &7 Removes a party"));
                p.sendMessage(config.translate("&e- &2/dp &aset Name  Chests/ItemSpawnRegion &f- &7 Must need to load the Party!"));
                p.sendMessage(config.translate("&e- &2/dp &aload Name &f- &7 Loads A Party"));
                p.sendMessage(config.translate("&e- &2/dp &aloaded &f- &7 Shows a list of the loaded Parties"));
                p.sendMessage(config.translate("&e- &2/dp &aStart/stop Name &f- &7 From the command u now it"));
                p.sendMessage(config.translate("&2&m-----------------------------------"));
                return true;
            } else if (args.length > 0) {
                // Only wand, list and loaded are one-word subcommands; any other single word shows
                // the help.
                if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("Wand")) {
                        p.sendMessage(config.translate(config.getPrefix() + "Successfully Obtained a DP Selection wand!"));
                        // A new wand stack is built by ITEM.wand on each use.
                        p.getInventory().addItem(ITEM.wand());
                        return true;
                    } else if (args[0].equalsIgnoreCase("list")) {
                        p.sendMessage(config.translate("&2&m---------------&AParties List&2&m-----------------"));
                        // c counts every party defined in the config, loaded or not, so the footer
                        // reads loaded/defined. For example, 2 loaded out of 5 defined shows 2/5.
                        int c = 0;
                        ConfigurationSection parties = ConfigManager.partyConfig.getConfigurationSection("Parties");
                        // The section is null when no party has been saved yet. In that case no
                        // names are listed and c stays 0.
                        if (parties != null) {
                            for (String name : parties.getKeys(false)) {
                                p.sendMessage(config.translate("&2- &a" + name));
                                c++;
                            }
                        }
                        p.sendMessage(config.translate("&2Loaded Parties Are: &a" + DropParty.loaded.size() + "&e/&a" + c));
                        p.sendMessage(config.translate(config.getPrefix() + " &7Some of them are not Loaded to load them '/dp load name ' You can also see list of loaded parties using /dp loaded"));
                        p.sendMessage(config.translate("&2&m--------------------------------------------"));
                        return true;
                    } else if (args[0].equalsIgnoreCase("loaded")) {
                        p.sendMessage(config.translate("&2&m--------------&aLoaded Parties&2&m--------------"));
                        // Only parties in DropParty.loaded are listed here, whereas list reads the
                        // config.
                        for (DropParty d : DropParty.loaded) {
                            p.sendMessage(config.translate("&2- &a" + d.getName()));
                        }
                        p.sendMessage(config.translate("&2&m--------------------------------------------"));
                        return true;
                    } else {
                        p.sendMessage(config.translate("&2&m-----------------------------------"));
                        p.sendMessage(config.translate("&e- &2/dp &acreate Name DropDelay ItemStackMax"));
                        p.sendMessage(config.translate("&e- &2/dp &awand &f- &7 Gives a wand to select"));
                        p.sendMessage(config.translate("&e- &2/dp &aremove Name &f- &7 Removes a party"));
                        p.sendMessage(config.translate("&e- &2/dp &aset Name  Chests/ItemSpawnRegion &f- &7 Must need to load the Party!"));
                        p.sendMessage(config.translate("&e- &2/dp &aload Name &f- &7 Loads A Party"));
                        p.sendMessage(config.translate("&e- &2/dp &aloaded &f- &7 Shows a list of the loaded Parties"));
                        p.sendMessage(config.translate("&e- &2/dp &aStart/stop Name &f- &7 From the command u now it"));
                        p.sendMessage(config.translate("&2&m-----------------------------------"));
                        return true;
                    }
                } else if (args.length == 4) {
                    if (args[0].equalsIgnoreCase("create")) {
                        // For /dp create Spawn 20 5, the party Spawn gets delay 20 and max 5. A
                        // non-numeric or out-of-int-range number throws NumberFormatException;
                        // that, or any exception from addDropParty, is caught and answered with
                        // the usage line.
                        try {
                            config.addDropParty(args[1], Integer.parseInt(args[2]), Integer.parseInt(args[3]));
                            p.sendMessage(config.translate(config.getPrefix() + " &eSuccessfully Created a DropParty!"));
                            return true;
                        } catch (Exception e) {
                            p.sendMessage(config.translate(config.getPrefix() + "&e Usage: &a/dp create NAME DropDelay ItemStackDropAmount"));
                            return true;
                        }
                    } else {
                        p.sendMessage(config.translate("&2&m-----------------------------------"));
                        p.sendMessage(config.translate("&e- &2/dp &acreate Name DropDelay ItemStackMax"));
                        p.sendMessage(config.translate("&e- &2/dp &awand &f- &7 Gives a wand to select"));
                        p.sendMessage(config.translate("&e- &2/dp &aremove Name &f- &7 Removes a party"));
                        p.sendMessage(config.translate("&e- &2/dp &aset Name  Chests/ItemSpawnRegion &f- &7 Must need to load the Party!"));
                        p.sendMessage(config.translate("&e- &2/dp &aload Name &f- &7 Loads A Party"));
                        p.sendMessage(config.translate("&e- &2/dp &aloaded &f- &7 Shows a list of the loaded Parties"));
                        p.sendMessage(config.translate("&e- &2/dp &aStart/stop Name &f- &7 From the command u now it"));
                        p.sendMessage(config.translate("&2&m-----------------------------------"));
                        return true;
                    }
                } else if (args.length == 3) {
                    if (args[0].equalsIgnoreCase("set")) {
                        if (args[2].equalsIgnoreCase("chests")) {
                            // Only the presence of Parties.<name> in the party config is checked
                            // here, not whether the party is loaded.
                            if (ConfigManager.partyConfig.contains("Parties." + args[1])) {
                                // Both wand corners must already be recorded, and they are keyed
                                // by the player's name rather than UUID.
                                if (ManagerListener.pos1.containsKey(p.getName()) && ManagerListener.pos2.containsKey(p.getName())) {
                                    config.setChests(args[1], ManagerListener.pos1.get(p.getName()), ManagerListener.pos2.get(p.getName()));
                                    p.sendMessage(config.translate(config.getPrefix() + " &EOperation Successfully Done!"));
                                    return true;
                                } else {
                                    p.sendMessage(config.translate(config.getPrefix() + " &4Please Make A selection using '/dp wand 'tool"));
                                    return true;
                                }
                            } else {
                                p.sendMessage(config.translate(config.getPrefix() + " &cCould Not Find This Party!"));
                                return true;
                            }
                        } else if (args[2].equalsIgnoreCase("ItemSpawnRegion")) {
                            if (ConfigManager.partyConfig.contains("Parties." + args[1])) {
                                if (ManagerListener.pos1.containsKey(p.getName()) && ManagerListener.pos2.containsKey(p.getName())) {
                                    config.setItemSpawn(args[1], ManagerListener.pos1.get(p.getName()), ManagerListener.pos2.get(p.getName()));
                                    p.sendMessage(config.translate(config.getPrefix() + " &eOperation Successfully Done!"));
                                    return true;
                                } else {
                                    p.sendMessage(config.translate(config.getPrefix() + " &4Please Make A selection using '/dp wand 'tool"));
                                    return true;
                                }
                            } else {
                                p.sendMessage(config.translate(config.getPrefix() + " &cCould Not Find This Party!"));
                                return true;
                            }
                        } else {
                            p.sendMessage(config.translate("&2&m-----------------------------------"));
                            p.sendMessage(config.translate("&e- &2/dp &acreate Name DropDelay ItemStackMax"));
                            p.sendMessage(config.translate("&e- &2/dp &awand &f- &7 Gives a wand to select"));
                            p.sendMessage(config.translate("&e- &2/dp &aremove Name &f- &7 Removes a party"));
                            p.sendMessage(config.translate("&e- &2/dp &aset Name  Chests/ItemSpawnRegion &f- &7 Must need to load the Party!"));
                            p.sendMessage(config.translate("&e- &2/dp &aload Name &f- &7 Loads A Party"));
                            p.sendMessage(config.translate("&e- &2/dp &aloaded &f- &7 Shows a list of the loaded Parties"));
                            p.sendMessage(config.translate("&e- &2/dp &aStart/stop Name &f- &7 From the command u now it"));
                            p.sendMessage(config.translate("&2&m-----------------------------------"));
                            return true;
                        }
                    } else {
                        p.sendMessage(config.translate("&2&m-----------------------------------"));
                        p.sendMessage(config.translate("&e- &2/dp &acreate Name DropDelay ItemStackMax"));
                        p.sendMessage(config.translate("&e- &2/dp &awand &f- &7 Gives a wand to select"));
                        p.sendMessage(config.translate("&e- &2/dp &aremove Name &f- &7 Removes a party"));
                        p.sendMessage(config.translate("&e- &2/dp &aset Name  Chests/ItemSpawnRegion &f- &7 Must need to load the Party!"));
                        p.sendMessage(config.translate("&e- &2/dp &aload Name &f- &7 Loads A Party"));
                        p.sendMessage(config.translate("&e- &2/dp &aloaded &f- &7 Shows a list of the loaded Parties"));
                        p.sendMessage(config.translate("&e- &2/dp &aStart/stop Name &f- &7 From the command u now it"));
                        p.sendMessage(config.translate("&2&m-----------------------------------"));
                        return true;
                    }
                } else if (args.length == 2) {
                    if (args[0].equalsIgnoreCase("load")) {
                        // Loading passes three checks in order: the config entry exists,
                        // canBeLoaded accepts it, and no party of that name is loaded yet. The
                        // reply for a failed canBeLoaded asks for both regions to be set.
                        if (ConfigManager.partyConfig.contains("Parties." + args[1])) {
                            if (config.canBeLoaded(args[1])) {
                                if (!DropParty.isItLoaded(args[1])) {
                                    p.sendMessage(config.translate(config.getPrefix() + " &eSuccessfully Loaded &a" + args[1]));
                                    // The party is built from values read back from the config,
                                    // passed in this order: delay, max drop stack, item region
                                    // corners, then chest region corners. The success message is
                                    // sent before construction.
                                    new DropParty(args[1], config.getDropDelay(args[1]), config.getMaxDropStack(args[1]), config.getItemPos1Loc(args[1]), config.getItemPos2Loc(args[1]), config.getChestPos1Loc(args[1]), config.getChestPos2Loc(args[1]));
                                } else {
                                    p.sendMessage(config.translate(config.getPrefix() + " " + args[1] + " &7is already Loaded type '/dp loaded' to see list of loaded parties!"));
                                }
                            } else {
                                p.sendMessage(config.translate(config.getPrefix() + " &eCouldn't load &a" + args[1] + " &e Please setChest Region and item Spawn Region!"));
                            }
                        } else {
                            p.sendMessage(config.translate(config.getPrefix() + " &cCould Not Find This Party!"));
                            return true;
                        }
                    } else if (args[0].equalsIgnoreCase("start")) {
                        // Both a config entry (findParty) and a live DropParty must exist, so a
                        // defined but unloaded party gets the not-found reply. Any exception
                        // inside the block gets that same reply.
                        try {
                            if (config.findParty(args[1]) && DropParty.getDropParty(args[1]) != null) {
                                DropParty party = DropParty.getDropParty(args[1]);
                                // Every online player gets the start title before the party is
                                // marked running.
                                for (Player ps : Bukkit.getOnlinePlayers()) {
                                    ps.sendTitle(config.translate("&2&l" + args[1] + " &7Started!"), config.translate("&7Have Fun"));
                                }
                                party.setRunning(true);
                                return true;
                            } else {
                                p.sendMessage(config.translate(config.getPrefix() + " &eCould Not Find a Loaded Party Called &a" + args[1]));
                                return true;
                            }
                        } catch (Exception e) {
                            p.sendMessage(config.translate(config.getPrefix() + " &eCould Not Find a Loaded Party Called &a" + args[1]));
                            return true;
                        }
                    } else if (args[0].equalsIgnoreCase("stop")) {
                        try {
                            // Stop checks only the config entry. If getDropParty then yields null,
                            // the call on party throws and the catch sends the not-found reply.
                            if (config.findParty(args[1])) {
                                DropParty party = DropParty.getDropParty(args[1]);
                                for (Player ps : Bukkit.getOnlinePlayers()) {
                                    ps.sendTitle(config.translate("&2&l" + args[1] + " &7Stopped!!"), config.translate("&7Have Fun with ur items!"));
                                }
                                Bukkit.broadcastMessage(config.translate(config.getPrefix() + " &2" + party.getName() + " &eIs Now Done"));
                                party.setRunning(false);
                            }
                            // When findParty is false, the command ends without any reply.
                            return true;
                        } catch (Exception e) {
                            p.sendMessage(config.translate(config.getPrefix() + " &eCould Not Find a Loaded Party Called &a" + args[1]));
                            return true;
                        }
                    } else if (args[0].equalsIgnoreCase("remove")) {
                        if (config.findParty(args[1])) {
                            DropParty party;
                            // Repeats until getDropParty finds nothing under this name. Each match
                            // is stopped and removed from both the loaded list and the full party
                            // list.
                            while ((party = DropParty.getDropParty(args[1])) != null) {
                                party.setRunning(false);
                                DropParty.loaded.remove(party);
                                DropParty.getDropParties().remove(party);
                            }
                            // Setting the path to null deletes the whole Parties.<name> section,
                            // and saveParty then writes the party config.
                            ConfigManager.partyConfig.set("Parties." + args[1], null);
                            ConfigManager.saveParty();
                            p.sendMessage(config.translate(config.getPrefix() + " &eSuccessfully Removed &a" + args[1]));
                        } else {
                            p.sendMessage(config.translate(config.getPrefix() + " &cCould Not Find This Party!"));
                        }
                        return true;
                    }
                    // Reached after the load branch finishes, and for any other first word given
                    // with two arguments; the latter gets no reply.
                    return true;
                } else {
                    // Any other argument count, five or more, shows the help.
                    p.sendMessage(config.translate("&2&m-----------------------------------"));
                    p.sendMessage(config.translate("&e- &2/dp &acreate Name DropDelay ItemStackMax"));
                    p.sendMessage(config.translate("&e- &2/dp &awand &f- &7 Gives a wand to select"));
                    p.sendMessage(config.translate("&e- &2/dp &aremove Name &f- &7 Removes a party"));
                    p.sendMessage(config.translate("&e- &2/dp &aset Name  Chests/ItemSpawnRegion &f- &7 Must need to load the Party!"));
                    p.sendMessage(config.translate("&e- &2/dp &aload Name &f- &7 Loads A Party"));
                    p.sendMessage(config.translate("&e- &2/dp &aloaded &f- &7 Shows a list of the loaded Parties"));
                    p.sendMessage(config.translate("&e- &2/dp &aStart/stop Name &f- &7 From the command u now it"));
                    p.sendMessage(config.translate("&2&m-----------------------------------"));
                    return true;
                }
            }
        } else {
            // Because this path ends in return false, Bukkit also shows the command's usage text
            // from plugin.yml.
            commandSender.sendMessage("You Must be a player :P");
        }
        return false;
    }
}
