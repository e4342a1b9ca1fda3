/*
 * Event holder that carries a force flag for a cast and reports its name as "CommandHolder".
 */
package ac.github.originskill.internal.holder.impl;

import ac.github.originskill.internal.holder.EventHolder;

public class CommandHolder implements EventHolder {

    public boolean force;

    public CommandHolder(boolean force) {
        this.force = force;
    }

    @Override
    public String name() {
        return "CommandHolder";
    }
}
