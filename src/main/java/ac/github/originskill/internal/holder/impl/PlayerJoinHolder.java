/*
 * Event holder with no data. It carries only its name, "PlayerJoinHolder".
 */
package ac.github.originskill.internal.holder.impl;

import ac.github.originskill.internal.holder.EventHolder;

public class PlayerJoinHolder implements EventHolder {

	
	@Override
	public String name() {
		return "PlayerJoinHolder";
	}

}
