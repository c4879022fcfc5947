/*
 * Shared queries for Dao implementations. Subclasses supply fromCursor, insert and update, and
 * queryByColumn builds its result objects through fromCursor.
 */
package com.android.common.db.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Dao的公共查询.
 */
public abstract class BaseDao implements Dao {

    /**
     * 表中最大id加1, 空表为1.
     */
    public int nextId(SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery("select max(id) from " + table, null);
        try {
            // For example, a highest id of 7 gives 8.
            return cursor.moveToFirst() ? cursor.getInt(0) + 1 : 1;
        } finally {
            cursor.close();
        }
    }

    /**
     * 列column等于value的所有行.
     */
    public List queryByColumn(SQLiteDatabase db, String table, String column, String value) {
        List list = new ArrayList();
        // value is passed as a bound argument, while table and column are inserted into the SQL
        // text.
        Cursor cursor = db.rawQuery("select * from " + table + " where " + column + "=?", new String[]{value});
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            // The cursor is closed even if fromCursor throws partway through the rows.
            cursor.close();
        }
        return list;
    }
}
