package me.landelia.expension.enums;

/**
 * NULL is what Special.getSpecialType returns when the "special" value is empty.
 */
public enum SpecialType {

    /** 直线效果 */
    LINE,
    /** 圆形效果 */
    CIRCLE,
    /** 空参数 空效果 */
    NULL
}
