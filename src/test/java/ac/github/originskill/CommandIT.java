/*
 * Drives the /os command through console lines on a StandIn server. It covers the Default skill's
 * cast and cooldown answer, the force flag, the permission, unknown-key, console and usage
 * answers, reload of edited files, and the test inventory. Most tests op Steve first, because the
 * cast permission is checked before anything else. Messages are matched with regular expressions,
 * so literal dots, pipes and parentheses in the Chinese texts are escaped.
 */
package ac.github.originskill;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** The /os command: cast with its cooldown, the mistakes it answers, reload and test. */
class CommandIT {

    @Test
    void castRunsTheDefaultSkillThenAnswersWithTheCooldownMessageUnlessForced() throws Exception {
        try (StandIn server = new StandIn("cast")) {
            // Default needs no file here, because the server ships it. The first cast runs it and
            // starts its cooldown.
            server.start().send("join Steve", "op Steve", "cmd Steve os cast Default");
            server.await("\\[msg -> Steve\\] 你释放了默认技能\\.");
            server.send("cmd Steve os cast Default false");
            // The second cast, with force false, is answered with the remaining cooldown, which is
            // expected as four digits of milliseconds. Forcing with true skips the cooldown and
            // casts again.
            server.await("\\[msg -> Steve\\] 技能冷却中,还剩\\d{4}毫秒 \\(默认技能\\)");
            server.send("cmd Steve os cast Default true");
            server.await("\\[msg -> Steve\\] 你释放了默认技能\\.");
        }
    }

    @Test
    void forceFlagReachesTheCommandHolder() throws Exception {
        try (StandIn server = new StandIn("force")) {
            // The tell text is replaced by what force.js returns, and that script reads the force
            // flag from event.holder.
            server.file("skills/Force.yml", """
                    Force:
                      options:
                        - event: CommandHolder
                          key: f
                          skills:
                            - conditions: []
                              list: ['tell{{script:force.js}} @this']
                    """);
            server.file("scripts/force.js", "function main() { return 'force=' + event.holder.force; }\n");
            server.start().send("join Steve", "op Steve", "cmd Steve os cast Force");
            // Leaving the flag out casts with force false.
            server.await("\\[msg -> Steve\\] force=false");
            server.send("cmd Steve os cast Force true");
            server.await("\\[msg -> Steve\\] force=true");
        }
    }

    @Test
    void mistakesAreAnswered() throws Exception {
        try (StandIn server = new StandIn("mistakes")) {
            server.start().send("join Steve", "cmd Steve os cast Default");
            // Without op or permission, the cast is refused with the permission node named. Once
            // the node is granted, an unknown key gets the invalid-skill answer instead.
            server.await("\\[msg -> Steve\\] 你没有权限: origin-skill.command.cast");
            server.send("perm Steve origin-skill.command.cast", "cmd Steve os cast nosuch");
            server.await("\\[msg -> Steve\\] 无效的技能\\.");
            // Cast from the console without a player, which is answered with error.
            server.send("os cast Default");
            server.await("\\[msg -> CONSOLE\\] error");
            // /os with no subcommand prints three usage lines.
            server.send("cmd Steve os");
            server.await("\\[msg -> Steve\\] /os cast <key> <force \\| false> - 释放技能");
            server.await("\\[msg -> Steve\\] /os reload  - 重新载入配置");
            server.await("\\[msg -> Steve\\] /os test  - 测试命令");
        }
    }

    @Test
    void reloadReadsEditedSkillsClassesAndScripts() throws Exception {
        try (StandIn server = new StandIn("reload")) {
            server.start().send("join Steve", "op Steve");
            // The files are written after start, so only the os reload picks them up. Default is
            // replaced by a hello entry gated on the ready class.
            server.file("skills/Default.yml", """
                    Default:
                      options:
                        - event: CommandHolder
                          key: hello
                          skills:
                            - conditions: ['condition{ready}']
                              list: ['tell{{script:edited.js}} @this']
                    """);
            // A class file defines the condition group ready, which type{CraftPlayer} passes for
            // Steve.
            server.file("classes/Ready.yml", "ready: ['type{CraftPlayer}']\n");
            server.file("scripts/edited.js", "function main() { return 'edited'; }\n");
            server.send("os reload");
            server.await("\\[msg -> CONSOLE\\] 配置重载成功\\.");
            server.send("cmd Steve os cast Default");
            server.await("\\[msg -> Steve\\] edited");
        }
    }

    @Test
    void testOpensTheTestInventoryAndCastsInventoryOpenAndTestHolders() throws Exception {
        try (StandIn server = new StandIn("test")) {
            // os test opens the inventory titled 测试名称. The InventoryOpenHolder entry matches
            // because its title condition 测试 is found in that title, and it fills slot 0 with an
            // apple. The Test event entry tells tested.
            server.file("skills/Open.yml", """
                    Open:
                      options:
                        - event: InventoryOpenHolder
                          key: open
                          skills:
                            - conditions: ['inventory.title{测试}']
                              list: ['inventory.item{slot=[0];material=APPLE} @this']
                        - event: Test
                          key: test
                          skills:
                            - conditions: []
                              list: ['tell{tested} @this']
                    """);
            server.start().send("join Steve", "op Steve", "cmd Steve os test");
            server.await("\\[inventory '测试名称'\\] slot 0 = ItemStack\\{APPLE x 1");
            server.await("\\[inventory -> Steve\\] open '测试名称' size 9");
            server.await("\\[msg -> Steve\\] tested");
            // The server still answers a console command after the test inventory.
            assertFalse(server.run("list").isEmpty());
        }
    }
}
