/*
 * Runs skill lines end to end on a running StandIn server. Each test writes YAML under skills/,
 * and at times under classes/ or scripts/, starts the server, issues console commands such as
 * join, perm, spawn and cmd, and then checks what the server prints. A single effect is awaited by
 * regular expression. Where lines may come in any order, the run() output is filtered and sorted,
 * so the assertion does not hang on timing. Steve casts from 0 64 0, and zombies mostly spawn at 2
 * 64 0.
 */
package ac.github.originskill;

import static ac.github.originskill.StandIn.option;
import static ac.github.originskill.StandIn.skill;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Every registered action, objective and trigger on a skill line, seen by its effect on the console. */
class ActionsIT {

    @Test
    void entityActionsShowTheirEffects() throws Exception {
        // The caster stands at 0 64 0 and the zombie 2 blocks along x, so @range{3} ~this reaches
        // only the zombie.
        try (StandIn server = new StandIn("entity-actions")) {
            server.file("skills/Effects.yml", skill("Effects", option("CommandHolder", "",
                    "tell{hello} @this", "title{main=Hi;sub=there} @this", "action-bar{bar} @this", "sound{ENTITY_PLAYER_LEVELUP} @this",
                    "broad-cast{news} @this", "potion{type=[SPEED];duration=100} @this", "vector{y=1} @this",
                    "lightning{effect=true} @this", "lightning @range{3} ~this", "explosion{power=2} @this",
                    "damage{2} @range{3} ~this", "attack{3} @range{3} ~this", "projectile{entity=Arrow} @this",
                    "tell{a} @this", "delay{40}", "tell{b} @this",
                    "teleport @range{3} ~this", "teleport{rule=RANDOM;offset=[0,1,0]} @range{3} ~this")));
            server.start().send("join Steve", "perm Steve origin-skill.command.cast", "spawn ZOMBIE 2 64 0", "cmd Steve os cast Effects");
            server.await("\\[msg -> Steve\\] hello");
            // The three numbers are the timings printed with the title; the line sets none, so
            // they are whatever the action uses by itself.
            server.await("\\[title -> Steve\\] Hi \\| there \\(20/60/20\\)");
            server.await("\\[actionbar -> Steve\\] bar");
            server.await("\\[sound -> Steve\\] ENTITY_PLAYER_LEVELUP at world 0\\.00 64\\.00 0\\.00 volume 1\\.0 pitch 1\\.0");
            server.await("\\[broadcast\\] news");
            server.await("\\[velocity -> Steve\\] -0\\.00,1\\.00,1\\.00");
            server.await("\\[lightning-effect\\] world 0\\.00 64\\.00 0\\.00");
            // ~this dropped Steve from the range, so the real bolt lands on the zombie at 2 64 0,
            // while the effect-only bolt stayed on Steve.
            server.await("\\[lightning\\] world 2\\.00 64\\.00 0\\.00");
            server.await("\\[msg -> Steve\\] a$");
            // The clock starts once a is seen. delay{40} is 40 ticks, which is 2 s at 20 ticks a
            // second, and the check only asks for more than 1 s, leaving room for late output.
            long start = System.nanoTime();
            server.await("\\[msg -> Steve\\] b$");
            assertTrue(System.nanoTime() - start > 1_000_000_000L, "delay{40} waits 2 s");
            // teleport moves the caster to the first target; multiply defaults to 1, so not to 0,0,0.
            server.await("\\[teleport -> Steve\\] world 2\\.00 64\\.00 0\\.00");
            // offset=[0,1,0] lifts the target's position by one block, from 64 to 65.
            server.await("\\[teleport -> Steve\\] world 2\\.00 65\\.00 0\\.00");
            // 100t is the duration in ticks, taken from duration=100, and x0 is the amplifier,
            // since none is set.
            server.await("\\[potion -> Steve\\] SPEED:\\(100t-x0\\)");
            // Power comes from the line; fire and block breaking stay off because the line does
            // not set them.
            server.await("\\[explosion\\] world 0\\.00 64\\.00 0\\.00 power 2\\.0 fire false break false");
            // damage{2} takes the zombie from 20 to 18, and attack{3} then takes it on to 15.
            server.await("\\[health -> Zombie#\\d+\\] 18\\.0/20\\.0");
            // attack sends its SkillDamage.
            server.await("\\[health -> Zombie#\\d+\\] 15\\.0/20\\.0");
            server.await("\\[projectile\\] Arrow#\\d+ launched by Steve");
        }
    }

