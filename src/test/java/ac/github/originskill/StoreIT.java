/*
 * Checks the plug-in's store against its three back ends through one skill file, in which chatting
 * a word runs store actions on keys ending in the chatter's name. Values are read back three ways:
 * the os-store placeholder, the store conditions and the back end's own file or tables. The
 * parameterized test restarts the server in the same folder to prove values persist. The other two
 * tests cover zero, exponent formatting, a placeholder default and rejected input. The helpers
 * chain sends and awaits, so each read comes after the action it checks.
 */
package ac.github.originskill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** The store.* actions, the store.* conditions and the os-store placeholder on each store. */
class StoreIT {

    /**
     * MariaDB database used by the mysql run, both for the assertions and for the cleanup in
     * finally, with user root and an empty password.
     */
    private static final String MYSQL = "jdbc:mariadb://127.0.0.1:3306/test";
    /**
     * Suffixes of the ois_flag_ tables, checked to exist on sqlite and mysql and emptied of this
     * run's keys on mysql.
     */
    private static final List<String> TABLES = List.of("string", "integer", "double", "boolean", "list");

    /** Chatting a word runs the store line of that word; the last entries tell what the conditions find. */
    private static final String SKILL = """
            Store:
              options:
                - event: PlayerChatHolder
                  key: store
                  skills:
            """ + line("set", "store.set{key=kills.{caster:name};type=Integer;value=5}")
            + line("add", "store.add{key=kills.{caster:name};type=Integer;value=2}")
            + line("subtract", "store.subtract{key=kills.{caster:name};type=Integer;value=3}")
            + line("multiply", "store.multiply{key=kills.{caster:name};type=Integer;value=3}")
            + line("divide", "store.divide{key=kills.{caster:name};type=Integer;value=4;reversal=true}")
            + line("remove", "store.remove{key=kills.{caster:name};type=Integer}")
            + line("types", "store.set{key=s.{caster:name};type=String;value=Hi} @this store.set{key=d.{caster:name};type=Double;value=4}"
                    + " @this store.set{key=b.{caster:name};type=Boolean;value=true}")
            + line("zero", "store.set{key=z.{caster:name};type=Integer;value=8} @this store.subtract{key=z.{caster:name};type=Integer;value=8}")
            + line("exponents", "store.set{key=big.{caster:name};type=Double;value=5000000} @this store.multiply{key=big.{caster:name};type=Double;value=2}"
                    + " @this store.set{key=small.{caster:name};type=Double;value=0.01} @this store.divide{key=small.{caster:name};type=Double;value=100;reversal=true}")
            + line("bad", "store.set{key=kills.{caster:name};type=Integer;value=abc} @this store.set{key=kills.{caster:name};type=Long;value=9}")
            + check("equals", "kills", "Integer", "3") + check("equals", "s", "String", "hi") + check("equals", "d", "Double", "4.0")
            + check("equals", "b", "Boolean", "true") + check("equals", "kills", "Integer", "6") + check("contains", "s", "String", "i")
            + check("greater", "kills", "Integer", "4") + check("greater", "kills", "Integer", "3")
            + check("less", "kills", "Integer", "2") + check("less", "kills", "Integer", "3");

    private static String line(String word, String line) {
        return "        - conditions: ['chat.equals{" + word + "}']\n          list: ['" + line + " @this']\n";
    }

    /**
     * Every check entry also needs the chat word check, so one chat runs all ten, and each one
     * that passes tells its name, e.g. equals-kills-3; told() collects these names.
     */
    private static String check(String condition, String key, String type, String value) {
        String name = condition + "-" + key + "-" + value;
        return "        - conditions: ['chat.equals{check}', 'store." + condition + "{key=" + key + ".{caster};type=" + type + ";value=" + value
                + "}']\n          list: ['tell{" + name + "} @this']\n";
    }

    /**
     * The back end is chosen only by replacing "Store: sqlite" in the plug-in's own config, so for
     * sqlite the config stays as shipped.
     */
    private static StandIn server(String name, String store) throws Exception {
        StandIn server = new StandIn(name);
        server.file("config.yml", Files.readString(Path.of("src/main/resources/config.yml")).replace("Store: sqlite", "Store: " + store));
        server.file("skills/Store.yml", SKILL);
        return server;
    }

    /** The player's stored values as the os-store placeholder reads them. */
    private static String papi(StandIn server, String player) throws Exception {
        // The four placeholders are read in this order: kills as Integer, s as String, d as Double
        // and b as Boolean; they are separated by spaces so callers can split them.
        server.send("papi " + player + " v=%os-store_kills.{name}:Integer% %os-store_s.{name}:String% %os-store_d.{name}:Double% %os-store_b.{name}:Boolean%");
        // substring(2) drops "v=", leaving e.g. "3 Hi 4.0 true".
        return server.await("^v=").substring(2);
    }

    /** Chats the word and returns the Integer value kills then holds. */
    private static String chat(StandIn server, String player, String word) throws Exception {
        server.send("chat " + player + " " + word);
        // Awaiting the echo moves the mark past it, so the v= line awaited in papi must come after
        // the chat.
        server.await("\\[chat\\] <" + player + "> " + word);
        return papi(server, player).split(" ")[0];
    }

