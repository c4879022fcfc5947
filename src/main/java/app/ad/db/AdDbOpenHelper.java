/*
 * Creates SQLite table tb_ad_install through the BaseOpenHelper base class and rebuilds it when
 * the database version rises.
 */
package app.ad.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.common.db.base.BaseOpenHelper;
import com.android.common.util.LogUtils;

/**
 * 智能推荐广告数据库帮助类.
 */
public final class AdDbOpenHelper extends BaseOpenHelper {
    private String TAG = "AdDbSQLiteOpenHelper";

    public AdDbOpenHelper(Context context, String dbFileName) {
        super(context, dbFileName);
        LogUtils.d(TAG, "--------------------1-----------------------------dbFileName=" + dbFileName);
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        // The column order here is the one that AdInstallDao.fromCursor assumes for its indexes 0
        // to 7.
        LogUtils.d(TAG, "onCreate--------------------2-----------------------------");
        // 数据表tb_ad_install:存放安装的广告信息
        db.execSQL("create table IF NOT EXISTS tb_ad_install "
                + "(id integer primary key autoincrement, " +
                "name varchar(40) not null, " +
                "package_name varchar(100) not null, " +
                "have_installed integer not null, " +
                "install_time varchar(20), " +
                "need_auto_open integer not null, " +
                "last_open_time varchar(20), " +
                "open_times integer not null)");

    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        LogUtils.d(TAG, "onUpgrade--------------------3-----------------------------");
        // An upgrade drops the table with all its rows and recreates it empty; a call with
        // oldVersion not below newVersion leaves the table untouched.
        if (oldVersion < newVersion) {
            db.execSQL("DROP TABLE IF EXISTS tb_ad_install");
            onCreate(db);
        }
    }

}
