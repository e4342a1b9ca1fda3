/*
 * Holds one MapperAccept per stored value type, all built over one shared MybatisBase, and maps
 * each Store.Type to its mapper interface. Construction creates every table, choosing SQLite or
 * generic DDL from the static store name, so setStore must be called first. find resolves a type
 * to its accessor and close shuts all of them down.
 */
package ac.github.originskill.internal.store.common;

import ac.github.icore.internal.mybatis.MapperAccept;
import ac.github.icore.internal.mybatis.MybatisBase;
import ac.github.originskill.internal.store.Store;
import ac.github.originskill.internal.store.model.BooleanModel;
import ac.github.originskill.internal.store.model.DoubleModel;
import ac.github.originskill.internal.store.model.IntegerModel;
import ac.github.originskill.internal.store.model.ListModel;
import ac.github.originskill.internal.store.model.Model;
import ac.github.originskill.internal.store.model.StringModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BaseModel {

    /**
     * The five mapper interfaces, one per Store.Type; the constructor builds an accessor and a
     * table for each.
     */
    public static Set<Class<? extends Model<?>>> classes = new HashSet<>();

    public MybatisBase base;

    public Map<Class<? extends Model<?>>,MapperAccept<Model<?>>> classMapperAcceptMap = new HashMap<>();

    /**
     * Backend name read by the constructor; compared ignoring case with "sqlite", and any other
     * value selects createTable.
     */
    public static String store;

    static {
        classes.add(StringModel.class);
        classes.add(DoubleModel.class);
        classes.add(IntegerModel.class);
        classes.add(BooleanModel.class);
        classes.add(ListModel.class);
    }

    public BaseModel(MybatisBase base) {
        this.base = base;

        for (Class<? extends Model<?>> aClass : classes) {

            MapperAccept<Model<?>> modelMapperAccept = new MapperAccept(base, (Class) aClass);

            // Table creation runs once per mapper at construction; the DDL uses create table if
            // not exists, so reopening an existing database keeps its rows.
            modelMapperAccept.accept(model -> {
                if (store.equalsIgnoreCase("sqlite"))
                    model.createTableBySqlite();
                else
                    model.createTable();
            });

            classMapperAcceptMap.put(aClass,modelMapperAccept);
        }

    }

    public MapperAccept<Model<?>> find(Store.Type type){
        Class<? extends Model<?>> aClass = formatType(type);

        if (aClass != null) {
            return find(aClass);
        }

        return null;
    }


    /**
     * Returns null when the class has no accessor in the map, for example a class not listed in
     * classes.
     */
    public MapperAccept<Model<?>> find(Class<? extends Model<?>> aClass){

        if (classMapperAcceptMap.containsKey(aClass)){
            return classMapperAcceptMap.get(aClass);
        }

        return null;
    }

    public void close(){
        for (MapperAccept<Model<?>> value : classMapperAcceptMap.values()) {
            value.close();
        }
    }

    public Class<? extends Model<?>> formatType(Store.Type type) {

        switch (type){
            case List:
                return ListModel.class;
            case Double:
                return DoubleModel.class;
            case Boolean:
                return BooleanModel.class;
            case Integer:
                return IntegerModel.class;
            default:
            case String:
                return StringModel.class;
        }
    }

    public static void setStore(String store) {
        BaseModel.store = store;
    }
}
