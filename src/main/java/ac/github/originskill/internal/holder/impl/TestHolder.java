/*
 * Event holder with no data whose name is "Test".
 */
package ac.github.originskill.internal.holder.impl;

import ac.github.originskill.internal.holder.EventHolder;

public class TestHolder implements EventHolder {

	@Override
	public String name() {
		return "Test";
	} 
	
}
