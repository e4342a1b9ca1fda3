/*
 * A plug-in that uses OriginSkill's public API for ApiIT. Its listeners cancel, log, force or
 * scale skill events, and the api command casts the command holder, checks a condition or opens
 * the cooldown view for the sending player.
 */
package ac.github.originskill;

import ac.github.originskill.api.OriginSkillAPI;
import ac.github.originskill.api.event.ConditionScreenEvent;
import ac.github.originskill.api.event.OriginSkillDamageEvent;
import ac.github.originskill.api.event.SkillCastEvent;
import ac.github.originskill.internal.holder.impl.CommandHolder;
import ac.github.originskill.internal.inventory.CooldownInventory;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Another plug-in using the public calls, packed into a jar by ApiIT. */
public class ApiUser extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    void pre(SkillCastEvent.Pre event) {
        // Every Pre event gets an explicit setting, true for the blocked option and false for any
        // other, so a cancel set earlier on another option is cleared.
        event.setCancelled(event.wrapper.originEntry.key.equals("blocked"));
    }

    @EventHandler
    void post(SkillCastEvent.Post event) {
        getLogger().info("post " + event.wrapper.itemSkill.key + ":" + event.wrapper.originEntry.key);
    }

    @EventHandler
    void line(SkillCastEvent.LineStringCastPost event) {
        getLogger().info("line " + event.castEvent.originEntry.key);
    }

    @EventHandler
    void screen(ConditionScreenEvent event) {
        // Only random conditions checked under a CommandHolder are forced to pass; every other
        // condition keeps its own result.
        if (event.conditionNode.key().equals("random") && event.holder instanceof CommandHolder) {
            event.result = true;
        }
    }

    @EventHandler
    void damage(OriginSkillDamageEvent event) {
        // Every skill damage is doubled, so attack{3} lands as 6.
        event.setDamage(event.getDamage() * 2);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player player = (Player) sender;
        // args[0] decides the call: cast, check with args[1] as a single condition line, or, for
        // anything else, the cooldown view.
        switch (args[0]) {
            case "cast" -> OriginSkillAPI.cast(player, new CommandHolder(false));
            case "check" -> sender.sendMessage("check " + OriginSkillAPI.screenConditions(player, List.of(args[1])));
            default -> new CooldownInventory(player);
        }
        return true;
    }
}
