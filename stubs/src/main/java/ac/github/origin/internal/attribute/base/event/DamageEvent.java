// Stand-in for UmbrellaAttribute: one hit, with both sides' attributes for it and its base damage.
package ac.github.origin.internal.attribute.base.event;

import ac.github.origin.internal.base.Information;

import org.bukkit.entity.LivingEntity;

public class DamageEvent {

    private final LivingEntity executor;
    private final LivingEntity defender;
    private final Information executorInformation = new Information();
    private final Information defenderInformation = new Information();
    private double damage;

    /** Both sides start with no attributes. */
    public DamageEvent(LivingEntity executor, LivingEntity defender, double damage) {
        this.executor = executor;
        this.defender = defender;
        this.damage = damage;
    }

    public LivingEntity getExecutor() {
        return executor;
    }

    public LivingEntity getDefender() {
        return defender;
    }

    public Information getExecutorInformation() {
        return executorInformation;
    }

    public Information getDefenderInformation() {
        return defenderInformation;
    }

    public synchronized double getDamage() {
        return damage;
    }

    /** Adds to the base damage (a negative amount takes away). */
    public synchronized void addDamage(double amount) {
        damage += amount;
    }
}
