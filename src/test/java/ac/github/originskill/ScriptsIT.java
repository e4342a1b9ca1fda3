package ac.github.originskill;

import static ac.github.originskill.StandIn.option;
import static ac.github.originskill.StandIn.skill;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** scripts/*.js: the script action, objective and internal script, the line condition, {papi:}, {caster:} and common. */
class ScriptsIT {

    @Test
    void scriptActionRunsMainWarnsForBrokenFilesAndReloads() throws Exception {
        try (StandIn server = new StandIn("scripts-action")) {
            // The actions run in order, and broken scripts only warn. A file without main asks for
            // main, and a missing file and one that will not parse both give the not-found
            // warning. The script in the subfolder prints 1 for objectives.size() under @this, and
            // tell{after} still runs last.
            server.file("skills/S.yml", skill("S", option("CommandHolder", "",
                    "script{nomain.js} @this", "script{missing.js} @this", "script{bad.js} @this", "script{sub/hello.js} @this", "tell{after} @this")));
            server.file("scripts/nomain.js", "var x = 1;\n");
            server.file("scripts/bad.js", "function main( {\n");
            server.file("scripts/sub/hello.js", "function main() { caster.sendMessage('hello ' + objectives.size()); }\n");
            server.start().send("join Steve", "op Steve", "cmd Steve os cast S");
            server.await("\\[WARNING\\] \\[OriginSkill\\] 请定义入口 main 函数,#nomain.js");
            server.await("\\[WARNING\\] \\[OriginSkill\\] 脚本文件 missing.js 不存在\\.");
            server.await("\\[WARNING\\] \\[OriginSkill\\] 脚本文件 bad.js 不存在\\.");
            server.await("\\[msg -> Steve\\] hello 1");
            server.await("\\[msg -> Steve\\] after");
            // After reload, the mended bad.js and the edited hello.js are read afresh, and they
            // answer in action order.
            server.file("scripts/sub/hello.js", "function main() { caster.sendMessage('edited'); }\n");
            server.file("scripts/bad.js", "function main() { caster.sendMessage('mended'); }\n");
            server.send("os reload", "cmd Steve os cast S");
            server.await("\\[msg -> Steve\\] mended");
            server.await("\\[msg -> Steve\\] edited");
        }
    }

    @Test
    void scriptsRunFromObjectivesConditionsAndInternalScripts() throws Exception {
        try (StandIn server = new StandIn("scripts")) {
            // Only the first entry passes. Its line expression is true, the second is false, and
            // the third calls something undefined. The selector @script{sub/pick.js} makes the
            // targets the entities that pick.js adds to objectives. The third tell nests uuid.js
            // inside a caster placeholder, and the fourth passes n=4 to calc.js.
            server.file("skills/S.yml", """
                    S:
                      options:
                        - event: CommandHolder
                          key: s
                          skills:
                            - conditions: ["line{'1 + 1 == 2'}"]
                              list: ['tell{picked} @script{sub/pick.js}', 'script{file=act.js;x=7} @this', 'tell{{caster:name}-{papi:%os-cooldown_Default:hello%}-{caster:{script:uuid.js}}} @this',
                                     "tell{'{script:file=calc.js;n=4}'} @this"]
                            - conditions: ["line{'1 + 1 == 3'}"]
                              list: ['tell{wrong} @this']
                            - conditions: ['line{nosuch.call()}']
                              list: ['tell{error} @this']
                    """);
            // Joins one value from each call. x is 7 from the action's config and
            // objectives.size() is 1. Then come the plugin check and the passing and failing
            // condition. The lore lines "Damage: 5 - 10" and "Damage 0.50" give hasLore true,
            // getValue 5 and getValues [5, 10, 0.5]. The placeholder for the unknown skill falls
            // back to none. The script then runs two actions, logs a debug line and opens the
            // cooldown inventory.
            server.file("scripts/act.js", """
                    function main() {
                        var item = caster.getEquipment().getItemInMainHand();
                        caster.sendMessage([config.getString("x", ""), objectives.size(), common.isPlugin("PlaceholderAPI"),
                            common.condition(caster, "type{CraftPlayer}"), common.condition(caster, "!type{CraftPlayer}"), common.hasLore(item, "Damage"), common.getValue(item, "Damage"),
                            common.getValues(item, "Damage"), common.papi(caster, "%os-cooldown_x:y%", "none"),
                            common.plugin("MythicMobs").getName(), common.itemBuilder() != null].join(","));
                        common.runAction(caster, "tell{ran} @this");
                        common.asyncRunAction(caster, "tell{ran-async} @this");
                        common.debug("done");
                        var CooldownInventory = common.staticClass("ac.github.originskill.internal.inventory.CooldownInventory");
                        new CooldownInventory(caster);
                    }
                    """);
            server.file("scripts/uuid.js", "function main() { return 'uuid'; }\n");
            // The string "4" times 2 gives 8, which may print as 8 or 8.0.
            server.file("scripts/calc.js", "function main() { return config.getString('n', '') * 2; }\n");
            server.file("scripts/sub/pick.js", """
                    function main() {
                        var EntityEnum = common.staticClass("ac.github.originskill.internal.objective.enums.EntityEnum");
                        objectives.add(new EntityEnum(caster));
                    }
                    """);
            // asyncRunAction's message already appears in the lines returned here, and the false
            // and failing line conditions tell nothing.
            List<String> lines = server.start().run("join Steve", "op Steve", "give Steve DIAMOND_SWORD Blade Damage: 5 - 10|Damage 0.50", "cmd Steve os cast S");
            assertTrue(lines.contains("[msg -> Steve] ran-async"));
            assertFalse(lines.contains("[msg -> Steve] wrong") || lines.contains("[msg -> Steve] error"));
            server.await("\\[msg -> Steve\\] picked");
            server.await("\\[msg -> Steve\\] 7,1,true,true,false,true,5,\\[5, 10, 0.5\\],none,MythicMobs,true");
            server.await("\\[msg -> Steve\\] ran");
            server.await("\\[INFO\\] \\[OriginSkill\\] \\[Debug\\] done");
            server.await("\\[inventory -> Steve\\] open 'OriginSkill —— 源技能 \\| 技能冷却' size 9");
            // The caster placeholder with uuid returns Steve's UUID, and the papi cooldown reads 0
            // because Default was never cast.
            server.await("\\[msg -> Steve\\] Steve-0-[0-9a-f]{8}-[0-9a-f-]{27}$");
            server.await("\\[msg -> Steve\\] 8(\\.0)?$");
        }
    }
}
