/*
 * Provides the "os" command with three subcommands, each gated by the permission
 * "origin-skill.command." plus the subcommand name. cast finds an ItemSkill by key and casts it on
 * the sending living entity inside an async SkillRunnable, passing a CommandHolder that carries
 * the force flag. reload re-runs the plugin's initial setup, and test opens an empty nine-slot
 * inventory for a player and casts with a TestHolder.
 */
package ac.github.originskill.command;

import ac.github.icore.internal.command.CommandAdapter;
import ac.github.icore.internal.command.SubCommandAdapter;
import ac.github.icore.internal.service.annotation.RegisterCommand;
import ac.github.originskill.OriginSkill;
import ac.github.originskill.api.OriginSkillAPI;
import ac.github.originskill.internal.ItemSkill;
import ac.github.originskill.internal.holder.impl.CommandHolder;
import ac.github.originskill.internal.holder.impl.TestHolder;
import ac.github.originskill.internal.skill.bukkit.SkillRunnable;

import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

@RegisterCommand
public class Command extends CommandAdapter {

    /**
     * Built once, when the class loads, from the plugin's configuration, so OriginSkill.instance
     * must already be set by then.
     */
    public static CommandAdapterMessage message = new CommandAdapterMessage(OriginSkill.instance.getConfig());

    public Command() {
        super(OriginSkill.instance, message, "os");
        // The three subcommand fields have instance initializers, which run after super() returns
        // and before this line, so they are already non-null here.
        this.registerSub(cast, reload, test);
    }

    @Override
    public String getPermission(SubCommandAdapter subCommand) {
        return "origin-skill.command." + subCommand.getCommand();
    }

    SubCommandAdapter cast = new SubCommandAdapter("cast", "<key> <force | false>", "释放技能", 1) {
        @Override
        public boolean execute(CommandSender commandSender, String[] args) {
            if(!(commandSender instanceof LivingEntity)) {
                commandSender.sendMessage("error");
                return false;
            }
            // The key comes from the second argument and is matched case-insensitively by
            // ItemSkill.find.
            String key = args[1];
            // Force is only read when exactly three arguments are present, and parseBoolean turns
            // anything other than "true" (in any case) into false, so "yes" means not forced.
            boolean force = args.length == 3 ? Boolean.parseBoolean(args[2]) : false;
            Optional<ItemSkill> optional = ItemSkill.find(key);
            if(optional.isPresent()) {
                ItemSkill itemSkill = optional.get();
                new SkillRunnable() {

                    @Override
                    public void run() {
                        OriginSkillAPI.cast(((LivingEntity) commandSender), itemSkill, new CommandHolder(force));
                    }
                }.setupAsync();
            } else {
                commandSender.sendMessage("无效的技能.");

            }
            // The result reports whether the key matched a skill, not how the cast went, since the
            // cast happens inside the SkillRunnable.
            return optional.isPresent();
        }
    };

    SubCommandAdapter reload = new SubCommandAdapter("reload", null, "重新载入配置", 100) {
        @Override
        public boolean execute(CommandSender commandSender, String[] args) {
            OriginSkill.instance.initial();
            commandSender.sendMessage("配置重载成功.");
            return true;
        }
    };

    SubCommandAdapter test = new SubCommandAdapter("test", null, "测试命令", 100) {
        @Override
        public boolean execute(CommandSender commandSender, String[] args) {

            // Only a player can open the test inventory.
            if (!(commandSender instanceof Player)) {
                commandSender.sendMessage("error");
                return false;
            }
            Inventory inventory = Bukkit.createInventory(null, 9, "测试名称");
            Player player = ((Player) commandSender);
            player.openInventory(inventory);
            OriginSkillAPI.cast(player, new TestHolder());
            return false;
        }
    };

}
