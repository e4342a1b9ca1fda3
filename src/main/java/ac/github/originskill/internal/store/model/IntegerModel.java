/*
 * MyBatis mapper for integer values in ois_flag_integer, one int column value per flag_key. It
 * offers MySQL and SQLite create-table forms plus by-key select, count, insert, update and delete.
 */
package ac.github.originskill.internal.store.model;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

public interface IntegerModel extends Model<Integer> {

    String TABLE = "ois_flag_integer";

    /**
     * The key column is not unique, so keeping one row per key relies on callers checking count
     * before they insert.
     */
    @Insert("create table if not exists " + TABLE + " (id int primary key auto_increment," +
            "flag_key varchar(255) not null," +
            "flag_value int(255))")
    void createTable();

    /**
     * SQLite variant; its auto-numbered id needs the INTEGER primary key AUTOINCREMENT form.
     */
    @Insert("create table if not exists " + TABLE + " (id INTEGER primary key AUTOINCREMENT," +
            "flag_key varchar(255) not null," +
            "flag_value int(255))")
    void createTableBySqlite();

    @Select("select flag_value from " +  TABLE + " where flag_key = #{path}")
    Integer get(@Param("path") String path);

    @Delete("delete from " +  TABLE + " where flag_key = #{path}")
    void remove(@Param("path") String path);

    @Update("update " +  TABLE + " set flag_value = #{value} where flag_key = #{path}")
    void set(@Param("path") String path, @Param("value") Object value);

    @Select("select count(*) from " +  TABLE + " where flag_key = #{path}")
    int count(@Param("path") String path);

    @Insert("insert into " +  TABLE + " (flag_key,flag_value) values(#{path},#{value})")
    void insert(@Param("path") String path, @Param("value") Object value);

}
