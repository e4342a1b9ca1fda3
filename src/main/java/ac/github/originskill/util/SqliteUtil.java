package ac.github.originskill.util;

public class SqliteUtil {

    /**
     * Loads the SQLite JDBC driver the server ships, so it is registered with DriverManager before
     * the sqlite store opens its connection pool.
     */
    public static void sqlite() {
        try {
            Class.forName("org.sqlite.JDBC");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("SQLite JDBC driver org.sqlite.JDBC is not on the server.", e);
        }
    }
}
