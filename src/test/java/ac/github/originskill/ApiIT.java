/*
 * Builds a second plug-in jar at run time from the compiled ApiUser classes and puts it under
 * plugins/ next to OriginSkill. The server's printed lines then show that its calls and listeners
 * took effect: a cast cancelled before it starts, logged post and line events, a condition forced
 * to pass, doubled damage, a condition check and the cooldown view.
 */
package ac.github.originskill;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/** The public calls another plug-in makes: casts, condition checks, the cast, line and damage events, the cooldown view. */
class ApiIT {

    @Test
    void anotherPluginCastsChecksListensAndOpensTheCooldownView() throws Exception {
        try (StandIn server = new StandIn("api")) {
            try (OutputStream file = Files.newOutputStream(server.dir.resolve("plugins/ApiUser.jar"));
                 JarOutputStream jar = new JarOutputStream(file);
                 Stream<Path> classes = Files.list(Path.of("target/test-classes/ac/github/originskill"))) {
                jar.putNextEntry(new JarEntry("plugin.yml"));
                // depend: [OriginSkill] makes the server load OriginSkill first, so its API
                // classes exist when ApiUser enables. The api command is declared so that
                // onCommand receives it.
                jar.write("name: ApiUser\nmain: ac.github.originskill.ApiUser\nversion: '1'\ndepend: [OriginSkill]\ncommands:\n  api: {}\n".getBytes());
                // Every class file whose name begins with ApiUser is packed, nested ones included.
                for (Path path : (Iterable<Path>) classes.filter(path -> path.getFileName().toString().startsWith("ApiUser"))::iterator) {
                    jar.putNextEntry(new JarEntry("ac/github/originskill/" + path.getFileName()));
                    jar.write(Files.readAllBytes(path));
                }
            }
            server.file("skills/Api.yml", """
                    Api:
                      options:
                        - event: CommandHolder
                          key: blocked
                          skills:
                            - conditions: []
                              list: ['tell{not-blocked} @this']
                        - event: CommandHolder
                          key: hit
                          cooldown: 30
                          cooldown-show: true
                          remark: Strike
                          skills:
                            - conditions: ['random{0}']
                              list: ['attack{3} @range{2} ~this']
                    """);
            List<String> lines = server.start().run("join Steve", "spawn ZOMBIE 1 64 0", "cmd Steve api cast");
            assertTrue(lines.contains("[INFO] [ApiUser] post Api:hit"));
            assertTrue(lines.contains("[INFO] [ApiUser] line hit"));
            // The blocked option is cancelled by ApiUser's Pre listener, so its tell never runs.
            assertFalse(lines.contains("[msg -> Steve] not-blocked"));
            // ConditionScreenEvent, holding the CommandHolder, made random{0} pass, and the damage event doubled the attack.
            server.await("\\[health -> Zombie#2\\] 14.0/20.0");
            server.send("cmd Steve api check type{CraftPlayer}");
            server.await("\\[msg -> Steve\\] check true");
            server.send("cmd Steve api cooldowns");
            // The slot shows the hit option's remark and the seconds left of its 30 s cooldown,
            // already down to 29.
            server.await("\\[inventory 'OriginSkill —— 源技能 \\| 技能冷却'\\] slot 0 = ItemStack\\{DIAMOND_SWORD x 1, name=Strike: 29/s");
            server.await("\\[inventory -> Steve\\] open 'OriginSkill —— 源技能 \\| 技能冷却' size 9");
            server.send("inv-click Steve 0");
            server.await("\\[inv-click\\] Steve slot 0 .*: cancelled");
        }
    }
}
