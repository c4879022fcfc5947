/*
 * Maps AdInstallInfo to and from tb_ad_install rows for the BaseDao framework. fromCursor builds
 * an object from column positions. insert assigns a new id and writes all eight columns. update
 * rewrites the seven other columns of the row matching the object's id.
 */
package app.ad.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.ad.db.model.AdInstallInfo;

import com.android.common.db.base.BaseDao;

/**
 * 智能推荐广告Dao类.
 */
public final class AdInstallDao extends BaseDao {


    @Override
    public final Object fromCursor(Cursor cursor) {
        AdInstallInfo doc = new AdInstallInfo();
        doc.setId(cursor.getInt(0));
        doc.setName(cursor.getString(1));
        doc.setPackageName(cursor.getString(2));
        doc.setHaveInstalled(cursor.getInt(3));
        doc.setInstallTime(cursor.getString(4));
        doc.setNeedAutoOpen(cursor.getInt(5));
        doc.setLastOpenTime(cursor.getString(6));
        doc.setOpenTimes(cursor.getInt(7));
        return doc;
    }

    @Override
    public final void insert(SQLiteDatabase db, Object object) {
        AdInstallInfo doc = (AdInstallInfo) object;
        // The id comes from nextId on the table and is set on doc before the insert, so the
        // caller's object holds its row id afterwards.
        doc.setId(nextId(db, "tb_ad_install"));
        db.execSQL("insert into tb_ad_install (id,name,package_name,have_installed," +
                        "install_time,need_auto_open,last_open_time,open_times) values " +
                        "(?,?,?,?,?,?,?,?)",
                new Object[]{
                        doc.getId(),
                        doc.getName(),
                        doc.getPackageName(),
                        doc.getHaveInstalled(),
                        doc.getInstallTime(),
                        doc.getNeedAutoOpen(),
                        doc.getLastOpenTime(),
                        doc.getOpenTimes()});
    }

    @Override
    public final void update(SQLiteDatabase db, Object object) {
        AdInstallInfo doc = (AdInstallInfo) object;
        // All seven non-id columns are overwritten, so fields left unset on doc replace stored
        // values; an id matching no row changes nothing.
        db.execSQL("update tb_ad_install set name=?,package_name=?,have_installed=?,install_time=?," +
                        "need_auto_open=?,last_open_time=?,open_times=? where id=?",
                new Object[]{
                        doc.getName(),
                        doc.getPackageName(),
                        doc.getHaveInstalled(),
                        doc.getInstallTime(),
                        doc.getNeedAutoOpen(),
                        doc.getLastOpenTime(),
                        doc.getOpenTimes(),
                        doc.getId()});
    }
}
