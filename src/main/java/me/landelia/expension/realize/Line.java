/*
 * Joins a Special's locations in order with a dotted line of particles. Each segment is walked in
 * fixed steps, and the entities within range at every step are passed to the consumer.
 */
package me.landelia.expension.realize;

import ac.github.originskill.internal.skill.config.StringLineConfig;
import ac.github.originskill.util.EntityUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class Line {
    public Special special;
    /**
     * The queue follows the order of Special's locations, so segments join the objectives in
     * order.
     */
    private Queue<Location> locations = new LinkedList<>();
    private Particle particle;

    public Line(Special special) {
        this.special = special;
        locations.addAll(special.getLocations());
        this.particle = special.getParticle();
    }

    public void connect(Consumer<List<Entity>> consumer) {
        StringLineConfig line = special.getLine();
        double step = line.getDouble("interval", 0.01);
        double range = line.getDouble("range", 1.);

        // connect empties the queue, so a Line draws only once. A second call, or a Special with a
        // single location, draws nothing.
        Location now = locations.poll();
        while (locations.size() != 0){
            Location to = locations.poll();

            Vector baseVector = to.clone().subtract(now).toVector();
            double length = baseVector.length();
            baseVector.normalize();

            // Points sit at 0, step, 2*step and so on, staying below length. Two points 2 blocks
            // apart with interval 0.5 give points at 0, 0.5, 1 and 1.5. A segment's end is drawn
            // only as the start of the next segment, and the final location is never drawn.
            for (double i = 0; i < length; i += step) {
                Vector clone = baseVector.clone().multiply(i);
                now.add(clone);
                now.getWorld().spawnParticle(particle, now, 1, 0, 0, 0, 0);
                consumer.accept(EntityUtil.getNearbyEntities(now, range));
                now.subtract(clone);
            }
            now = to;
        }
    }
}
