/*
 * Gives BaseDbManager the DAO and open helper for tb_ad_install and adds a lookup by package name.
 */
package app.ad.db.manager;

import android.content.Context;

import app.ad.db.AdDbOpenHelper;
import app.ad.db.dao.AdInstallDao;
import app.ad.db.model.AdInstallInfo;

import com.android.common.db.base.BaseDbManager;
import com.android.common.db.base.BaseOpenHelper;
import com.android.common.db.base.Dao;

import java.util.List;

/**
 * Dao管理器.
 */
public final class AdInstallManager extends BaseDbManager {
    private AdInstallDao dao = new AdInstallDao();

    public AdInstallManager(Context context, String dbName) {
        super(context, dbName);
    }

    /**
     * 通过包名查找安装信息.
     *
     * @param packageName 包名
     * @return 安装信息
     */
    public final AdInstallInfo findByPackageName(String packageName) {
        // If several rows share a package name, the first one in the returned list is used; no
        // match or a null list gives null.
        List list = dao.queryByColumn(getDatabase(), "tb_ad_install", "package_name", packageName);
        if (list != null && !list.isEmpty()) {
            return (AdInstallInfo) list.get(0);
        }
        return null;
    }

    @Override
    public final Dao getDao() {
        // dao is already set at construction, so this branch runs only if the field has been
        // cleared; otherwise the same AdInstallDao is returned on each call.
        if (dao == null) {
            dao = new AdInstallDao();
        }
        return dao;
    }

    @Override
    public final BaseOpenHelper createHelper() {
        return new AdDbOpenHelper(getContext(), getDbName());
    }
}
