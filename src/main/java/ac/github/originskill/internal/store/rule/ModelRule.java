package ac.github.originskill.internal.store.rule;

import ac.github.originskill.internal.store.Store;

/**
 * Pairs a regular expression with the Store type it recognises.
 */
public interface ModelRule {

    /**
     * 返回该规则的正则表达式模式。
     *
     * @return {@link String}正则表达式模式
     */
    String pattern();

    /**
     * 返回与模式相关联的类型。
     *
     * @return {@link Store}类型
     */
    Store.Type type();
}
