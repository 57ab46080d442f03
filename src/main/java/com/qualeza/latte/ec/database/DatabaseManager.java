/*
 * Lazy singleton that opens the local database and hands out one UserProfileDao. init builds a
 * SQLiteOpenHelper on the application context, opens a writable database, and lets the helper
 * create the table on first creation. getDao returns null until init has run.
 */
package com.qualeza.latte.ec.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：保存登录用户的 UserProfile。MainActivity 启动时 init
 */
public class DatabaseManager {

    private static final String DB_NAME = "fast_ec.db";
    private static final int DB_VERSION = 1;

    private UserProfileDao mDao = null;

    private DatabaseManager() {
    }

    private static final class Holder {
        /**
         * The holder class delays creation until getInstance first runs, and class loading makes
         * that happen once.
         */
        private static final DatabaseManager INSTANCE = new DatabaseManager();
    }

    public static DatabaseManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 尚未 init 时用给出的 context 打开数据库
     */
    public static DatabaseManager getInstance(Context context) {
        if (Holder.INSTANCE.mDao == null) {
            Holder.INSTANCE.init(context);
        }
        return Holder.INSTANCE;
    }

    public DatabaseManager init(Context context) {
        // The application context is used so that the helper does not keep a shorter-lived context
        // alive.
        final SQLiteOpenHelper helper = new ReleaseOpenHelper(context.getApplicationContext());
        // getWritableDatabase opens or creates the file immediately, on the calling thread.
        mDao = new UserProfileDao(helper.getWritableDatabase());
        return this;
    }

    public final UserProfileDao getDao() {
        return mDao;
    }

    private static final class ReleaseOpenHelper extends SQLiteOpenHelper {

        ReleaseOpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            UserProfileDao.createTable(db);
        }

        /**
         * Does nothing, so raising DB_VERSION alone leaves the existing table and its columns
         * unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
