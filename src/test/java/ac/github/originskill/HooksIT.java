package ac.github.originskill;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The hooks into PlaceholderAPI, BetonQuest, MythicMobs, UmbrellaAttribute and SX-Attribute. */
class HooksIT {

    @Test
    void cooldownPlaceholderAndQuestCondition() throws Exception {
        try (StandIn server = new StandIn("hooks-papi-bq")) {
            // The two entries are opposites on q1, so each state of the quest tells exactly one
            // message.
            server.file("skills/Quest.yml", """
                    Quest:
                      options:
                        - event: CommandHolder
                          key: q
                          skills:
                            - conditions: ['bq-condition{q1}']
                              list: ['tell{quest-done} @this']
                            - conditions: ['!bq-condition{q1}']
                              list: ['tell{quest-open} @this']
                    """);
            // Before any cast, the Default:hello cooldown reads 0 and os-store with k:Nope reads
            // error. After casting Default, it reads a nonzero remaining value, and an unknown
            // entry key is left as written.
            server.start().send("join Steve", "op Steve", "papi Steve %os-cooldown_Default:hello% %os-store_k:Nope%", "cmd Steve os cast Default",
                    "papi Steve %os-cooldown_Default:hello% %os-cooldown_Default:nosuch%");
            server.await("^0 error$");
            server.await("^5 %os-cooldown_Default:nosuch%$");
            // An id BetonQuest does not know fails both ways.
            server.send("cmd Steve os cast Quest");
            server.await("ObjectNotFoundException");
            // bq sets the state of q1 that BetonQuest reports, choosing quest-open or quest-done.
            server.send("bq Steve q1 false", "cmd Steve os cast Quest");
            server.await("\\[msg -> Steve\\] quest-open");
            server.send("bq Steve q1 true", "cmd Steve os cast Quest");
            server.await("\\[msg -> Steve\\] quest-done");
        }
    }

    @Test
    void mythicMobsDefenderConditionAndSkill() throws Exception {
        try (StandIn server = new StandIn("hooks-mythic")) {
            // Both entries run only for the attacker's cast. The King check decides between
            // casting Fireball on the defender and telling no-king.
            server.file("skills/Mythic.yml", """
                    Mythic:
                      options:
                        - event: DamageEntityHolder
                          key: mm
                          skills:
                            - conditions: ['damage-type{attacker}', 'mythic-mobs.defender{King}']
                              list: ['mythic-mobs.skill{Fireball} @defender']
                            - conditions: ['damage-type{attacker}', '!mythic-mobs.defender{King}']
                              list: ['tell{no-king} @this']
                    """);
            // Before entity 2 is marked King, the hit must tell no-king and must cast no Fireball.
            List<String> lines = server.start().run("join Steve", "spawn ZOMBIE 1 64 0", "hit Steve 2 1");
            assertTrue(lines.contains("[msg -> Steve] no-king"));
            assertFalse(lines.stream().anyMatch(line -> line.contains("Fireball")));
            server.send("mythic 2 King", "hit Steve 2 1");
            server.await("\\[MythicMobs\\] skill Fireball: Steve -> 2");
        }
    }

    @Test
    void umbrellaDamageHolderChangesTheHitAndSxItemMatches() throws Exception {
        try (StandIn server = new StandIn("hooks-ua-sx")) {
            // The attacker entry needs all five conditions. ua-key gives Steve's item the key k1,
            // and item.sx-item{Excal} holds only after the sx line, so the first hit runs just the
            // defender entry.
            server.file("skills/Ua.yml", """
                    Ua:
                      options:
                        - event: UmbrellaDamageHolder
                          key: ua
                          skills:
                            - conditions: ['ua.attacker', 'ua.mode{MELEE}', 'ua.item{key=k1;slot=HAND}', 'ua.item{k1}', 'item.sx-item{Excal}']
                              list: ["ua.attrs{target=attacker;values='[damage: 5]'} @this", 'ua.damage{%damage%*2}']
                            - conditions: ['ua.defender']
                              list: ['ua.damage{1}']
                    """);
            server.start().send("join Steve", "spawn ZOMBIE 1 64 0", "give Steve DIAMOND_SWORD Blade sharp", "ua-key Steve k1", "hit Steve 2 1");
            // 1, plus 1 from the defender's ua.damage.
            server.await("\\[health -> Zombie#2\\] 18.0/20.0");
            // 1, plus twice 1 from the attacker's ua.damage, then 1 from the defender's, plus the attacker's damage 5 from ua.attrs.
            server.send("sx Steve Excal", "hit Steve 2 1");
            server.await("\\[health -> Zombie#2\\] 9.0/20.0");
        }
    }
}
