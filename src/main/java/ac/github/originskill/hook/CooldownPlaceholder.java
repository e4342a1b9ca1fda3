package ac.github.originskill.hook;

import ac.github.originskill.internal.ItemSkill;
import ac.github.originskill.internal.task.SkillCentralProcessor;

import java.util.Optional;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class CooldownPlaceholder extends PlaceholderExpansion {

    public CooldownPlaceholder() {
        // Creating an instance is enough to register the expansion.
        register();
    }

    @Override
    public String getIdentifier() {
        return "os-cooldown";
    }

    @Override
    public String getAuthor() {
        return "SkillDev";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public String onPlaceholderRequest(Player player, String params) {
        // params is "<skill key>:<entry key>". Without a player, or with an unknown skill or entry,
        // null is returned, so PlaceholderAPI leaves the placeholder as it is.
        String[] split = params.split(":", 2);
        if (player == null || split.length != 2) {
            return null;
        }
        Optional<ItemSkill> optionalItemSkill = ItemSkill.find(split[0]);
        if (!optionalItemSkill.isPresent()) {
            return null;
        }
        ItemSkill itemSkill = optionalItemSkill.get();
        // Entry keys match ignoring case, as they do in SkillCentralProcessor.getCooldowns.
        Optional<ItemSkill.OriginEntry> optionalEntry = itemSkill.originEntries.stream()
                .filter(originEntry -> split[1].equalsIgnoreCase(originEntry.key)).findFirst();
        if (!optionalEntry.isPresent()) {
            return null;
        }
        long surplus = SkillCentralProcessor.surplus(player, itemSkill, optionalEntry.get());
        // surplus is in milliseconds and turns negative once cooled. Seconds round up, so 1 ms
        // left still shows 1 and only a finished cooldown shows 0.
        long seconds = surplus <= 0 ? 0 : (surplus + 999) / 1000;
        return String.valueOf(seconds);
    }
}
