package ac.github.originskill.internal.condition.impl.other;

import ac.github.originskill.OriginSkill;
import ac.github.originskill.api.OriginSkillAPI;
import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.folder.ClassFolder;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.List;
import java.util.logging.Level;

public class Condition extends ConditionNode {


    @Override
    public boolean screen(Wrapper wrapper) {
        StringLineConfig config = wrapper.config;
        String string = config.getString(null);
        // The value names a group in ClassFolder.map, and every condition in that group is
        // screened for the same entity and event holder. An unknown name logs a warning and
        // fails.
        if(ClassFolder.map.containsKey(string)){
            List<String> list = ClassFolder.map.get(string);
            return OriginSkillAPI.screenConditions(wrapper.entity, list, wrapper.holder, conditionScreenEvent -> conditionScreenEvent.result);
        } else {
            OriginSkill.instance.getLogger().log(Level.WARNING,"未发现 Condition Key: {0}", new Object[]{string});
            return false;
        }
    }

    @Override
    public String key() {
        return "condition";
    }
}
