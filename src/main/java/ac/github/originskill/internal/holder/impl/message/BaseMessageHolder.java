/*
 * Common contract for holders whose event carries a text message.
 */
package ac.github.originskill.internal.holder.impl.message;

import ac.github.originskill.internal.holder.EventHolder;

/**
 *
 * 消息动作的父类
 *
 */
public interface BaseMessageHolder extends EventHolder {
    String getMessage();

}
