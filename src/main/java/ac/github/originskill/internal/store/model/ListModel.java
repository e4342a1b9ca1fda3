/*
 * MyBatis mapper for list values in ois_flag_list, where each element is its own row under the
 * shared flag_key; get collects all of them into a List<String>.
 */
package ac.github.originskill.internal.store.model;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface ListModel extends Model<List<String>> {

    String TABLE = "ois_flag_list";

    @Insert("create table if not exists " + TABLE + " (id int primary key auto_increment," +
            "flag_key varchar(255) not null," +
            "flag_value varchar(255))")
    void createTable();

    @Insert("create table if not exists " + TABLE + " (id INTEGER primary key AUTOINCREMENT," +
            "flag_key varchar(255) not null," +
            "flag_value varchar(255))")
    void createTableBySqlite();

    /**
     * The query has no order by, so the order of elements in the result is not fixed by it.
     */
    @Select("select flag_value from " +  TABLE + " where flag_key = #{path}")
    List<String> get(@Param("path") String path);

    /**
     * With no update statement, a list is replaced by deleting every row for the key and then
     * inserting the new elements.
     */
    @Delete("delete from " +  TABLE + " where flag_key = #{path}")
    void remove(@Param("path") String path);

    @Select("select count(*) from " +  TABLE + " where flag_key = #{path}")
    int count(@Param("path") String path);

    @Insert("insert into " +  TABLE + " (flag_key,flag_value) values(#{path},#{value})")
    void insert(@Param("path") String path,@Param("value") Object value);

}
