/*
 * Runs a configured command for each player among the targets. The command text gets "{caster}"
 * and "{target}" replaced first. The mode picks the sender: the target player, the target with op
 * granted for that one command, or the console. Each dispatch is queued through SkillTask.execute
 * rather than run inline, so commands run in target order after this method returns.
 */
package ac.github.originskill.internal.action.impl.entity;

import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.bukkit.SkillTask;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class Command implements Action {

    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        Entity entity = wrapper.entity;
        List<ObjectiveEnum> objectiveEnums = wrapper.objectiveEnums;
        StringLineConfig config = wrapper.config;
        // The default form always uses PLAYER. The full form reads "mode", and a name outside the
        // Mode constants makes valueOf throw IllegalArgumentException, stopping the action.
        Mode mode = config.isDef ? Mode.PLAYER : Mode.valueOf(config.getString("mode", "PLAYER"));
        // "{caster}" gives the caster's name, as "{target}" below gives the target's.
        String command = (config.isDef ? config.getString(null) : config.getString("value")).replace("{caster}", entity.getName());

        for (ObjectiveEnum objectiveEnum : objectiveEnums){
            if (objectiveEnum instanceof EntityEnum){
                Entity target = ((EntityEnum) objectiveEnum).livingEntity;
                if (target instanceof Player) {
                    // For example, "give {target} apple" run on a target named Alex becomes "give
                    // Alex apple". Non-player entity targets are skipped.
                    String replace = command.replace("{target}", target.getName());
                    switch (mode) {
                        case PLAYER:
                            SkillTask.execute(() -> Bukkit.dispatchCommand(target, replace));
                            break;
                        case OP:
                            // Op is given and taken back around the queued command itself, so two
                            // OP commands in one cast each find the player's own op.
                            SkillTask.execute(() -> {
                                // The op state is read when the task runs, not when it is queued.
                                // It is restored after dispatch to what was read, so a player who
                                // was already op stays op.
                                final boolean op = target.isOp();
                                if (!op) {
                                    target.setOp(true);
                                }
                                Bukkit.dispatchCommand(target, replace);
                                target.setOp(op);
                            });
                            break;
                        case CONSOLE:
                            // The console runs the command once for each player target, with that
                            // target's name substituted.
                            SkillTask.execute(() -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), replace));
                            break;

                    }
                }
            }
        }
    }

    /**
     * Sender choices for the dispatched command, matched by exact name from the "mode" key.
     */
    enum Mode{
        PLAYER,
        CONSOLE,
        OP
    }
}
