// Stand-in for the icore framework: runs calls on one MyBatis mapper, each in its own committed session.
package ac.github.icore.internal.mybatis;

import java.util.function.Consumer;
import java.util.function.Function;

import org.apache.ibatis.session.SqlSession;

public class MapperAccept<T> {

    private final MybatisBase base;
    private final Class<T> mapper;
    /**
     * The batch session opened by sqlSession(), one per thread until commit().
     */
    private final ThreadLocal<SqlSession> batch = new ThreadLocal<>();

    public MapperAccept(MybatisBase base, Class<T> mapper) {
        this.base = base;
        this.mapper = mapper;
        base.addMapper(mapper);
    }

    public void accept(Consumer<T> consumer) {
        try (SqlSession session = base.getSqlSessionFactory().openSession()) {
            consumer.accept(session.getMapper(mapper));
            session.commit(true);
        }
    }

    public <R> R apply(Function<T, R> function) {
        try (SqlSession session = base.getSqlSessionFactory().openSession()) {
            R result = function.apply(session.getMapper(mapper));
            session.commit(true);
            return result;
        }
    }

    /**
     * Opens a session for several calls (or returns the one this thread has open); commit()
     * commits and closes it.
     */
    public SqlSession sqlSession() {
        SqlSession session = batch.get();
        if (session == null) {
            session = base.getSqlSessionFactory().openSession();
            batch.set(session);
        }
        return session;
    }

    public void commit() {
        SqlSession session = batch.get();
        if (session == null) {
            return;
        }
        batch.remove();
        try {
            session.commit(true);
        } finally {
            session.close();
        }
    }

    /**
     * Frees the pool shared by every mapper of the same MybatisBase.
     */
    public void close() {
        SqlSession session = batch.get();
        if (session != null) {
            batch.remove();
            session.close();
        }
        base.close();
    }
}
