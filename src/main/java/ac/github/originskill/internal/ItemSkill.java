/*
 * Loads skill definitions from every YAML file in the plugin's skills folder into a shared static
 * list, one ItemSkill per top-level key. Each skill's "options" list becomes OriginEntry objects.
 * These carry event names, cooldown, message, remark, a cooldown display flag and groups of
 * conditions with their skill lines. load() must run before find(), and each call rebuilds the
 * list from disk.
 */
package ac.github.originskill.internal;

import ac.github.icore.internal.container.Param;
import ac.github.originskill.OriginSkill;
import ac.github.originskill.util.Files;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class ItemSkill {

    public static File dataFolder;

    /**
     * Shared by all callers; when two files define the same key, find returns whichever was added
     * first.
     */
    public static List<ItemSkill> itemSkills = new ArrayList<>();

    public static void load() {
        dataFolder = new File(OriginSkill.instance.getDataFolder(), "skills");
        // The bundled Default.yml is copied only when the folder is absent, so an existing but
        // empty folder loads no skills.
        if(!dataFolder.exists()) {
            dataFolder.mkdirs();
            OriginSkill.instance.saveResource("skills/Default.yml", false);
        }
        // Clearing first lets a reload drop skills whose files were removed.
        itemSkills.clear();
        for (File file : Files.listFiles(dataFolder)) {
            YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);
            for (String key : yamlConfiguration.getKeys(false)) {
                ConfigurationSection configurationSection = yamlConfiguration.getConfigurationSection(key);
                ItemSkill itemSkill = new ItemSkill(key, configurationSection);
                itemSkills.add(itemSkill);
            }
        }
    }

    /**
     * Matching ignores case, so "Fire" finds a skill keyed "fire".
     */
    public static Optional<ItemSkill> find(String key) {
        return itemSkills.stream().filter(itemSkill -> itemSkill.key.equalsIgnoreCase(key)).findFirst();
    }

    public String key;
    public String remark;

    public List<OriginEntry> originEntries = new ArrayList<>();
    public ConfigurationSection config;

    @Override
    public String toString() {
        return "ItemSkill{" +
                "key='" + key + '\'' +
                ", originEntries=" + originEntries +
                ", config=" + config +
                '}';
    }

    public ItemSkill(String key, ConfigurationSection config) {
        this.key = key;
        this.config = config;
        this.remark = config.getString("remark", key);
        List<Map<?, ?>> mapList = config.getMapList("options");
        for (Map<?, ?> map : mapList) {
            Param param = Param.of(map);
            String event = param.getString("event");
            // Options without an event are skipped entirely.
            if (event == null) {
                continue;
            }

            String originEntryKey = param.getString("key");
            // A missing cooldown is stored as -1.
            Long cooldown = param.getLong("cooldown", -1L);


            String message = param.getString("message", null);

            List<SkillParameter> skillEntries = new ArrayList<>();
            // Each entry of "skills" is a map whose "conditions" and "list" become one
            // SkillParameter, kept in file order.
            List<Map<?, ?>> originConfigMap = (List<Map<?, ?>>) map.get("skills");
            for (Map<?, ?> objectMap : originConfigMap) {
                List<String> conditions = ((List<String>) objectMap.get("conditions"));
                List<String> skills = ((List<String>) objectMap.get("list"));

                SkillParameter skillParameter = new SkillParameter(conditions, skills);
                skillEntries.add(skillParameter);
            }
            // The entry remark falls back to its key, and cooldown-show is true only when its text
            // is "true", ignoring case.
            originEntries.add(new OriginEntry(originEntryKey , (map.containsKey("remark") ? map.get("remark").toString() : originEntryKey) , event, cooldown, skillEntries, message,
                    Boolean.parseBoolean((map.containsKey("cooldown-show") ? map.get("cooldown-show").toString() : "false"))));
        }
    }

    /**
     * One parsed option of a skill, holding its event names, cooldown, message, display flag and
     * ordered condition and skill groups.
     */
    public static class OriginEntry {

        public String key;
        public String remark;
        public String[] event;
        public Long cooldown;
        public boolean cooldownShow = false;
        public List<SkillParameter> skillEntries;
        public String message;

        public OriginEntry(String key, String remark, String event, Long cooldown, List<SkillParameter> skillEntries, String message, boolean cooldownShow) {
            this.key = key;
            this.remark = remark;
            // Events are split on commas without trimming, so "a, b" yields "a" and " b".
            this.event = event.split(",");
            this.cooldown = cooldown;
            this.skillEntries = skillEntries;
            this.message = message;
            this.cooldownShow = cooldownShow;
        }

        @Override
        public String toString() {
            return "OriginEntry{" +
                    "event='" + event + '\'' +
                    ", skillEntries=" + skillEntries +
                    '}';
        }
    }

    /**
     * Pairs a list of condition lines with the skill lines stored beside them; either list is null
     * when its key is absent from the map.
     */
    public static class SkillParameter {

        public List<String> conditions;
        public List<String> skills;

        public SkillParameter(List<String> conditions, List<String> skills) {
            this.conditions = conditions;
            this.skills = skills;
        }

        @Override
        public String toString() {
            return "SkillParameter{" +
                    "conditions=" + conditions +
                    ", skills=" + skills +
                    '}';
        }
    }
}
