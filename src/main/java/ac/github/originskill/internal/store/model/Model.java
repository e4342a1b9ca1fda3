/*
 * Common operations that each per-type mapper provides; T is what get returns for a key.
 */
package ac.github.originskill.internal.store.model;

import org.apache.ibatis.annotations.Param;

public interface Model<T> {

    void createTable();

    void createTableBySqlite();

    void set(@Param("path") String path, Object value);

    int count(@Param("path") String path);

    void insert(@Param("path") String path,Object value);

    void remove(@Param("path") String path);

    T get(@Param("path") String path);

}
