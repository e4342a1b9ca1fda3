/*
 * Checks that game events cast the options of their holders. Each test writes a skill with option
 * entries, starts the StandIn server, raises events through console lines such as click, hit, move
 * or explode, and then counts or awaits output lines. Some tests change config.yml first, for
 * damage filters or the runnable delay. count is shared with other test classes, for assertions on
 * how often a pattern occurs.
 */
package ac.github.originskill;

import static ac.github.originskill.StandIn.option;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Skills fired by game events: each option runs when a holder of its event name is cast. */
class EventsIT {

    /** How many of the lines hold a match of the pattern. */
    static long count(List<String> lines, String regex) {
        // find rather than matches, so a pattern counts lines that contain it anywhere. For
        // example, "-cast|you-hit|ouch" counts any line holding one of the three.
        Pattern pattern = Pattern.compile(regex);
        return lines.stream().filter(line -> pattern.matcher(line).find()).count();
    }

    @Test
    void interactHoldersMatchHandActionAndEntityType() throws Exception {
        try (StandIn server = new StandIn("interact")) {
            // The air entry needs the main hand and right-click-air together. The entity entry
            // needs a zombie target and speeds whatever was interacted with.
            server.file("skills/Interact.yml", "Interact:\n  options:\n"
                    + option("InteractHolder", "'interact{hand=HAND;action=RIGHT_CLICK_AIR}'", "tell{air} @this")
                    + option("InteractEntityHolder", "'interact{entity-type=ZOMBIE}'", "potion{type=[SPEED];duration=20} @interact"));
            server.start().send("join Steve", "spawn ZOMBIE 2 64 0", "spawn PIG 3 64 0", "click Steve RIGHT_CLICK_AIR");
            server.await("\\[msg -> Steve\\] air");
            // Left click, off-hand click and the pig interaction must all fail their entries. Only
            // the zombie interaction gives a potion.
            List<String> lines = server.run("click Steve LEFT_CLICK_AIR", "click Steve RIGHT_CLICK_AIR OFF_HAND", "interact Steve 3", "interact Steve 2");
            assertEquals(0, count(lines, "\\] air"), String.join("\n", lines));
            assertEquals(List.of("[potion -> Zombie#2] SPEED:(20t-x0)"), lines.stream().filter(l -> l.startsWith("[potion")).toList());
        }
    }

    @Test
    void damageCastsForAttackerAndVictimUnlessTheirClassIsFiltered() throws Exception {
        try (StandIn server = new StandIn("damage")) {
            // DamageFilters names the class CraftLivingEntity. The zombie hits in the second run
            // must cast nothing, while the player-on-player hit casts.
            server.file("config.yml", "DamageFilters: [CraftLivingEntity]\n");
            // Every cast broadcasts its caster's name. The attacker entry tells the attacker and
            // slows the defender, and the defender entry tells the victim. One hit therefore casts
            // once for each side, and each pattern below is expected exactly once.
            server.file("skills/Hit.yml", "Hit:\n  options:\n" + option("DamageEntityHolder", "", "broad-cast{{caster:name}-cast} @this")
                    + "        - conditions: ['damage-type{attacker}']\n          list: ['tell{you-hit} @attacker', 'potion{type=[SLOW];duration=20} @defender']\n"
                    + "        - conditions: ['damage-type{defender}']\n          list: ['tell{ouch} @this']\n");
            server.start().send("join Steve", "join Alex", "spawn ZOMBIE 2 64 0");
            List<String> lines = server.run("hit Steve Alex 4");
            for (String line : List.of("\\[broadcast\\] Steve-cast", "\\[broadcast\\] Alex-cast", "\\[msg -> Steve\\] you-hit",
                    "\\[msg -> Alex\\] ouch", "\\[potion -> Alex\\] SLOW")) {
                assertEquals(1, count(lines, line), line + " in\n" + String.join("\n", lines));
            }
            // The filtered hits still deal damage, giving one health line each, but they cast no
            // holder.
            lines = server.run("hit Steve 3 4", "hit 3 Steve 4");
            assertEquals(0, count(lines, "-cast|you-hit|ouch"), String.join("\n", lines));
            assertEquals(2, count(lines, "\\[health -> "));
        }
    }

