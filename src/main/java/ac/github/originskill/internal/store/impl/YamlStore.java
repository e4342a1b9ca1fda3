/*
 * Keeps values in data.yml through a Bukkit YamlConfiguration instead of a database, so init()
 * returns no BaseModel and every store operation is overridden to work on the configuration. The
 * typed getters defer to the parent, whose calls reach this class's get(path, type, def) through
 * dynamic dispatch.
 */
package ac.github.originskill.internal.store.impl;

import ac.github.icore.internal.conversion.Conversions;
import ac.github.icore.internal.yaml.YamlConfig;
import ac.github.originskill.OriginSkill;
import ac.github.originskill.internal.store.AbstractStoreControl;
import ac.github.originskill.internal.store.Store;
import ac.github.originskill.internal.store.common.BaseModel;

import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

public class YamlStore extends AbstractStoreControl {
    public YamlConfig yamlConfig;
    public YamlConfiguration configuration;

    @Override
    public BaseModel init() {
        yamlConfig = new YamlConfig("data.yml", OriginSkill.instance);
        yamlConfig.onLoad(false);
        configuration = yamlConfig.getConfig();
        return null;
    }
    @Override
    public void set(String path, Type type, Object object) {
        // The Type is ignored: the value is stored as given, and the file is saved on every call.
        configuration.set(path,object);
        yamlConfig.save();
    }
    @Override
    public <T> T get(String path, Type type) {
        return get(path, type, null);
    }
    @Override
    public <T> T get(String path, Type type, T def) {
        // Reads the raw value, falling back to def when the path is absent, then converts it to
        // the Type's Java class through Conversions.
        Object o = configuration.get(path, def);
        return (T) Conversions.covert(o,type.aClass);
    }
    @Override
    public String getString(String path) {
        return super.getString(path);
    }
    @Override
    public String getString(String path, String def) {
        return super.getString(path, def);
    }
    @Override
    public int getInt(String path) {
        return super.getInt(path);
    }
    @Override
    public int getInt(String path, int def) {
        return super.getInt(path, def);
    }
    @Override
    public boolean getBoolean(String path) {
        return super.getBoolean(path);
    }
    @Override
    public boolean getBoolean(String path, boolean def) {
        return super.getBoolean(path, def);
    }
    @Override
    public double getDouble(String path) {
        return super.getDouble(path);
    }
    @Override
    public double getDouble(String path, double def) {
        return super.getDouble(path, def);
    }
    @Override
    public List<Object> getStringList(String path) {
        return super.getStringList(path);
    }
    @Override
    public List<Object> getStringList(String path, List<Object> def) {
        return super.getStringList(path, def);
    }
    /**
     * Nothing to release, since data.yml is already written on each set.
     */
    @Override
    public void close() {

    }
    /**
     * Setting a path to null removes it from a Bukkit configuration, so the Type argument does not
     * matter.
     */
    @Override
    public void remove(String key, Type type) {
        set(key,Type.String,null);
    }
}