    private static List<String> told(StandIn server, String player) throws Exception {
        String prefix = "[msg -> " + player + "] ";
        // run() ends with a "list" whose echo it awaits, so every tell the check chat produced
        // before it is in the returned lines; only this player's messages are kept, without the
        // prefix.
        return server.run("chat " + player + " check").stream().filter(l -> l.startsWith(prefix)).map(l -> l.substring(prefix.length())).toList();
    }

    @ParameterizedTest
    @ValueSource(strings = {"sqlite", "yaml", "mysql"})
    void actionsConditionsAndPlaceholderAgreeAndPersistAcrossARestart(String store) throws Exception {
        // A name from the clock keeps the keys of repeated runs apart in the shared MySQL
        // database, e.g. nanoTime 123456789012 gives P789012.
        String player = "P" + System.nanoTime() % 1_000_000;
        try (StandIn server = server("store-" + store, store)) {
            server.start().send("join " + player);
            // The value is traced through the actions: 5, then +2 = 7, then -3 = 4, then ×3 = 12;
            // with reversal=true, 12 divided by 4 gives 3.
            assertEquals("5", chat(server, player, "set"));
            assertEquals("7", chat(server, player, "add"));
            assertEquals("4", chat(server, player, "subtract"));
            assertEquals("12", chat(server, player, "multiply"));
            assertEquals("3", chat(server, player, "divide"));
            // Sets s=Hi, d=4 and b=true; these are only read back after the restart.
            chat(server, player, "types");
            server.stop();
            Path folder = server.dir.resolve("plugins/OriginSkill");
            // The yaml back end keeps kills as a map in data.yml, with the player name under it.
            if (store.equals("yaml")) {
                assertTrue(Files.readString(folder.resolve("data.yml")).contains("kills:\n  " + player + ": 3\n"));
            } else {
                try (Connection connection = DriverManager.getConnection(store.equals("mysql") ? MYSQL : "jdbc:sqlite:" + folder.resolve("flag.db"), "root", "");
                     PreparedStatement select = connection.prepareStatement("select flag_value from ois_flag_integer where flag_key = ?")) {
                    select.setString(1, "kills." + player);
                    try (ResultSet row = select.executeQuery()) {
                        assertTrue(row.next());
                        assertEquals(3, row.getInt(1));
                    }
                    for (String table : TABLES) {
                        // MySQL tables are looked up in the test catalog; SQLite has no catalog,
                        // so null is passed.
                        assertTrue(connection.getMetaData().getTables(store.equals("mysql") ? "test" : null, null, "ois_flag_" + table, null).next(), table);
                    }
                }
            }
            // start() reuses the same folder, so this run sees only what the first run persisted.
            server.start().send("join " + player);
            // The Double 4 is shown as 4.0; in the check list that follows, equals-s-hi passes
            // against the stored Hi, and greater 4 and less 2 pass against the stored 3.
            assertEquals("3 Hi 4.0 true", papi(server, player));
            // Boundaries fail: equals 6, greater 3 and less 3 against the stored 3.
            assertEquals(List.of("equals-kills-3", "equals-s-hi", "equals-d-4.0", "equals-b-true", "contains-s-i", "greater-kills-4", "less-kills-2"),
                    told(server, player));
            // Once remove has deleted the key, the Integer placeholder without a default gives
            // undefined (compare :dflt in the yaml test).
            assertEquals("undefined", chat(server, player, "remove"));
        } finally {
            // Only MySQL outlives the run; the sqlite and yaml data lie in the folder that StandIn
            // wipes.
            if (store.equals("mysql")) {
                try (Connection connection = DriverManager.getConnection(MYSQL, "root", "")) {
                    for (String table : TABLES) {
                        try (PreparedStatement delete = connection.prepareStatement("delete from ois_flag_" + table + " where flag_key like ?")) {
                            // The pattern matches every key of this player, e.g. %.P789012 matches
                            // kills.P789012 and s.P789012.
                            delete.setString(1, "%." + player);
                            delete.executeUpdate();
                        }
                    }
                }
            }
        }
    }

    @Test
    void zeroExponentsAndAMissingBooleanOnTheYamlStore() throws Exception {
        try (StandIn server = server("store-edges", "yaml")) {
            server.start().send("join Steve", "chat Steve zero", "chat Steve exponents");
            // Double.toString turns 5000000×2 = 10000000 into 1.0E7 and 0.01/100 = 0.0001 into
            // 1.0E-4; 8-8 gives 0, and b was never set for Steve, so the :dflt default is shown.
            server.send("papi Steve v=%os-store_z.{name}:Integer% %os-store_big.{name}:Double% %os-store_small.{name}:Double% %os-store_b.{name}:Boolean:dflt%");
            assertEquals("v=0 1.0E7 1.0E-4 dflt", server.await("^v="));
        }
    }

    @Test
    void rejectedValuesAndUnknownTypesWriteNothing() throws Exception {
        try (StandIn server = server("store-rejected", "sqlite")) {
            server.start().send("join Steve");
            // kills is set to 5 first so that a write by either bad action would change it.
            chat(server, "Steve", "set");
            server.send("chat Steve bad");
            server.await("\\[Debug\\] abc转换Integer失败,请注意格式");
            // Long is not a store type, so the action fails with Enum.valueOf's message.
            server.await("No enum constant .*Store.Type.Long");
            // kills still holds 5, so neither rejected action wrote anything.
            assertEquals("5", papi(server, "Steve").split(" ")[0]);
        }
    }
}
