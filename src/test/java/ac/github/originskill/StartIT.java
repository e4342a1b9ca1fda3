package ac.github.originskill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Start and stop in the stand-in server. */
class StartIT {

    @Test
    void startWritesTheDefaultFilesOpensTheStoreAndStartsItsTimers() throws Exception {
        // StandIn wipes target/it/start first, so each run begins without any plug-in folder and
        // every default file checked below must be written by this start.
        try (StandIn server = new StandIn("start")) {
            // The skill file is written before start() so it exists when the plug-in loads; its
            // empty conditions list lets the tell run each time the event fires.
            server.file("skills/Tick.yml", """
                    Tick:
                      options:
                        - event: BukkitRunnableHolder
                          key: tick
                          skills:
                            - conditions: []
                              list: ['tell{tick} @this']
                    """);
            server.start().send("join Steve");
            // RunnableHolder casts for every living entity, and SkillTask runs the damage it queues.
            server.await("\\[msg -> Steve\\] tick");
            // Nothing is awaited for these two lines; they are written to the console ahead of the
            // "stop" that stop() sends, and only stop()'s wait for "[server] Stopped" follows
            // them.
            server.send("spawn ZOMBIE 1 64 0", "cmd Steve os reload");
            server.stop();
            Path folder = server.dir.resolve("plugins/OriginSkill");
            for (String file : List.of("config.yml", "skills/Default.yml", "scripts/DefaultScript.js", "flag.db")) {
                assertTrue(Files.exists(folder.resolve(file)), file);
            }
            try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + folder.resolve("flag.db"));
                 ResultSet tables = connection.createStatement().executeQuery("select count(*) from sqlite_master where name like 'ois_flag_%'")) {
                // Five is the count of tables whose name matches ois_flag_%, one per value type
                // that StoreIT lists (string, integer, double, boolean, list).
                assertEquals(5, tables.getInt(1));
            }
        }
    }
}
