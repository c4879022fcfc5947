/*
 * SQLiteOpenHelper fixed at schema version 1 with the default cursor factory. Subclasses still
 * implement onCreate and onUpgrade.
 */
package com.android.common.db.base;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 以文件路径打开的数据库, 版本1.
 */
public abstract class BaseOpenHelper extends SQLiteOpenHelper {

    public BaseOpenHelper(Context context, String dbFileName) {
        super(context, dbFileName, null, 1);
    }
}
