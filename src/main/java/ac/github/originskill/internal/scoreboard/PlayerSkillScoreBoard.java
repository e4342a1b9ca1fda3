/*
 * Holds one player's scoreboard together with an objective that is registered on it at
 * construction.
 */
package ac.github.originskill.internal.scoreboard;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class PlayerSkillScoreBoard {

    public Player player;
    public Scoreboard scoreboard;
    public Objective objective;

    public PlayerSkillScoreBoard(Player player, Scoreboard scoreboard) {
        this.player = player;
        this.scoreboard = scoreboard;
        // The objective name is SkillScoreBoard followed by the player's name. Registering that
        // name twice on the same scoreboard throws, so each player gets one instance per
        // scoreboard.
        this.objective = scoreboard.registerNewObjective(SkillScoreBoard.class.getSimpleName() + player.getName(), "default");
    }

}
