/*
 * Turns Bukkit move, join, interact, inventory, death and damage events into skill triggers. Each
 * handler wraps its event in a holder and passes it, with the acting entity, to OriginSkillAPI.
 * Inventory events use cast, and the rest use asyncCast. Interact events take an extra step: they
 * are wrapped in InteractHolder.InteractEvent and fired again through the plugin manager, and
 * onInteractHolder in this class picks them up. Melee and projectile damage arrive as the same
 * event type, and two handlers split them by whether the damager is a projectile.
 */
package ac.github.originskill.listener;

import ac.github.icore.internal.service.annotation.Bean;
import ac.github.originskill.OriginSkill;
import ac.github.originskill.api.OriginSkillAPI;
import ac.github.originskill.api.event.SkillCastEvent;
import ac.github.originskill.internal.holder.impl.DamageHolder;
import ac.github.originskill.internal.holder.impl.DeathHolder;
import ac.github.originskill.internal.holder.impl.MoveHolder;
import ac.github.originskill.internal.holder.impl.PlayerJoinHolder;
import ac.github.originskill.internal.holder.impl.damage.ProjectileDamageHolder;
import ac.github.originskill.internal.holder.impl.interact.InteractHolder;
import ac.github.originskill.internal.holder.impl.inventory.InventoryClickHolder;
import ac.github.originskill.internal.holder.impl.inventory.InventoryDragHolder;
import ac.github.originskill.internal.holder.impl.inventory.InventoryOpenHolder;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

@Bean("origin-skill-item-listener")
public class OnItemListener implements Listener {

    @EventHandler
    void onMove(PlayerMoveEvent event) {
        OriginSkillAPI.asyncCast(event.getPlayer(), new MoveHolder(event));
    }

    @EventHandler
    void onInteractAtEntity(PlayerInteractAtEntityEvent event) {
        // The raw event is wrapped and fired again instead of being cast here, so onInteractHolder
        // handles both kinds of interact in one place.
        InteractHolder.InteractEvent interactHolder = new InteractHolder.InteractEvent(event);
        // callEvent runs every registered handler of InteractEvent, including onInteractHolder
        // below, before it returns.
        Bukkit.getPluginManager().callEvent(interactHolder);
    }

    @EventHandler
    void onJoin(PlayerJoinEvent event) {
        // The holder is built without the join event, so only the player reaches the cast and
        // nothing from the event does.
        OriginSkillAPI.asyncCast(event.getPlayer(), new PlayerJoinHolder());
    }

    @EventHandler
    void onInteract(PlayerInteractEvent event) {
        InteractHolder.InteractEvent interactHolder = new InteractHolder.InteractEvent(event);
        Bukkit.getPluginManager().callEvent(interactHolder);
    }

    @EventHandler
    void onInventoryOpen(InventoryOpenEvent event) {
        // getPlayer here returns the HumanEntity that opened the inventory.
        OriginSkillAPI.cast(event.getPlayer(), new InventoryOpenHolder(event));
    }

    @EventHandler
    void onInventoryClick(InventoryClickEvent event) {
        // The clicker comes from the inventory event as a HumanEntity, not necessarily a Player.
        OriginSkillAPI.cast(event.getWhoClicked(), new InventoryClickHolder(event));
    }

    @EventHandler
    void onInventoryDrag(InventoryDragEvent event) {
        OriginSkillAPI.cast(event.getWhoClicked(), new InventoryDragHolder(event));
    }

    @EventHandler
    void onInteractHolder(InteractHolder.InteractEvent interactEvent) {
        // Receives the events fired again by onInteractAtEntity and onInteract.
        Event event = interactEvent.event;
        // PlayerInteractAtEntityEvent extends PlayerInteractEntityEvent, so events from
        // onInteractAtEntity take this branch and get an EntityHolder. Block and air clicks from
        // onInteract take the second branch.
        if (event instanceof PlayerInteractEntityEvent) {
            Player player = ((PlayerInteractEntityEvent) event).getPlayer();
            OriginSkillAPI.asyncCast(player,new InteractHolder.EntityHolder(event));
        } else if (event instanceof PlayerInteractEvent) {
            OriginSkillAPI.asyncCast(((PlayerInteractEvent) event).getPlayer(), new InteractHolder(event));
        }
    }

    @EventHandler
    void onEntityDeath(EntityDeathEvent event) {
        // getEntity is the dying entity, so the skill is cast from the victim's side rather than
        // the killer's.
        OriginSkillAPI.asyncCast(event.getEntity(), new DeathHolder(event));
    }

    @EventHandler
    void onSkillCastPost(SkillCastEvent.Post event) {

    }

    @EventHandler
    void onDamage(EntityDamageByEntityEvent event) {
        // The filter list is read from the plugin config on every damage event, so a change to the
        // in-memory config applies to the next hit.
        List<String> damageFilters = OriginSkill.instance.getConfig().getStringList("DamageFilters");
        Entity damager = event.getDamager();
        Entity entity = event.getEntity();
        // Projectile hits are left to onProjectileDamage, which listens to the same event type, so
        // each hit goes down at most one of the two paths.
        if (damager instanceof Projectile) return;

        // Entries are matched against the simple name of each entity's runtime class. A match on
        // either side is enough to skip the event.
        if (damageFilters.contains(damager.getClass().getSimpleName()) || damageFilters.contains(entity.getClass().getSimpleName())) {
            return;
        }

        // Both sides must be living. The event is then cast twice: once with the attacker as
        // caster and once with the victim, each with its own DamageHolder over the same event.
        if (damager instanceof LivingEntity && entity instanceof LivingEntity) {
            OriginSkillAPI.asyncCast(damager, new DamageHolder((LivingEntity) damager, (LivingEntity) entity, event));
            OriginSkillAPI.asyncCast(entity, new DamageHolder((LivingEntity) damager, (LivingEntity) entity, event));
        }

    }

    // ProjectileDamageHolder 更偏向于射击完毕，即当子弹命中生物时触发
    @EventHandler
    void onProjectileDamage(EntityDamageByEntityEvent event) {
        Entity damager = event.getDamager();
        if (damager instanceof Projectile) {
            Projectile projectile = (Projectile) damager;
            // Only projectiles that carry "wrapper" metadata are handled, so untagged arrows and
            // other projectiles trigger nothing here.
            if (!projectile.hasMetadata("wrapper")) return;

            ProjectileDamageHolder projectileDamageHolder = new ProjectileDamageHolder(event);
            // The caster is the executor the holder derives from the event, not the projectile
            // itself.
            OriginSkillAPI.asyncCast(projectileDamageHolder.getExecutor(), projectileDamageHolder);
        }
    }

}
