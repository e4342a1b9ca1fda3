/*
 * Implements the typed Store accessors on top of a BaseModel of per-type MyBatis mappers that the
 * subclass builds in init(). Each typed getter supplies a default and funnels into get(path, type,
 * def), which reads through the mapper chosen by the Type and replaces a null result with the
 * default. set either inserts or updates one row, or for lists replaces all rows under the key.
 */
package ac.github.originskill.internal.store;

import ac.github.icore.internal.mybatis.MapperAccept;
import ac.github.originskill.internal.store.common.BaseModel;
import ac.github.originskill.internal.store.model.ListModel;
import ac.github.originskill.internal.store.model.Model;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;

public abstract class AbstractStoreControl implements Store {

    /**
     * Built once by the constructor from init(); reads, writes, removes and close all go through
     * it.
     */
    public BaseModel baseModel;

    @Override
    public String getString(String path) {
        return getString(path, null);
    }

    @Override
    public String getString(String path, String def) {
        return get(path, Type.String, def);
    }

    @Override
    public int getInt(String path) {
        return getInt(path, 0);
    }

    @Override
    public int getInt(String path, int def) {
        return get(path, Type.Integer, def);
    }

    @Override
    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        return get(path, Type.Boolean, def);
    }

    @Override
    public double getDouble(String path) {
        return getDouble(path, 0);
    }

    @Override
    public double getDouble(String path, double def) {
        return get(path, Type.Double, def);
    }

    @Override
    public List<Object> getStringList(String path) {
        return getStringList(path, new ArrayList<>());
    }

    @Override
    public List<Object> getStringList(String path, List<Object> def) {
        return get(path, Type.List, def);
    }

    public AbstractStoreControl() {
        baseModel = init();
    }

    @Override
    public void set(String path, Type type, Object object) {
        MapperAccept<Model<?>> modelMapperAccept = baseModel.find(type);

        // A list is kept as one row per element, so the path's old rows are deleted and the
        // elements inserted on the mapper's session, then committed together; a non-List object
        // writes nothing.
        if (type == Type.List){

            if (object instanceof List){

                List<String> list = (List<String>) object;
                SqlSession sqlSession = modelMapperAccept.sqlSession();
                ListModel mapper = sqlSession.getMapper(ListModel.class);

                mapper.remove(path);
                for (String obj : list) {
                    mapper.insert(path, obj);
                }

                modelMapperAccept.commit();
            }
        }else {
            // Other types keep one row per key: a count of 0 means a new key and an insert,
            // otherwise the existing row is updated.
            Integer count = modelMapperAccept
                    .apply(model -> model.count(path));

            if (count == 0){
                modelMapperAccept.accept(model -> model.insert(path,object));
            }else
                // 存在更新
                modelMapperAccept.accept(model -> model.set(path,object));
        }
    }

    @Override
    public <T> T get(String path, Type type) {


        Class<? extends Model<?>> aClass = baseModel.formatType(type);
        MapperAccept<Model<?>> modelMapperAccept = baseModel.find(aClass);

        return (T) modelMapperAccept
                .apply(model -> model.get(path));
    }
    @Override
    public <T> T get(String path, Type type,T def) {

        // Null from the lookup, as for a missing key, yields def; getInt("k") with no row
        // therefore returns 0.
        Object o = get(path, type);

        return o == null ? def : ((T) o);
    }

    @Override
    public void close() {
        baseModel.close();
    }

    @Override
    public void remove(String key, Type type) {
        MapperAccept<Model<?>> modelMapperAccept = baseModel.find(type);
        modelMapperAccept.accept(model -> model.remove(key));
    }

}
