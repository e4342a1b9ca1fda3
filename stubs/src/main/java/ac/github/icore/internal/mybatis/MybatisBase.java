// Stand-in for the icore framework: a connection pool and the MyBatis session factory built on it.
package ac.github.icore.internal.mybatis;

import ac.github.icore.internal.container.Param;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.io.Closeable;
import java.io.IOException;
import java.util.logging.Level;

import javax.sql.DataSource;

import org.apache.ibatis.logging.nologging.NoLoggingImpl;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.bukkit.plugin.Plugin;

public class MybatisBase {

    private final Plugin plugin;
    private final DataSource dataSource;
    private final SqlSessionFactory sqlSessionFactory;
    private boolean closed;

    /**
     * Connects to MariaDB/MySQL with the group param.get("mysql"): host, port, database, username
     * and password.
     */
    public MybatisBase(Param param, Plugin plugin) {
        this(mysql(param.getParam("mysql"), plugin), plugin);
    }

    public MybatisBase(DataSource dataSource, Plugin plugin) {
        this.plugin = plugin;
        this.dataSource = dataSource;
        Configuration configuration = new Configuration(
                new Environment(plugin.getName(), new JdbcTransactionFactory(), dataSource));
        // MyBatis would otherwise log through whatever it finds; failures still reach the caller
        // as exceptions.
        configuration.setLogImpl(NoLoggingImpl.class);
        this.sqlSessionFactory = new SqlSessionFactoryBuilder().build(configuration);
    }

    private static HikariDataSource mysql(Param mysql, Plugin plugin) {
        if (mysql == null) {
            throw new IllegalArgumentException("No mysql settings");
        }
        HikariConfig config = new HikariConfig();
        config.setPoolName(plugin.getName() + "-mysql");
        config.setDriverClassName("org.mariadb.jdbc.Driver");
        config.setJdbcUrl("jdbc:mariadb://" + mysql.getString("host", "localhost") + ":"
                + mysql.getString("port", "3306") + "/" + mysql.getString("database", ""));
        config.setUsername(mysql.getString("username"));
        config.setPassword(mysql.getString("password"));
        return new HikariDataSource(config);
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public SqlSessionFactory getSqlSessionFactory() {
        return sqlSessionFactory;
    }

    /**
     * Adds the mapper interface to the MyBatis configuration unless it is there already.
     */
    public synchronized void addMapper(Class<?> mapper) {
        Configuration configuration = sqlSessionFactory.getConfiguration();
        if (!configuration.hasMapper(mapper)) {
            configuration.addMapper(mapper);
        }
    }

    /**
     * Closes the pool; later calls do nothing.
     */
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (dataSource instanceof Closeable) {
            try {
                ((Closeable) dataSource).close();
            } catch (IOException e) {
                plugin.getLogger().log(Level.WARNING, "Could not close the connection pool", e);
            }
        }
    }
}
