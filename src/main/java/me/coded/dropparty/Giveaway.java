/*
 * Runs a chat-entry giveaway. /giveaway start opens entries, players type the keyword in chat to
 * join, and /giveaway stop draws one random entrant who is still online and announces them. The
 * command handler and the chat listener share the on flag and the giveawayplayer list, which is
 * why a single instance is registered for both. Chat events arrive asynchronously, so entries are
 * kept in a synchronized list. Holders of the xyz.giveaway permission run the command; everyone
 * else can enter.
 */
package me.coded.dropparty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import me.coded.dropparty.config.config;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Giveaway implements CommandExecutor, Listener {
    /**
     * Entrant UUIDs; the contains check in enterGiveAway keeps each player in the list at most
     * once.
     */
    List<UUID> giveawayplayer = Collections.synchronizedList(new ArrayList<>());
    /**
     * True between start and stop; while it is true, chat from players without the permission is
     * intercepted.
     */
    boolean on = false;

    @Override
    public boolean onCommand(CommandSender s, org.bukkit.command.Command command, String label, String[] args) {
        // Senders without xyz.giveaway get false, so Bukkit shows the usage text.
        if (s.hasPermission("xyz.giveaway")) {
            // The help lines are sent on every permitted call, including start and stop.
            if (args.length >= 0) {
                s.sendMessage(config.translate("&2&m---------------------------------"));
                s.sendMessage(config.translate("&8&m- &a/giveaway start/stop"));
                s.sendMessage(config.translate("&2&m---------------------------------"));
                if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("start")) {
                        // Start only sets the flag. Earlier entrants stay in the list until stop
                        // clears it.
                        on = true;
                        if (s instanceof Player) {
                            Player p = (Player) s;
                            // Each of these loops runs for i = 1 and 2, broadcasting two blank
                            // lines before and after the announcement.
                            for (int i = 1; i < 3; i++) {
                                Bukkit.broadcastMessage("");
                            }
                            Bukkit.broadcastMessage(config.translate("&2&LXYZ&aGiveAway &8»&7 &4&l" + p.getName() + "&7 Started A GiveAway Type XYZ<3 To Enter The GiveAway!!"));
                            for (int i = 1; i < 3; i++) {
                                Bukkit.broadcastMessage("");
                            }
                        } else {
                            for (int i = 1; i < 3; i++) {
                                Bukkit.broadcastMessage("");
                            }
                            Bukkit.broadcastMessage(config.translate("&2&LXYZ&aGiveAway &8»&7 &4&lConsole &7Started A GiveAway Type XYZ<3 To Enter The GiveAway!!"));
                            for (int i = 1; i < 3; i++) {
                                Bukkit.broadcastMessage("");
                            }
                        }
                    } else if (args[0].equalsIgnoreCase("stop")) {
                        Random r = new Random();
                        // Entrants who went offline are dropped first, because Bukkit.getPlayer
                        // returns null for them.
                        giveawayplayer.removeIf(uuid -> Bukkit.getPlayer(uuid) == null);
                        // nextInt(size) gives an index from 0 to size-1, so with 3 remaining
                        // entrants the winner is at index 0, 1 or 2. An empty list gives no winner
                        // and the text No One.
                        Player Winner = giveawayplayer.isEmpty() ? null : Bukkit.getPlayer(giveawayplayer.get(r.nextInt(giveawayplayer.size())));
                        on = false;
                        if (s instanceof Player) {
                            Player p = (Player) s;
                            for (int i = 1; i < 3; i++) {
                                Bukkit.broadcastMessage("");
                            }
                            Bukkit.broadcastMessage(config.translate("&2&LXYZ&aGiveAway &8»&7 &4&l" + p.getName() + "&7 Stopped The GiveAway!!"));
                            Bukkit.broadcastMessage(config.translate("&2&lXYZ&aGiveAway &8»&7 GiveAway Winner is &4&l" + (Winner == null ? "No One" : Winner.getName())));
                            for (int i = 1; i < 3; i++) {
                                Bukkit.broadcastMessage("");
                            }
                        } else {
                            for (int i = 1; i < 3; i++) {
                                Bukkit.broadcastMessage("");
                            }
                            Bukkit.broadcastMessage(config.translate("&2&LXYZ&aGiveAway &8»&7 &4&lConsole&7 Stopped The GiveAway!!"));
                            Bukkit.broadcastMessage(config.translate("&2&lXYZ&aGiveAway &8»&7 GiveAway Winner is &4&l" + (Winner == null ? "No One" : Winner.getName())));
                            for (int i = 1; i < 3; i++) {
                                Bukkit.broadcastMessage("");
                            }
                        }
                        // Clearing after the announcement means the next giveaway starts with no
                        // entrants.
                        giveawayplayer.clear();

                    }
                }
            }
            return true;
        }

        return false;
    }

    /**
     * While a giveaway is on, every chat message from a player without xyz.giveaway is cancelled,
     * so such players cannot chat normally until stop. Only an exact xyz<3, ignoring case, enters;
     * a repeat entry gets the reminder instead.
     */
    @EventHandler
    public void enterGiveAway(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();

        if (on && (!p.hasPermission("xyz.giveaway"))) {
            e.setCancelled(true);
            if (e.getMessage().equalsIgnoreCase("xyz<3")) {
                if (!giveawayplayer.contains(p.getUniqueId())) {
                    giveawayplayer.add(p.getUniqueId());
                    Bukkit.broadcastMessage(config.translate("&2&LXYZ&aGiveAway &8»&7 &A" + p.getName() + " &2&lEntered The GiveAway"));
                } else {
                    p.sendMessage(config.translate("&2&LXYZ&aGiveAway &8»&7 To Enter the giveaway type &2XYZ<3"));
                }
            }
        }

    }
}
