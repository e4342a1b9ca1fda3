/*
 * Wraps one StringLineConfig as an event holder named "CustomHolder", so that config travels with
 * the cast that receives it.
 */
package ac.github.originskill.internal.holder.impl;

import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.skill.config.StringLineConfig;

public class CustomHolder implements EventHolder {

    public StringLineConfig config;

    public CustomHolder(StringLineConfig config) {
        this.config = config;
    }

    @Override
    public String name() {
        return "CustomHolder";
    }
}
