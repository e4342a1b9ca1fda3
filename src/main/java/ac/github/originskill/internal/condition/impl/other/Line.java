/*
 * Runs the line's default value as a script on the shared JavaScripts engine and converts whatever
 * it returns to a boolean, so the script alone decides the condition. A ScriptException prints its
 * trace and fails the condition.
 */
package ac.github.originskill.internal.condition.impl.other;

import ac.github.icore.internal.conversion.Conversions;
import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.script.JavaScripts;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import javax.script.ScriptException;

public class Line extends ConditionNode {

    @Override
    public boolean screen(Wrapper wrapper) {
        StringLineConfig config = wrapper.config;
        String string = config.getString(null);
        try {
            Object eval = JavaScripts.scriptEngine.eval(string);
            // Only ScriptException is caught, so an error from this conversion or cast reaches the
            // caller.
            return (boolean) Conversions.covert(eval,Boolean.class);
        } catch (ScriptException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public String key() {
        return "line";
    }


}
