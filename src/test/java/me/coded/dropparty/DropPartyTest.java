/*
 * Drives the drop-party plug-in end to end by feeding text lines such as join, chat, click, chest
 * and tick to Server and matching what they print. The server starts once, so all tests share its
 * players, parties.yml and DropParty.loaded. party builds a complete party through wand clicks,
 * and partyFile rereads parties.yml. Tests that stop the server start it again for the tests after
 * them.
 */
package me.coded.dropparty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import me.coded.dropparty.Handlers.DropParty;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Server;

/**
 * Each job through the stand-in server's console, with the plug-in loaded from plugin.yml once for
 * the JVM; every test has its own players, parties and blocks (x).
 */
class DropPartyTest {
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    @BeforeAll
    static void startServer() throws Exception {
        // Clears plugins left by an earlier run; reverse order deletes files before their folders,
        // since File.delete fails on a folder that is not empty.
        Path plugins = Paths.get("plugins");
        if (Files.exists(plugins)) {
            try (Stream<Path> files = Files.walk(plugins)) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        Server.out = new PrintStream(OUT, true, "UTF-8");
        Server.start();
    }

    /**
     * Resets the buffer first, so the result holds only what these lines printed; an empty string
     * means they printed nothing.
     */
    private static String run(String... lines) {
        OUT.reset();
        for (String line : lines) {
            Server.line(line);
        }
        return new String(OUT.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Party NAME of admin P, DropDelay 1 and ItemStackMax max: a chest block at x 64 0, drops at x 70 0. */
    private static String party(String p, String name, int max, int x) {
        // A right click sets the first corner and a left click the second; both corners are the
        // same block, so each region is a single block.
        return run("join " + p + " dp.admin", "chat " + p + " /dp wand", "chat " + p + " /dp create " + name + " 1 " + max,
                "click " + p + " right " + x + " 64 0", "click " + p + " left " + x + " 64 0", "chat " + p + " /dp set " + name + " chests",
                "click " + p + " right " + x + " 70 0", "click " + p + " left " + x + " 70 0", "chat " + p + " /dp set " + name + " ItemSpawnRegion");
    }

    /**
     * Rereads the file on each call, so checks see what the plug-in last saved.
     */
    private static YamlConfiguration partyFile() {
        return YamlConfiguration.loadConfiguration(new File("plugins/DropParty/parties.yml"));
    }

    @Test
    void startWritesConfigAndReloadsCompleteParties() throws Exception {
        // startServer deleted the plugins folder, so the plug-in must have written this file when
        // it started.
        assertTrue(new String(Files.readAllBytes(Paths.get("plugins/DropParty/config.yml")), StandardCharsets.UTF_8).contains("Prefix:"));
        party("Rea", "Kept", 16, 10);
        // Half lacks an ItemSpawnRegion, so after the restart only Kept may be loaded.
        run("chat Rea /dp create Half 1 16", "chat Rea /dp set Half chests");
        Server.stop();
        Server.start();
        String loaded = run("chat Rea /dp loaded");
        assertTrue(loaded.contains("- Kept"), loaded);
        assertFalse(loaded.contains("- Half"), loaded);
    }

    @Test
    void helpForNoOrUnknownArguments() {
        // Each of these argument lists must print the help, recognised by its create line sent to
        // Hal.
        for (String args : new String[] {"", " what", " a b c d", " set Nobody elsewhere", " a b c d e"}) {
            assertTrue(run("join Hal", "chat Hal /dp" + args).contains("[Hal] - /dp create Name DropDelay ItemStackMax"), args);
        }
    }

    @Test
    void wandGoesToTheFirstSlot() {
        assertTrue(run("join Wen", "chat Wen /dp wand").contains("Successfully Obtained a DP Selection wand!"));
        assertEquals(Material.GOLD_AXE, Server.players.get("Wen").getInventory().getItem(0).getType());
    }

    @Test
    void wandSelectsCornersForAdminsOnly() {
        // Corners 0 64 0 and 2 65 1 span 3 by 2 by 2 blocks, both ends counted, so the size is 12.
        String out = run("join Sel dp.admin", "chat Sel /dp wand", "click Sel right 0 64 0", "click Sel left 2 65 1");
        assertTrue(out.contains("[Sel] DropParty » First position set!"), out);
        assertTrue(out.contains("[Sel] DropParty » Second position set!"), out);
        assertTrue(out.contains("size: 12!"), out);
        // Nop holds the wand but lacks dp.admin, so the same clicks must print nothing.
        run("join Nop", "chat Nop /dp wand");
        assertEquals("", run("click Nop right 0 64 0", "click Nop left 0 64 0"));
    }

    @Test
    void createSavesThePartyOrGivesUsage() {
        assertTrue(run("join Cal", "chat Cal /dp create Made 3 16").contains("Successfully Created a DropParty!"));
        // getInt gives 0 for a missing key, so 3 and 16 prove that both values were written.
        assertEquals(3, partyFile().getInt("Parties.Made.Item Drop Delay"));
        assertEquals(16, partyFile().getInt("Parties.Made.MaxItemStackDrop"));
        // A delay that is not a number must give usage and save nothing under Parties.Bad.
        assertTrue(run("chat Cal /dp create Bad three 16").contains("Usage: /dp create NAME DropDelay ItemStackDropAmount"));
        assertFalse(partyFile().contains("Parties.Bad"));
    }

    @Test
    void setSavesTheSelectionOrSaysWhy() {
        run("join Sid dp.admin", "chat Sid /dp wand", "chat Sid /dp create Sets 1 16");
        assertTrue(run("chat Sid /dp set Ghost chests").contains("Could Not Find This Party!"));
        // With only the first corner set, both set kinds must refuse and write no Chests entry.
        assertTrue(run("click Sid right 20 64 0", "chat Sid /dp set Sets chests").contains("Please Make A selection"));
        assertTrue(run("chat Sid /dp set Sets ItemSpawnRegion").contains("Please Make A selection"));
        assertFalse(partyFile().contains("Parties.Sets.Chests"));
        assertTrue(run("click Sid left 21 65 0", "chat Sid /dp set Sets chests").contains("Operation Successfully Done!"));
        // Corners are saved as x,y,z text, Pos1 from the right click and Pos2 from the left.
        assertEquals("20,64,0", partyFile().getString("Parties.Sets.Chests.Pos1"));
        assertEquals("21,65,0", partyFile().getString("Parties.Sets.Chests.Pos2"));
    }

    @Test
    void loadBuildsACompletePartyOnce() {
        party("Lou", "Loads", 16, 30);
        // Partial lacks an ItemSpawnRegion, so load must refuse it; a second load of Loads is
        // refused too.
        run("chat Lou /dp create Partial 1 16", "chat Lou /dp set Partial chests");
        assertTrue(run("chat Lou /dp load Nowhere").contains("Could Not Find This Party!"));
        assertTrue(run("chat Lou /dp load Partial").contains("Couldn't load Partial"));
        assertTrue(run("chat Lou /dp load Loads").contains("Successfully Loaded Loads"));
        assertTrue(run("chat Lou /dp load Loads").contains("Loads is already Loaded"));
    }

    @Test
    void listShowsSavedAndLoadedShowsLoaded() {
        party("Lis", "Listed", 16, 40);
        run("chat Lis /dp create Unloaded 1 16", "chat Lis /dp load Listed");
        String list = run("chat Lis /dp list");
        assertTrue(list.contains("- Listed") && list.contains("- Unloaded"), list);
        // The counts are read live because other tests add parties to the shared map and file.
        assertTrue(list.contains("Loaded Parties Are: " + DropParty.loaded.size() + "/" + partyFile().getConfigurationSection("Parties").getKeys(false).size()), list);
        String loaded = run("chat Lis /dp loaded");
        assertTrue(loaded.contains("- Listed") && !loaded.contains("- Unloaded"), loaded);
    }

    @Test
    void startDropsFromTheFirstSlotUntilEveryChestIsEmpty() {
        party("Sta", "Starts", 16, 50);
        // 40 diamonds and 5 gold with at most 16 per drop give drops of 16, 16 and 8 diamonds,
        // then 5 gold.
        String started = run("chest 50 64 0 DIAMOND 40 GOLD_INGOT 5", "chat Sta /dp load Starts", "chat Sta /dp start Starts");
        assertTrue(started.contains("[title Sta] Starts Started! / Have Fun"), started);
        assertTrue(started.contains("[broadcast] DropParty » Starts Started!"), started);
        for (String drop : new String[] {"16 DIAMOND", "16 DIAMOND", "8 DIAMOND", "5 GOLD_INGOT"}) {
            assertTrue(run("tick").contains("[drop] " + drop + " at 50 70 0\n"), drop);
        }
        // Idle was never loaded, so start must refuse it.
        String idle = run("chat Sta /dp create Idle 1 16", "chat Sta /dp start Idle");
        assertTrue(idle.contains("Could Not Find a Loaded Party Called Idle") && !idle.contains("[title"), idle);
        String end = run("tick");
        assertFalse(end.contains("[drop]"), end);
        // Split with limit -1 keeps trailing empty pieces, so the piece count minus one equals the
        // number of firework lines.
        assertEquals(9, end.split("\\[firework\\] at 50 70 0", -1).length - 1, end);
        assertTrue(end.contains("[title Sta] Starts Stopped!! / Have Fun with ur items!"), end);
        assertTrue(end.contains("Starts Stopped! No More Items To Drop! Phew!"), end);
    }

    @Test
    void stopEndsTheDrops() {
        // With ItemStackMax 1, 63 of 64 diamonds remain after one tick, more than the 60 later
        // ticks, so any drop in them means the party kept running.
        party("Sto", "Stops", 1, 60);
        String first = run("chest 60 64 0 DIAMOND 64", "chat Sto /dp load Stops", "chat Sto /dp start Stops", "tick");
        assertTrue(first.contains("[drop] 1 DIAMOND at 60 70 0"), first);
        String stopped = run("chat Sto /dp stop Stops");
        assertTrue(stopped.contains("[title Sto] Stops Stopped!!") && stopped.contains("[broadcast] DropParty » Stops Is Now Done"), stopped);
        assertFalse(run("tick 60").contains("at 60 70 0"));
    }

    @Test
    void removeDeletesThePartyAndStopsIt() {
        party("Rem", "Removed", 1, 80);
        run("chest 80 64 0 DIAMOND 64", "chat Rem /dp load Removed", "chat Rem /dp start Removed");
        assertTrue(run("chat Rem /dp remove Nobody").contains("Could Not Find This Party!"));
        assertTrue(run("chat Rem /dp remove Removed").contains("Successfully Removed Removed"));
        assertFalse(partyFile().contains("Parties.Removed"));
        assertFalse(run("chat Rem /dp loaded").contains("- Removed"));
        // No tick ran before remove, so 64 diamonds remain; 40 ticks that drop none of them show
        // that remove stopped the party.
        assertFalse(run("tick 40").contains("at 80 70 0"));
    }

    @Test
    void consoleIsToldToBeAPlayer() {
        // The console is not a player, so the trimmed output must be exactly this one line.
        assertEquals("[console] You Must be a player :P", run("console dp wand").trim());
    }

    @Test
    void giveawayHoldsChatEntersOnceAndPicksAWinner() {
        run("join Host xyz.giveaway", "join Guest");
        assertTrue(run("chat Guest before").contains("<Guest> before"));
        assertTrue(run("chat Host /giveaway start").contains("[broadcast] XYZGiveAway » Host Started A GiveAway"));
        // While a giveaway runs, other players' ordinary chat prints nothing; only the exact XYZ<3
        // enters.
        assertEquals("", run("chat Guest held back"));
        assertTrue(run("chat Guest XYZ<3").contains("[broadcast] XYZGiveAway » Guest Entered The GiveAway"));
        assertTrue(run("chat Guest xyz<3").contains("[Guest] XYZGiveAway » To Enter the giveaway type XYZ<3"));
        assertTrue(run("chat Host still talking").contains("<Host> still talking"));
        assertTrue(run("chat Host /giveaway stop").contains("GiveAway Winner is Guest"));
        assertTrue(run("chat Guest after").contains("<Guest> after"));
        assertTrue(run("chat Host /giveaway stop").contains("GiveAway Winner is No One"));
        for (int i = 0; i < 10; i++) {
            // Gone enters and quits in each round, yet Guest must win all ten, so a player who
            // left never wins.
            run("chat Host /giveaway start", "chat Guest XYZ<3", "join Gone", "chat Gone XYZ<3", "quit Gone");
            assertTrue(run("chat Host /giveaway stop").contains("GiveAway Winner is Guest"));
        }
        // held starts true and records the last setCancelled call, so it proves that, with no
        // giveaway running, enterGiveAway leaves an event cancelled elsewhere as it is.
        boolean[] held = {true};
        new Giveaway().enterGiveAway(new AsyncPlayerChatEvent(Server.players.get("Guest"), "muted by another plug-in") {
            @Override
            public void setCancelled(boolean cancel) {
                held[0] = cancel;
            }
        });
        assertTrue(held[0]);
    }

    @Test
    void stopDropsTheLoadedParties() throws Exception {
        party("Dis", "Disabled", 16, 70);
        run("chat Dis /dp load Disabled");
        Server.stop();
        assertTrue(DropParty.loaded.isEmpty());
        Server.start();
    }
}
