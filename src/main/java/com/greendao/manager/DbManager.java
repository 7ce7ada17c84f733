package com.greendao.manager;

import android.content.Context;

import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;

/**
 * Opens the app's greenDAO database once and hands out its session.
 */
public class DbManager {

    private static final String DB_NAME = "clean_master.db";

    private static DaoSession sDaoSession;

    private DbManager() {
    }

    /**
     * Returns the session, opening the database (and creating its tables) on first use.
     */
    public static synchronized DaoSession getDaoSession(Context context) {
        if (sDaoSession == null) {
            DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            sDaoSession = new DaoMaster(openHelper.getWritableDb()).newSession();
        }
        return sDaoSession;
    }
}