    @Test
    void commandRunsAsPlayerConsoleAndOpThenGivesOpBack() throws Exception {
        try (StandIn server = new StandIn("command-action")) {
            // command{hi} with no mode runs as the caster, and {target} is filled with the
            // target's name, here Steve, before the console runs it.
            server.file("skills/Cmd.yml", skill("Cmd", option("CommandHolder", "",
                    "command{hi} @this", "command{value='say {target}';mode=CONSOLE} @this", "command{value='os reload';mode=OP} @this",
                    "command{value='os test';mode=OP} @this"), option("Test", "", "command{tested} @this")));
            server.start().send("join Steve", "perm Steve origin-skill.command.cast", "cmd Steve os cast Cmd");
            server.await("\\[command\\] Steve: /hi");
            server.await("\\[command\\] CONSOLE: /say Steve");
            // In OP mode the command still runs under Steve's name; the reload reply reaching
            // Steve shows that it got past the permission check.
            server.await("\\[command\\] Steve: /os reload");
            server.await("\\[msg -> Steve\\] 配置重载成功\\.");
            // os test casts Test while the queued commands run; the command it queues waits for the next tick, and none runs twice.
            server.await("\\[command\\] Steve: /tested");
            Thread.sleep(500);
            assertEquals(0, EventsIT.count(server.run("list"), "/os test"));
            // Sent by Steve without OP mode, reload is refused, which shows that the operator
            // rights lent for the OP lines were taken back.
            server.send("cmd Steve os reload");
            server.await("\\[msg -> Steve\\] 你没有权限: origin-skill.command.reload");
        }
    }

    @Test
    void skillCastsClassListsUnlessCoolingDownAndCastCustomCastsTheCustomHolder() throws Exception {
        try (StandIn server = new StandIn("skill-action")) {
            // Named lists under classes/ are what skill{key=...} casts, and their lines run
            // against the skill line's own targets.
            server.file("classes/Lists.yml", "hurt: ['damage{1} @this']\ngreet: ['tell{greeted} @this']\n");
            // The replace works on the YAML text that skill() produces and needs its exact key:
            // commandholder line; if that text changes, no cooldown is added and the second cast
            // checks something else.
            server.file("skills/Chain.yml", skill("Chain",
                    option("CommandHolder", "", "skill{key=hurt;force=true} @range{3} ~this",
                            "skill{key=greet;force=true;async=true} @this", "skill{hurt} @range{3} ~this", "skill{greet} @this", "cast-custom{id=x} @this"),
                    option("CustomHolder", "", "tell{custom} @this")).replace("key: commandholder\n", "key: commandholder\n      cooldown: 30\n"));
            // On the first cast, the forced hurt and the plain hurt each take 1 from the zombie,
            // 20 to 19 to 18, and Steve is greeted by both greet lines.
            List<String> lines = server.start().run("join Steve", "op Steve", "spawn ZOMBIE 2 64 0", "cmd Steve os cast Chain");
            // The async skill may tell after the rest.
            assertEquals(List.of("[health -> Zombie#2] 18.0/20.0", "[health -> Zombie#2] 19.0/20.0", "[msg -> Steve] custom", "[msg -> Steve] greeted", "[msg -> Steve] greeted"),
                    lines.stream().filter(line -> line.matches("\\[(msg|health) .*")).sorted().toList());
            // Forced past the option's cooldown, the skill without force skips Steve, who is cooling down, but not the zombie.
            lines = server.run("cmd Steve os cast Chain true");
            // The second cast takes the zombie on from 18 to 17 to 16, and Steve is greeted only
            // once, by the forced line.
            assertEquals(List.of("[health -> Zombie#2] 16.0/20.0", "[health -> Zombie#2] 17.0/20.0", "[msg -> Steve] custom", "[msg -> Steve] greeted"),
                    lines.stream().filter(line -> line.matches("\\[(msg|health) .*")).sorted().toList());
        }
    }

