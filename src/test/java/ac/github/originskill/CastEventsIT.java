/*
 * Checks the holders a skill casts on its own during a cast: holders around a selected entry,
 * holders after each action of a line, custom, particle-collision and harm holders raised by
 * actions, and the cooldown of an option. Each test writes skill YAML with server.file and then
 * starts the StandIn server. It then sends console lines and either compares what Steve was told
 * or awaits output patterns. The told helper from ConditionsIT keeps message order, so list
 * assertions also check the order of casts. The count helper from EventsIT counts matching output
 * lines.
 */
package ac.github.originskill;

import static ac.github.originskill.ConditionsIT.told;
import static ac.github.originskill.EventsIT.count;
import static ac.github.originskill.StandIn.option;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Holders that skills cast themselves: around each cast, from actions, and the cooldown of an option. */
class CastEventsIT {

    @Test
    void preAndPostHoldersCastAroundTheSelectedEntryOnly() throws Exception {
        try (StandIn server = new StandIn("around")) {
            // Cast has two CommandHolder entries: the one written by option, which the pre and
            // post holders select with entry-key commandholder, and a literal one keyed other. So
            // pre and post wrap main only, and other runs after them unwrapped.
            server.file("skills/Cast.yml", "Cast:\n  options:\n" + option("CommandHolder", "", "tell{main} @this")
                    + "    - event: CommandHolder\n      key: other\n      skills:\n        - conditions: []\n          list: ['tell{other} @this']\n"
                    + "Around:\n  options:\n"
                    + option("SkillCastPreHolder", "'skill-select{key=Cast;entry-key=commandholder}'", "tell{pre} @this")
                    + option("SkillCastPostHolder", "'skill-select{key=Cast;entry-key=commandholder}'", "tell{post} @this"));
            // The op is needed because a player without it is refused the cast permission (see
            // CommandIT).
            server.start().send("join Steve", "op Steve");
            assertEquals(List.of("pre", "main", "post", "other"), told(server, "cmd Steve os cast Cast"));
        }
    }

    @Test
    void eachActionOfALineCastsTheLinePostHolderButItsOwnLinesDoNot() throws Exception {
        try (StandIn server = new StandIn("line-post")) {
            // The post holder runs once after each action of the CommandHolder line, giving a,
            // line, b, line. Its own tell{line} raises no further post cast, so the output ends
            // there.
            server.file("skills/Line.yml", "Line:\n  options:\n" + option("CommandHolder", "", "tell{a} @this", "tell{b} @this")
                    + option("LineSkillCastPostHolder", "", "tell{line} @this"));
            server.start().send("join Steve", "op Steve");
            assertEquals(List.of("a", "line", "b", "line"), told(server, "cmd Steve os cast Line"));
        }
    }

    @Test
    void actionsCastCustomAndParticleCollisionHolders() throws Exception {
        try (StandIn server = new StandIn("custom")) {
            // cast-custom with name fire should reach only the custom{name=fire} entry, and the
            // particle with id spark only the pc-select{spark} entry. That entry applies GLOWING
            // to the entities the particle touched, which is the zombie within range 5.
            server.file("skills/Act.yml", "Act:\n  options:\n"
                    + option("CommandHolder", "", "cast-custom{name=fire;power=3} @this", "particle{enum=FLAME;id=spark} @range{5} ~this")
                    + option("CustomHolder", "'custom{name=fire}'", "tell{custom-fire} @this")
                    + "        - conditions: ['custom{name=ice}']\n          list: ['tell{custom-ice} @this']\n"
                    + option("ParticleCollisionHolder", "'pc-select{spark}'", "potion{type=[GLOWING];duration=20} @particle-collision-entities")
                    + "        - conditions: ['pc-select{other}']\n          list: ['tell{other-spark} @this']\n");
            server.start().send("join Steve", "op Steve", "spawn ZOMBIE 2 64 0");
            List<String> lines = server.run("cmd Steve os cast Act");
            // The failure message prints every output line so a miss can be read from the test
            // report.
            assertEquals(1, count(lines, "\\[msg -> Steve\\] custom-fire"), String.join("\n", lines));
            assertEquals(List.of("[potion -> Zombie#2] GLOWING:(20t-x0)"), lines.stream().filter(l -> l.startsWith("[potion")).toList());
            // Neither the ice entry nor the other-spark entry may run.
            assertEquals(0, count(lines, "custom-ice|other-spark"));
        }
    }

    @Test
    void damageLightningAndPotionWithACauseCastSkillCauseHarm() throws Exception {
        try (StandIn server = new StandIn("harm")) {
            // Three harms with causes cut, bolt and brew. Only cut meets the SLOW entry, and bolt
            // and brew each meet the either-condition, so SLOW is expected once and harm twice.
            server.file("skills/Harm.yml", "Harm:\n  options:\n"
                    + option("CommandHolder", "", "damage{value=1;cause=cut} @range{5} ~this",
                            "lightning{effect=true;damage=1;cause=bolt} @range{5} ~this", "potion{type=[SPEED];duration=20;cause=brew} @range{5} ~this")
                    + option("SkillCauseHarmHolder", "'skill-cause-harm{cause=cut}'", "potion{type=[SLOW];duration=20} @skill-cause-harm")
                    + "        - conditions: ['skill-cause-harm{cause=bolt} || skill-cause-harm{cause=brew}']\n          list: ['tell{harm} @this']\n");
            server.start().send("join Steve", "op Steve", "spawn ZOMBIE 2 64 0");
            List<String> lines = server.run("cmd Steve os cast Harm");
            assertEquals(1, count(lines, "\\[potion -> Zombie#2\\] SLOW"), String.join("\n", lines));
            assertEquals(2, count(lines, "\\[msg -> Steve\\] harm"));
        }
    }

    @Test
    void cooldownAnswersWithTheMessageThenRunsAgainOnceOver() throws Exception {
        try (StandIn server = new StandIn("cooldown")) {
            // cooldown 1 with a message containing {cooldown}: the second cast, sent at once,
            // should be answered with the wait text and a number in place of the placeholder.
            server.file("skills/Cool.yml", "Cool:\n  options:\n    - event: CommandHolder\n      key: c\n      cooldown: 1\n      message: 'wait {cooldown}'\n"
                    + "      skills:\n        - conditions: []\n          list: ['tell{done} @this']\n");
            server.start().send("join Steve", "op Steve", "cmd Steve os cast Cool", "cmd Steve os cast Cool");
            server.await("\\[msg -> Steve\\] done");
            server.await("\\[msg -> Steve\\] wait \\d+");
            // Sleeping a full second lets the one-unit cooldown run out before the third cast,
            // which must run the skill again.
            Thread.sleep(1000);
            server.send("cmd Steve os cast Cool");
            server.await("\\[msg -> Steve\\] done");
        }
    }
}
