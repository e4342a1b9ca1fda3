package ac.github.originskill;

import org.junit.jupiter.api.Test;

/** scripts/*.js: the script action, objective and internal script, the line condition, {papi:}, {caster:} and common. */
class ScriptsIT {

    @Test
    void scriptsRunFromActionsObjectivesConditionsAndInternalScripts() throws Exception {
        try (StandIn server = new StandIn("scripts")) {
            server.file("skills/S.yml", """
                    S:
                      options:
                        - event: CommandHolder
                          key: s
                          skills:
                            - conditions: ['line{2 > 1}']
                              list: ['script{file=act.js;x=7} @this', 'tell{{caster:name}-{papi:%os-cooldown_Default:hello%}} @this', 'tell{picked} @script{sub/pick.js}']
                            - conditions: ['line{1 > 2}']
                              list: ['tell{wrong} @this']
                    """);
            server.file("scripts/act.js", """
                    function main() {
                        var item = caster.getEquipment().getItemInMainHand();
                        caster.sendMessage([config.getString("x", ""), objectives.size(), common.isPlugin("PlaceholderAPI"),
                            common.condition(caster, "type{CraftPlayer}"), common.hasLore(item, "Damage"), common.getValue(item, "Damage"),
                            common.papi(caster, "%os-cooldown_x:y%", "none")].join(","));
                        common.runAction(caster, "tell{ran} @this");
                    }
                    """);
            server.file("scripts/sub/pick.js", """
                    function main() {
                        var EntityEnum = common.staticClass("ac.github.originskill.internal.objective.enums.EntityEnum");
                        objectives.add(new EntityEnum(caster));
                    }
                    """);
            server.start().send("join Steve", "op Steve", "give Steve DIAMOND_SWORD Blade Damage: 5 - 10", "cmd Steve os cast S");
            server.await("\\[msg -> Steve\\] 7,1,true,true,true,5,none");
            server.await("\\[msg -> Steve\\] ran");
            server.await("\\[msg -> Steve\\] Steve-0");
            server.await("\\[msg -> Steve\\] picked");
        }
    }
}