    @Test
    void asyncSkillAndTargetsNamedTwiceReachEachEntityOnce() throws Exception {
        try (StandIn server = new StandIn("skill-once")) {
            server.file("classes/Lists.yml", "greet: ['tell{greeted} @this']\n");
            // @this and @all-player both name Steve, yet the expected list holds one dup and one
            // greeted per player.
            server.file("skills/Once.yml", skill("Once", option("CommandHolder", "", "tell{dup} @this @all-player", "skill{key=greet;force=true;async=true} @all-player")));
            List<String> lines = server.start().run("join Steve", "join Alex", "op Steve", "cmd Steve os cast Once");
            assertEquals(List.of("[msg -> Alex] dup", "[msg -> Alex] greeted", "[msg -> Steve] dup", "[msg -> Steve] greeted"),
                    lines.stream().filter(line -> line.startsWith("[msg")).sorted().toList());
        }
    }

    @Test
    void particleDrawsEveryShapeAndCastsTheCollision() throws Exception {
        try (StandIn server = new StandIn("particle-action")) {
            // The last particle line carries id=zap, which the collision option's pc-select{zap}
            // condition matches, so only that shot's hits run damage{1}.
            server.file("skills/Shapes.yml", skill("Shapes",
                    option("CommandHolder", "",
                            "particle{enum=FLAME;graphical=circle;type=horizontal} @this", "particle{enum=HEART;graphical=circle;type=ball} @this",
                            "particle{enum=CLOUD;graphical=circle;type=vertical} @this", "particle{enum=CRIT;graphical=helix;type=helix-circle} @this",
                            "particle{enum=LAVA;graphical=helix;type=tornado} @this", "particle{enum=NOTE;graphical=helix;type=x-loop} @this",
                            "particle{enum=PORTAL;graphical=line} @range{3}", "particle{enum=SLIME;graphical=soul} @this",
                            "particle{enum=SPELL;graphical=crown} @this",
                            "particle{enum=ITEM_CRACK;material=diamond;graphical=shoot;range=2;id=zap} @this"),
                    option("ParticleCollisionHolder", "'pc-select{zap}'", "damage{1} @particle-collision-entities")));
            server.start().send("join Steve", "op Steve", "spawn ZOMBIE 2 64 0", "cmd Steve os cast Shapes");
            // The shot passes beside the zombie and, not penetrating, stops at its first step.
            server.await("\\[health -> Zombie#\\d+\\] 19\\.0/20\\.0");
            // soul and crown draw one point a tick for 37 and 19 ticks.
            Thread.sleep(3000);
            // 37 ticks is about 1.9 s, so the 3 s wait lets the soul and crown drawing finish
            // before the counts are asked for.
            server.send("particles");
            server.await("\\[particles\\] \\{CLOUD=360, CRIT=720, FLAME=2, HEART=4, ITEM_CRACK\\[DIAMOND\\]=1, LAVA=1440, NOTE=720, PORTAL=200, SLIME=37, SPELL=19\\}");
        }
    }

