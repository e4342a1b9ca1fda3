package ac.github.originskill.internal.objective.enums;

import ac.github.originskill.internal.objective.ObjectiveEnum;

import java.util.Objects;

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

    /**
     * Two EntityEnums of one entity are equal, so a set of targets holds each entity once.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof EntityEnum && Objects.equals(livingEntity, ((EntityEnum) o).livingEntity);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(livingEntity);
    }
}
