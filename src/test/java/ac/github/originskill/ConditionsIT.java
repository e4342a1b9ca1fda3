/*
 * Checks conditions on skill entries. Each entry tells a name to Steve when its conditions pass,
 * so a test's result is the ordered list of names that passed. skill builds a one-option skill S
 * from condition and name pairs. told runs console lines and keeps only Steve's messages, and
 * other test classes reuse it. Condition groups come from classes files, and helper skills set up
 * state such as an open inventory or a nameless item.
 */
package ac.github.originskill;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Conditions on skill entries: each entry tells its name to Steve when its conditions pass. */
class ConditionsIT {

    /** A skill cast on chat whose entries pair a condition list with a name. */
    private static String skill(String event, String... entries) {
        // Writes one option with key s. entries are taken in pairs: the first string goes inside
        // conditions: [...] as written, and the second becomes tell{name} @this. For example,
        // skill("E", "'a{1}'", "one") gives one entry with conditions ['a{1}'] that tells one. An
        // odd number of strings makes entries[i + 1] run past the array.
        StringBuilder yaml = new StringBuilder("S:\n  options:\n    - event: " + event + "\n      key: s\n      skills:\n");
        for (int i = 0; i < entries.length; i += 2) {
            yaml.append("        - conditions: [").append(entries[i]).append("]\n          list: ['tell{")
                    .append(entries[i + 1]).append("} @this']\n");
        }
        return yaml.toString();
    }

    /** Runs the console lines and returns what was told to Steve. */
    static List<String> told(StandIn server, String... lines) throws Exception {
        // 15 is the length of the prefix "[msg -> Steve] ", so only the message text remains.
        return server.run(lines).stream().filter(line -> line.startsWith("[msg -> Steve] "))
                .map(line -> line.substring(15)).toList();
    }

    @Test
    void chatConditionsMatchTheMessage() throws Exception {
        try (StandIn server = new StandIn("conditions-chat")) {
            // For "hello there": hel+o.* matches the whole message, lo th is contained, equals
            // passes against HELLO THERE so it ignores case, and the greeting class repeats the
            // contain test.
            server.file("skills/S.yml", skill("PlayerChatHolder",
                    "'chat.pattern{hel+o.*}'", "pattern",
                    "'chat.contain{lo th}'", "contain",
                    "'chat.equals{HELLO THERE}'", "equals",
                    "'condition{greeting}'", "group"));
            server.file("classes/Greeting.yml", "greeting: ['chat.contain{lo th}']\n");
            server.start().send("join Steve");
            assertEquals(List.of("pattern", "contain", "equals", "group"), told(server, "chat Steve hello there"));
            // pattern must match the whole message, contain looks for the text in the message.
            assertEquals(List.of(), told(server, "chat Steve say hello"));
        }
    }

    @Test
    void itemConditionsReadTheMainHand() throws Exception {
        try (StandIn server = new StandIn("conditions-item")) {
            // The sword is named Blade with lore sharp and old. id 276 and the lowercase material
            // match it. dis-name{blade} matches ignoring case, has-dis-name{Bla} and has-lore{har}
            // match parts of the name and a lore line, and lore lists old and sharp in a different
            // order than given.
            server.file("skills/S.yml", skill("PlayerChatHolder",
                    "'item.id{276}'", "id",
                    "'item.material{value=diamond_sword}'", "material",
                    "'item.dis-name{blade}'", "dis-name",
                    "'item.has-dis-name{Bla}'", "has-dis-name",
                    "'item.lore{[old,sharp]}'", "lore",
                    "'item.has-lore{har}'", "has-lore"));
            // Unname runs a script that clears the display name of the main-hand item, leaving its
            // lore.
            server.file("skills/Unname.yml", StandIn.skill("Unname", StandIn.option("CommandHolder", "", "script{unname.js} @this")));
            server.file("scripts/unname.js", "function main() { var item = caster.getEquipment().getItemInMainHand(); var meta = item.getItemMeta();"
                    + " meta.setDisplayName(null); item.setItemMeta(meta);"
                    + " caster.getEquipment().setItemInMainHand(item); }\n");
            server.start().send("join Steve", "op Steve");
            assertEquals(List.of("id", "material", "dis-name", "has-dis-name", "lore", "has-lore"),
                    told(server, "give Steve DIAMOND_SWORD Blade sharp|old", "chat Steve go"));
            // A stone named Rock with lore dull fails all six.
            assertEquals(List.of(), told(server, "give Steve STONE Rock dull", "chat Steve go"));
            // Lore without a display name fails only the name conditions.
            assertEquals(List.of("id", "material", "lore", "has-lore"), told(server, "give Steve DIAMOND_SWORD Blade sharp|old", "cmd Steve os cast Unname", "chat Steve go"));
            // An item without lore fails every item condition.
            assertEquals(List.of(), told(server, "give Steve DIAMOND_SWORD Blade", "chat Steve go"));
        }
    }

