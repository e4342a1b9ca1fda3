package ac.github.originskill.internal.objective.enums;

import ac.github.originskill.internal.objective.ObjectiveEnum;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class EntityEnum implements ObjectiveEnum {


    public Entity livingEntity;

    public EntityEnum(Entity livingEntity) {
        this.livingEntity = livingEntity;
    }

    /**
     * The location is read from the entity on each call, so it follows the entity as it moves.
     */
    @Override
    public Location location() {
        return livingEntity.getLocation();
    }
}
