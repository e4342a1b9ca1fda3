/*
 * Declares the key-value store contract: typed getters with and without defaults, a typed set and
 * remove, close, and init for building the backing BaseModel. The nested Type enum names each
 * value kind with its Java class and can check a value against a configured pattern.
 */
package ac.github.originskill.internal.store;

import ac.github.originskill.internal.store.common.BaseModel;
import ac.github.originskill.internal.store.rule.ModelRule;
import ac.github.originskill.internal.store.rule.ModelRuleFactory;

import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;

public interface Store {

    BaseModel init();
    void set(String path,Type type,Object object);
    <T> T get(String path, Type type);
    <T> T get(String path, Type type, T def);
    String getString(String path);
    String getString(String path, String def);
    int getInt(String path);
    int getInt(String path, int def);
    boolean getBoolean(String path);
    boolean getBoolean(String path, boolean def);
    double getDouble(String path);
    double getDouble(String path, double def);
    List<Object> getStringList(String path);
    List<Object> getStringList(String path, List<Object> def);
    void close();
    void remove(String s, Type type);

    enum Type {
        String(java.lang.String.class),
        Integer(Integer.class),
        Boolean(Boolean.class),
        Double(Double.class),
        /**
         * List elements are checked against the String rule rather than a rule of their own.
         */
        List(List.class){
            @Override
            public boolean filter(Object o) {
                return filter(String,o);
            }
        };

        /**
         * Java class a value of this kind is converted to when the YAML store reads it.
         */
        public Class<?> aClass;

        public boolean filter(Object o){
            return filter(this,o);
        }

        /**
         * A null value passes, as does any type with no rule; otherwise the whole of o.toString()
         * must match the rule's pattern, so the value 12 is checked as "12".
         */
        public static boolean filter(Type type,Object o){
            if (o == null){return true;}
            Optional<ModelRule> optional = ModelRuleFactory.filter(type);

            if (optional.isPresent()){
                ModelRule modelRule = optional.get();
                String pattern = modelRule.pattern();
                return Pattern.matches(pattern, o.toString());
            }
            return true;
        }

        Type(Class<?> aClass) {
            this.aClass = aClass;
        }
    }
}