    @Test
    void taggedProjectileHitCastsForItsShooterWithTheMetaItCarries() throws Exception {
        try (StandIn server = new StandIn("projectile")) {
            // The arrow carries meta tag=fire. The spawn holder fires on launch and the damage
            // holder on impact, both for the shooter Steve, while the ice entry must not match.
            server.file("skills/Shoot.yml", "Shoot:\n  options:\n"
                    + option("CommandHolder", "", "projectile{entity=Arrow;meta=['key=tag;value=fire']} @this")
                    + option("SpawnProjectileHolder", "'entity.meta{key=tag;value=fire}'", "tell{fire-shot} @this")
                    + option("ProjectileDamageHolder", "'entity.meta{key=tag;value=fire}'", "tell{fire-landed} @this")
                    + "        - conditions: ['entity.meta{key=tag;value=ice}']\n          list: ['tell{ice-landed} @this']\n");
            server.start().send("join Steve", "op Steve", "spawn ZOMBIE 2 64 0", "cmd Steve os cast Shoot");
            server.await("\\[projectile\\] Arrow#3 launched by Steve");
            server.await("\\[msg -> Steve\\] fire-shot");
            // The arrow hits the zombie for 3, so its health goes from 20 to 17.0.
            List<String> lines = server.run("hit 3 2 3");
            assertEquals(1, count(lines, "\\[msg -> Steve\\] fire-landed"), String.join("\n", lines));
            assertEquals(0, count(lines, "ice-landed"));
            assertEquals(1, count(lines, "\\[health -> Zombie#2\\] 17.0"));
        }
    }

    @Test
    void joinMoveAndChatCastForThePlayerAndCancelCancelsTheMove() throws Exception {
        try (StandIn server = new StandIn("player")) {
            // The move entry cancels every move, and the chat entry only tells, so the chat itself
            // still goes out.
            server.file("skills/Player.yml", "Player:\n  options:\n"
                    + option("PlayerJoinHolder", "", "tell{welcome} @this")
                    + option("MoveHolder", "", "event.cancel @this")
                    + option("PlayerChatHolder", "", "tell{heard} @this"));
            server.start().send("join Alex");
            server.await("\\[msg -> Alex\\] welcome");
            server.send("move Alex 3 64 0");
            // Alex stays at the spot where he joined, because the move was cancelled.
            server.await("\\[move\\] Alex cancelled, stays at world 0.00 64.00 0.00");
            server.send("chat Alex hello");
            server.await("\\[msg -> Alex\\] heard");
            server.await("\\[chat\\] <Alex> hello");
        }
    }

    @Test
    void inventoryClickAndDragCastInTheOpenInventory() throws Exception {
        try (StandIn server = new StandIn("inventory")) {
            // The click entry tells and then cancels, and the drag entry only tells. So the click
            // is reported cancelled and the drag allowed.
            server.file("skills/Inventory.yml", "Inventory:\n  options:\n"
                    + option("InventoryClickHolder", "", "tell{clicked} @this", "event.cancel @this")
                    + option("InventoryDragHolder", "", "tell{dragged} @this"));
            // os test opens an inventory first, so the clicks have one to act on.
            server.start().send("join Steve", "op Steve", "cmd Steve os test", "inv-click Steve 0");
            server.await("\\[msg -> Steve\\] clicked");
            server.await("\\[inv-click\\] Steve slot 0 .*: cancelled");
            server.send("inv-drag Steve 1 2");
            server.await("\\[msg -> Steve\\] dragged");
            server.await("\\[inv-drag\\] Steve slots \\[1, 2\\]: allowed");
        }
    }

    @Test
    void deathAndExplosionCastForTheEntity() throws Exception {
        try (StandIn server = new StandIn("mob")) {
            server.file("skills/Mob.yml", "Mob:\n  options:\n"
                    + option("DeathHolder", "", "broad-cast{{caster:name}-died} @this")
                    + option("EntityExplodeHolder", "", "broad-cast{{caster:name}-boom} @this", "event.cancel @this"));
            // The creeper hits the zombie for 15, leaving 20 - 15 = 5.0. The second hit of 15
            // kills it, which should broadcast one death.
            server.start().send("spawn ZOMBIE 0 64 0", "spawn CREEPER 5 64 0", "hit 2 1 15");
            server.await("\\[health -> Zombie#1\\] 5.0");
            List<String> lines = server.run("hit 2 1 15");
            assertEquals(1, count(lines, "\\[broadcast\\] Zombie-died"), String.join("\n", lines));
            server.send("explode 2");
            server.await("\\[broadcast\\] Creeper-boom");
            server.await("\\[explode\\] Creeper#2: cancelled");
        }
    }

    @Test
    void runnableCastsForEveryLivingEntityEveryDelayTicks() throws Exception {
        try (StandIn server = new StandIn("runnable")) {
            // Delay 1 makes the runnable cast every tick instead of the default.
            server.file("config.yml", "BukkitRunnableHolder:\n  delay: 1\n");
            server.file("skills/Tick.yml", "Tick:\n  options:\n" + option("BukkitRunnableHolder", "", "broad-cast{{caster:name}-tick} @this"));
            server.start().send("join Steve", "spawn ZOMBIE 2 64 0");
            // Timing starts only after the server is up, so start-up is not counted against the
            // limit.
            long start = System.currentTimeMillis();
            for (int i = 0; i < 20; i++) {
                server.await("\\[broadcast\\] Zombie-tick");
            }
            // 20 casts take one second at 1 tick apart, twenty at the default 20.
            assertTrue(System.currentTimeMillis() - start < 6000);
            // Players are cast for too, not only mobs.
            server.await("\\[broadcast\\] Steve-tick");
        }
    }
}
