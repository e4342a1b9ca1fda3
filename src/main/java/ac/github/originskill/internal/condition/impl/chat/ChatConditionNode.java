/*
 * Groups three chat-message tests under the key "chat": a full regex match, a case-sensitive
 * substring check and a case-insensitive equality check. Each test reads the event's message only
 * when the wrapper's holder is a BaseMessageHolder, and returns false for any other holder. The
 * configured text comes from a null key when config.isDef is set, otherwise from the "value" key.
 * The three tests are attached in onInject, and the group's own screen always returns false.
 */
package ac.github.originskill.internal.condition.impl.chat;

import ac.github.originskill.internal.condition.node.ConditionNode;
import ac.github.originskill.internal.holder.EventHolder;
import ac.github.originskill.internal.holder.impl.message.BaseMessageHolder;
import ac.github.originskill.internal.skill.config.StringLineConfig;

import java.util.regex.Pattern;

public class ChatConditionNode extends ConditionNode {

    ConditionNode pattern = new ConditionNode() {
        @Override
        public boolean screen(Wrapper wrapper) {
            EventHolder holder = wrapper.holder;
            if (holder instanceof BaseMessageHolder) {
                BaseMessageHolder messageHolder = (BaseMessageHolder) holder;
                String message = messageHolder.getMessage();
                // Pattern.matches needs the whole message to match, so "hel.*" matches "hello"
                // while "ell" does not; a partial match needs a pattern like ".*ell.*".
                return Pattern.matches(
                        wrapper.config
                                .getString(wrapper.config.isDef ? null : "value"), message);
            }
            return false;
        }

        @Override
        public String key() {
            return "pattern";
        }
    };

    ConditionNode contains = new ConditionNode() {
        @Override
        public boolean screen(Wrapper wrapper) {
            EventHolder holder = wrapper.holder;
            if (holder instanceof BaseMessageHolder) {
                BaseMessageHolder messageHolder = (BaseMessageHolder) holder;
                String message = messageHolder.getMessage();
                // Case-sensitive: "Hi" is not found in "hi there".
                return message.contains(wrapper.config
                        .getString(wrapper.config.isDef ? null : "value"));
            }
            return false;
        }

        @Override
        public String key() {
            return "contain";
        }
    };

    ConditionNode equals = new ConditionNode() {
        @Override
        public boolean screen(Wrapper wrapper) {
            EventHolder holder = wrapper.holder;
            if (holder instanceof BaseMessageHolder) {
                BaseMessageHolder messageHolder = (BaseMessageHolder) holder;
                String message = messageHolder.getMessage();
                // Unlike the other two tests, case is ignored here, so "HELLO" equals "hello".
                return wrapper.config
                        .getString(wrapper.config
                                .isDef ? null : "value").equalsIgnoreCase(message);
            }
            return false;
        }

        @Override
        public String key() {
            return "equals";
        }
    };

    @Override
    public void onInject() {
        this.addNodes(pattern,
                contains,
                equals
        );
    }

    @Override
    public boolean screen(Wrapper wrapper) {
        return false;
    }

    @Override
    public String key() {
        return "chat";
    }
}
