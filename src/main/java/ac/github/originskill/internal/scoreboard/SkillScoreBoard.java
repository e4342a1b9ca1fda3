/*
 * Holds a static map from players to scoreboard objectives. start hands a SkillRunnable to
 * setupAsync, and its run walks the map's entries.
 */
package ac.github.originskill.internal.scoreboard;

import ac.github.originskill.internal.skill.bukkit.SkillRunnable;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.ScoreboardManager;

public class SkillScoreBoard {

    /**
     * Read once, when the class is first initialised.
     */
    public static ScoreboardManager scoreboardManager = Bukkit.getScoreboardManager();
    /**
     * The HashMap holds its Player keys strongly, so entries stay until they are removed
     * explicitly.
     */
    public static Map<Player,Objective> objectiveMap = new HashMap<>();


    public static void start(){

        new SkillRunnable() {
            @Override
            public void run() {

                for (Map.Entry<Player, Objective> entry : objectiveMap.entrySet()) {
                    Objective value = entry.getValue();
                }
            }
        }.setupAsync();
    }
}
