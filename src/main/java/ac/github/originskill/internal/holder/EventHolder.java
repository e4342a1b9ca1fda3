package ac.github.originskill.internal.holder;

/**
 * Context of one trigger; name() tells which kind of event fired.
 */
public interface EventHolder {

    /**
     * 获取事件名称
     *
     * @return 名称
     */
    String name();

}
