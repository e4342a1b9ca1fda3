/*
 * Builds the SQLite-backed store on a flag.db file in the plugin's data folder, opened through a
 * HikariCP pool with the SQLite JDBC driver and handed to MybatisBase.
 */
package ac.github.originskill.internal.store.impl;

import ac.github.icore.internal.mybatis.MybatisBase;
import ac.github.originskill.OriginSkill;
import ac.github.originskill.internal.store.AbstractStoreControl;
import ac.github.originskill.internal.store.common.BaseModel;
import ac.github.originskill.util.SqliteUtil;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.io.File;
import java.io.IOException;

public class SqliteStore extends AbstractStoreControl {
    public File file;

    @Override
    public BaseModel init() {
        SqliteUtil.sqlite();

        // Must come before new BaseModel, which reads this name to pick the SQLite table DDL.
        BaseModel.setStore("sqlite");

        try {
            file = new File(OriginSkill.instance.getDataFolder(), "flag.db");

            // An IOException while creating the file is printed, and init() then returns null.
            if (!file.exists()){file.createNewFile();}

            HikariConfig hikariConfig = new HikariConfig();
            hikariConfig.setDriverClassName("org.sqlite.JDBC");
            hikariConfig.setJdbcUrl("jdbc:sqlite:" + file.getAbsolutePath());

            HikariDataSource hikariDataSource = new HikariDataSource(hikariConfig);

            MybatisBase mybatisBase = new MybatisBase(
                    hikariDataSource
                    ,OriginSkill.instance);

            return new BaseModel(mybatisBase);
        } catch (IOException e) {e.printStackTrace();}


        return null;
    }
}