    @Test
    void helixStartsAtEachTargetAndOnlyAPenetratingShotPassesItsFirstHit() throws Exception {
        try (StandIn server = new StandIn("particle-targets")) {
            // Each of the three shots has its own id and its own collision option, so each tell
            // names which shot reached whom.
            server.file("skills/Aim.yml", skill("Aim",
                    option("CommandHolder", "", "particle{enum=CRIT;graphical=helix;type=helix-circle;id=hx} @all-player",
                            "particle{enum=FLAME;graphical=shoot;range=1;penetrate=true;id=pen} @this", "particle{enum=FLAME;graphical=shoot;range=1;id=stop} @this"),
                    option("ParticleCollisionHolder", "'pc-select{hx}'", "tell{hx} @particle-collision-entities"),
                    option("ParticleCollisionHolder", "'pc-select{pen}'", "tell{pen} @particle-collision-entities"),
                    option("ParticleCollisionHolder", "'pc-select{stop}'", "tell{stop} @particle-collision-entities")));
            // Steve faces +z: the zombie stands first in the shot's way, Bob behind it.
            List<String> lines = server.start().run("join Steve", "join Alex", "join Bob", "perm Steve origin-skill.command.cast",
                    "move Alex -10 64 0", "move Bob 0 64 10", "spawn ZOMBIE 0 64 5", "cmd Steve os cast Aim");
            // Every player gets hx because the helix is drawn at each of them. pen passes the
            // zombie at z 5 and reaches Bob at z 10. stop ends at the zombie, which adds no msg
            // line, so no stop line appears.
            assertEquals(List.of("[msg -> Alex] hx", "[msg -> Bob] hx", "[msg -> Bob] pen", "[msg -> Steve] hx"),
                    lines.stream().filter(line -> line.startsWith("[msg")).sorted().toList());
        }
    }

    @Test
    void chatAndInventoryActionsChangeTheirEvents() throws Exception {
        try (StandIn server = new StandIn("event-actions")) {
            // gen.js runs as the inventory's generator, with inv bound to the new inventory, and
            // puts stone in slot 1.
            server.file("scripts/gen.js", "function main() { inv.setItem(1, new (Java.type('org.bukkit.inventory.ItemStack'))(Java.type('org.bukkit.Material').STONE)); }\n");
            server.file("skills/Open.yml", skill("Open",
                    option("CommandHolder", "", "player.chat{hello} @this", "player.inventory{title=Box;size=9;generator=gen.js} @this"),
                    option("PlayerChatHolder", "'chat.contain{hello}'", "chat.message{bye}", "chat.format{'%1$s says %2$s'}"),
                    option("PlayerChatHolder", "'chat.contain{stop}'", "event.cancel @this"),
                    option("InventoryOpenHolder", "", "inventory.item{slot=[0];material=APPLE}"),
                    option("InventoryClickHolder", "", "inventory.click{true}")));
            server.start().send("join Steve", "op Steve", "cmd Steve os cast Open");
            // The chat option rewrote both the message and the format; %1$s takes the player name
            // and %2$s the message, giving Steve says bye.
            server.await("\\[chat\\] Steve says bye");
            server.await("\\[inventory 'Box'\\] slot 1 = ItemStack\\{STONE x 1");
            server.await("\\[inventory 'Box'\\] slot 0 = ItemStack\\{APPLE x 1");
            server.await("\\[inventory -> Steve\\] open 'Box' size 9");
            server.send("inv-click Steve 0");
            // inventory.click{true} in the click option cancels the click.
            server.await("\\[inv-click\\] Steve slot 0 CONTAINER LEFT PICKUP_ALL: cancelled");
            server.send("chat Steve stop now");
            // Only a message containing stop matches the option that runs event.cancel.
            server.await("\\[chat\\] cancelled: Steve: stop now");
        }
    }

