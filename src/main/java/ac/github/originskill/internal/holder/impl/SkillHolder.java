package ac.github.originskill.internal.holder.impl;

/**
 * 用于标记实现 执行技能的holder
 */
public interface SkillHolder {

}
