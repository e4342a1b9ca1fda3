/*
 * Teleports the caster to a point derived from one chosen target. The rule picks either the first
 * entity target or a random one. An offset is added to that target's location, then the whole
 * location is multiplied. Any exception in this process is printed and the caster stays put.
 */
package ac.github.originskill.internal.action.impl.entity;

import ac.github.originskill.internal.action.Action;
import ac.github.originskill.internal.objective.ObjectiveEnum;
import ac.github.originskill.internal.objective.enums.EntityEnum;
import ac.github.originskill.internal.skill.Skill;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class Teleport implements Action {

    /**
     * Shared by every execution of this instance to choose the RANDOM target.
     */
    public Random random = new Random();
    @Override
    public void execute(Skill.SkillWrapper wrapper) {
        StringLineConfig config = wrapper.config;
        // The list must hold at least three numbers, read as x, y and z.
        List<Double> offset = config.getDoubleList("offset", Arrays.asList(0D, 0D, 0D));
        double multiply = config.getDouble("multiply",1D);
        String ruleString = config.getString("rule","FIRST");
        List<ObjectiveEnum> objectiveEnums = wrapper.objectiveEnums.stream().filter(objectiveEnum -> objectiveEnum instanceof EntityEnum).collect(Collectors.toList());
        try {
            // A rule name other than FIRST or RANDOM throws from valueOf. This, like an empty
            // target list under RANDOM where nextInt(0) throws, lands in the catch below.
            Rule rule = Rule.valueOf(ruleString);
            AtomicReference<Entity> target = new AtomicReference<>();
            if (rule.equals(Rule.FIRST)) {
                Optional<ObjectiveEnum> optional = objectiveEnums.stream().findFirst();
                optional.ifPresent(objectiveEnum -> target.set(((EntityEnum) objectiveEnum).livingEntity));
            } else {
                int index = random.nextInt(objectiveEnums.size());
                EntityEnum entityEnum = (EntityEnum) objectiveEnums.get(index);
                target.set(entityEnum.livingEntity);
            }
            Entity entity = target.get();
            // Under FIRST with no entity targets, target stays null and nothing happens.
            if (entity != null){
                Location clone = entity.getLocation().clone();
                clone.add(offset.get(0),offset.get(1),offset.get(2));
                // The multiply is applied after the offset. For example, a target at (10, 64, 10)
                // with offset (1, 0, 0) and multiply 2 gives (22, 128, 20). With multiply 1 it
                // gives (11, 64, 10).
                clone.multiply(multiply);
                wrapper.entity.teleport(clone);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    enum Rule {
        FIRST,RANDOM
    }
}