    @Test
    void objectivesFindTheirTargets() throws Exception {
        try (StandIn server = new StandIn("objectives")) {
            server.file("skills/Aim.yml", skill("Aim",
                    option("CommandHolder", "", "tell{aimed} @target", "tell{everyone} @all-player", "potion{type=[SPEED];cause=x} @target"),
                    option("DamageEntityHolder", "", "tell{struck} @attacker", "tell{ouch} @defender"),
                    option("InteractEntityHolder", "", "tell{poked} @interact"),
                    option("SkillCauseHarmHolder", "", "tell{harmed} @skill-cause-harm")));
            // hit Steve Alex 1 fires the damage event with Steve as the attacker and Alex as the
            // defender.
            server.start().send("join Steve", "join Alex", "perm Steve origin-skill.command.cast", "hit Steve Alex 1");
            server.await("\\[msg -> Steve\\] struck");
            server.await("\\[msg -> Alex\\] ouch");
            List<String> lines = server.run("cmd Steve os cast Aim");
            // Alex, just hit by Steve, is Steve's target. harmed can only come from the
            // SkillCauseHarmHolder option, which is reached after the potion line with cause=x
            // hits Alex.
            assertTrue(lines.containsAll(List.of("[msg -> Alex] aimed", "[msg -> Alex] everyone", "[msg -> Steve] everyone", "[msg -> Alex] harmed")), String.join("\n", lines));
            server.send("interact Steve Alex");
            server.await("\\[msg -> Alex\\] poked");
            // A dead target is forgotten.
            server.send("hit Steve Alex 50");
            server.await("\\[death\\] Alex");
            lines = server.run("cmd Steve os cast Aim");
            assertTrue(lines.contains("[msg -> Steve] everyone"), String.join("\n", lines));
            // After the death, @target finds no one, so neither aimed nor harmed reaches Alex,
            // while @all-player still reaches Steve.
            assertFalse(lines.contains("[msg -> Alex] aimed") || lines.contains("[msg -> Alex] harmed"), String.join("\n", lines));
        }
    }

    @Test
    void triggersDropTargetsAndWrongTurnThemAround() throws Exception {
        try (StandIn server = new StandIn("triggers")) {
            server.file("classes/Vip.yml", "vip: ['permission.has{os.vip}']\n");
            String[] maybe = new String[12];
            // Twelve identical lines, each one a separate chance for amount{2} to drop Steve.
            Arrays.fill(maybe, "tell{maybe} @this ~amount{2}");
            server.file("skills/Filter.yml", skill("Filter", option("CommandHolder", "",
                    "tell{not-me} @all-player ~this",
                    "tell{vip} @all-player ~permission{value=os.vip;wrong=true}", "tell{plain} @all-player ~permission{os.vip}",
                    "tell{cond} @all-player ~condition{value=vip;wrong=true}", "tell{no-cond} @all-player ~condition{vip}",
                    "damage{1} @range{3} ~type{CraftPlayer}", "potion{type=[SPEED]} @range{3} ~type{value=CraftPlayer;wrong=true}"),
                    option("CommandHolder", "", maybe)));
            server.start().send("join Steve", "join Alex", "perm Steve origin-skill.command.cast", "perm Steve os.vip", "spawn ZOMBIE 2 64 0");
            List<String> lines = server.run("cmd Steve os cast Filter");
            // ~this leaves only Alex. ~permission with wrong=true keeps Steve, who holds os.vip,
            // and without it keeps Alex; the condition lines split the same way.
            // ~type{CraftPlayer} drops the players, so only the zombie takes 1, from 20 to 19, and
            // with wrong=true it keeps just the two players for the potion.
            assertEquals(List.of("[health -> Zombie#3] 19.0/20.0", "[msg -> Alex] no-cond", "[msg -> Alex] not-me", "[msg -> Alex] plain",
                            "[msg -> Steve] cond", "[msg -> Steve] vip", "[potion -> Alex] SPEED:(0t-x0)", "[potion -> Steve] SPEED:(0t-x0)"),
                    lines.stream().filter(line -> line.matches("\\[(msg|health|potion) .*") && !line.endsWith("maybe")).sorted().toList());
            // amount{2} drops each lone target at random, so 12 lines hardly all reach Steve.
            assertTrue(lines.stream().filter(line -> line.endsWith("] maybe")).count() < 12, String.join("\n", lines));
        }
    }
}
