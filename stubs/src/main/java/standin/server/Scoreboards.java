// Stand-in server: scoreboards that hold objectives by name.
package standin.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

final class Scoreboards implements ScoreboardManager {

    private final Scoreboard main = new Board();

    @Override
    public Scoreboard getMainScoreboard() {
        return main;
    }

    @Override
    public Scoreboard getNewScoreboard() {
        return new Board();
    }

    private static final class Board implements Scoreboard {

        private final Map<String, Objective> objectives = new ConcurrentHashMap<>();

        @Override
        public Objective registerNewObjective(String name, String criteria) {
            Objective objective = new Objective() {
                @Override
                public String getName() {
                    return name;
                }

                @Override
                public String getCriteria() {
                    return criteria;
                }
            };
            if (objectives.putIfAbsent(name, objective) != null) {
                throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
            }
            return objective;
        }
    }
}
