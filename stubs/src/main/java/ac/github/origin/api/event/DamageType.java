// Stand-in for UmbrellaAttribute: how a hit was dealt.
package ac.github.origin.api.event;

public enum DamageType {
    /** A living entity hit another directly. */
    MELEE,
    /** A projectile hit; its shooter is the executor. */
    PROJECTILE,
    /** Damage a plug-in dealt: its own kind of damage event, or the CUSTOM cause. */
    SKILL,
    /** Any other cause, such as an explosion or lightning. */
    OTHER
}
