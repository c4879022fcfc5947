/*
 * Maps one table: builds an object from the current cursor row, and inserts or updates an object
 * in a given database.
 */
package com.android.common.db.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 一张表的读写.
 */
public interface Dao {

    Object fromCursor(Cursor cursor);

    void insert(SQLiteDatabase db, Object object);

    void update(SQLiteDatabase db, Object object);
}
