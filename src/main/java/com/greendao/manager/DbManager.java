package com.greendao.manager;

import android.content.Context;

import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;

/**
 * Opens the app's greenDAO database once and hands out its session. The session is kept per
 * application: a caller from another application instance gets a session on that application's
 * database.
 */
public class DbManager {

    private static final String DB_NAME = "clean_master.db";

    private static Context sAppContext;
    private static DaoMaster.DevOpenHelper sOpenHelper;
    private static DaoSession sDaoSession;

    private DbManager() {
    }

    /**
     * Returns the session for the application that the given context belongs to, opening the
     * database (and creating its tables) on first use.
     */
    public static synchronized DaoSession getDaoSession(Context context) {
        Context appContext = context.getApplicationContext();
        if (sDaoSession == null || sAppContext != appContext) {
            if (sOpenHelper != null) {
                sOpenHelper.close();
            }
            sAppContext = appContext;
            sOpenHelper = new DaoMaster.DevOpenHelper(appContext, DB_NAME);
            sDaoSession = new DaoMaster(sOpenHelper.getWritableDb()).newSession();
        }
        return sDaoSession;
    }
}
