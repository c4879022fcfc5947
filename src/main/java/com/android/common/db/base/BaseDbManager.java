/*
 * Owns one lazily created open helper for a database and routes insert and update through the
 * subclass's Dao, using the writable database. The helper is created on the first getDatabase()
 * call. close() closes it but keeps the reference, so a later getDatabase() reopens through the
 * same helper.
 */
package com.android.common.db.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 一个数据库的管理: 子类给出Dao和打开方式.
 */
public abstract class BaseDbManager {
    private final Context context;
    private final String dbName;
    private BaseOpenHelper helper;

    public BaseDbManager(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
    }

    public abstract Dao getDao();

    public abstract BaseOpenHelper createHelper();

    public Context getContext() {
        return context;
    }

    public String getDbName() {
        return dbName;
    }

    public SQLiteDatabase getDatabase() {
        if (helper == null) {
            // createHelper runs at most once per manager, not on every call.
            helper = createHelper();
        }
        return helper.getWritableDatabase();
    }

    public void insert(Object object) {
        getDao().insert(getDatabase(), object);
    }

    public void update(Object object) {
        getDao().update(getDatabase(), object);
    }

    public void close() {
        // Skips closing when the database was never opened.
        if (helper != null) {
            helper.close();
        }
    }
}
