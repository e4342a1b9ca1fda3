/*
 * Builds the MySQL-backed store: it loads data.yml, passes all of its values, nested keys
 * included, to MybatisBase under the "mysql" parameter, and marks the backend as mysql before
 * constructing BaseModel, whose table creation reads that mark.
 */
package ac.github.originskill.internal.store.impl;

import ac.github.icore.internal.container.Param;
import ac.github.icore.internal.mybatis.MybatisBase;
import ac.github.icore.internal.yaml.YamlConfig;
import ac.github.originskill.OriginSkill;
import ac.github.originskill.internal.store.AbstractStoreControl;
import ac.github.originskill.internal.store.common.BaseModel;

public class MySqlStore extends AbstractStoreControl {
    public YamlConfig yamlConfig;

    @Override
    public BaseModel init() {
        yamlConfig = new YamlConfig("data.yml", OriginSkill.instance);
        yamlConfig.onLoad(false);
        BaseModel.setStore("mysql");
        MybatisBase mybatisBase =
                new MybatisBase(Param.newInstance()
                .add("mysql",Param.of(yamlConfig.getConfig().getValues(true)))
                , OriginSkill.instance);

        return new BaseModel(mybatisBase);
    }
}