    @Test
    void inventoryConditionsReadTheClick() throws Exception {
        try (StandIn server = new StandIn("conditions-inventory")) {
            // The first click, slot 3 with SHIFT_LEFT in the container, passes all six. The
            // second, slot 40 with LEFT, fails slot, click type and slot type. action, title and
            // holder still pass: Sho is found in Shop, and holder MYSHOP matches myshop.
            server.file("skills/S.yml", skill("InventoryClickHolder",
                    "'inventory.slot{[3,4]}'", "slot",
                    "'inventory.click-type{[SHIFT_LEFT]}'", "click-type",
                    "'inventory.slot-type{CONTAINER}'", "slot-type",
                    "'inventory.action{NOTHING}'", "action",
                    "'inventory.title{Sho}'", "title",
                    "'inventory.holder{MYSHOP}'", "holder"));
            server.file("skills/Open.yml", """
                    Open:
                      options:
                        - event: PlayerChatHolder
                          key: open
                          skills:
                            - conditions: []
                              list: ['player.inventory{title=Shop;size=9;holder=myshop} @this']
                    """);
            // Chatting open casts Open, which opens the Shop inventory that the click conditions
            // read.
            server.start().send("join Steve", "chat Steve open");
            server.await("\\[inventory -> Steve\\] open 'Shop' size 9");
            assertEquals(List.of("slot", "click-type", "slot-type", "action", "title", "holder"),
                    told(server, "inv-click Steve 3 SHIFT_LEFT"));
            assertEquals(List.of("action", "title", "holder"), told(server, "inv-click Steve 40 LEFT"));
        }
    }

    @Test
    void negationEitherClassesUnknownNamesAndRandom() throws Exception {
        try (StandIn server = new StandIn("conditions-rules")) {
            // The rules covered: ! negates, || passes if either side does, and HAS passes when
            // Steve holds admin. A group passes only if all of its conditions do. An unknown class
            // fails, an unknown condition name passes, and random{1} and !random{0} both pass.
            server.file("skills/S.yml", skill("PlayerChatHolder",
                    "'!permission.has{vip}'", "not-vip",
                    "'permission.has{vip} || permission.HAS{admin}'", "either",
                    "'condition{group}'", "group",
                    "'condition{missing}'", "missing",
                    "'nosuch{x}'", "unknown",
                    "'random{1}', '!random{0}'", "random"));
            server.file("classes/Group.yml", "group: ['permission.has{admin}', 'type{craftplayer}', '!type{CraftLivingEntity}']\n");
            server.start().send("join Steve");
            // With no permissions, only the negated vip, the unknown name and random pass.
            assertEquals(List.of("not-vip", "unknown", "random"), told(server, "chat Steve go"));
            // admin adds either, and group, whose type checks pass for Steve.
            assertEquals(List.of("not-vip", "either", "group", "unknown", "random"),
                    told(server, "perm Steve admin", "chat Steve go"));
            // With vip and no admin, the negation fails, either passes through vip, and group
            // fails for want of admin.
            assertEquals(List.of("either", "unknown", "random"),
                    told(server, "perm Steve vip", "perm Steve admin false", "chat Steve go"));
        }
    }
}
