/*
 * Reads and writes UserProfile rows in one SQLite table. createTable defines the schema, and
 * toValues maps a profile to column values. insert, update, deleteAll and loadAll work on the
 * database handed in by DatabaseManager. COLUMNS, the CREATE statement and the constructor call in
 * loadAll must keep the same column order and types.
 */
package com.qualeza.latte.ec.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * UserProfile 表的读写（主键 USER_ID）
 */
public class UserProfileDao {

    private static final String TABLE = "USER_PROFILE";
    private static final String USER_ID = "USER_ID";
    /**
     * Order matters, because loadAll reads cursor columns by index in exactly this order.
     */
    private static final String[] COLUMNS = {USER_ID, "NAME", "AVATAR", "GENDER", "ADDRESS",
            "ACCESS_TOKEN", "PHONE", "CODE", "LOGIN_NUM", "TYPE", "LEVEL", "TYPE_NAME",
            "GENERALIZE_ID", "WECHAT", "HIGH_NAME"};

    private final SQLiteDatabase mDb;

    UserProfileDao(SQLiteDatabase db) {
        this.mDb = db;
    }

    static void createTable(SQLiteDatabase db) {
        // IF NOT EXISTS makes a repeated call harmless. LOGIN_NUM, TYPE, LEVEL and GENERALIZE_ID
        // are NOT NULL, so inserts must always supply them.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (USER_ID INTEGER PRIMARY KEY NOT NULL,"
                + " NAME TEXT, AVATAR TEXT, GENDER TEXT, ADDRESS TEXT, ACCESS_TOKEN TEXT, PHONE TEXT,"
                + " CODE TEXT, LOGIN_NUM INTEGER NOT NULL, TYPE INTEGER NOT NULL, LEVEL INTEGER NOT NULL,"
                + " TYPE_NAME TEXT, GENERALIZE_ID INTEGER NOT NULL, WECHAT TEXT, HIGH_NAME TEXT)");
    }

    /**
     * Puts all fifteen columns, including USER_ID, so update rewrites every column, not only the
     * changed ones.
     */
    private static ContentValues toValues(UserProfile profile) {
        final ContentValues values = new ContentValues();
        values.put(USER_ID, profile.getUserId());
        values.put("NAME", profile.getName());
        values.put("AVATAR", profile.getAvatar());
        values.put("GENDER", profile.getGender());
        values.put("ADDRESS", profile.getAddress());
        values.put("ACCESS_TOKEN", profile.getAccessToken());
        values.put("PHONE", profile.getPhone());
        values.put("CODE", profile.getCode());
        values.put("LOGIN_NUM", profile.getLoginNum());
        values.put("TYPE", profile.getType());
        values.put("LEVEL", profile.getLevel());
        values.put("TYPE_NAME", profile.getTypeName());
        values.put("GENERALIZE_ID", profile.getGeneralize_id());
        values.put("WECHAT", profile.getWechat());
        values.put("HIGH_NAME", profile.getHighName());
        return values;
    }

    /**
     * 主键已存在时抛出 SQLiteConstraintException
     */
    public long insert(UserProfile profile) {
        return mDb.insertOrThrow(TABLE, null, toValues(profile));
    }

    /**
     * 按 userId 更新
     */
    public void update(UserProfile profile) {
        // Matches on the id passed as text. No result is returned, so an update that matches no
        // row has no visible effect.
        mDb.update(TABLE, toValues(profile), USER_ID + " = ?",
                new String[]{String.valueOf(profile.getUserId())});
    }

    public void deleteAll() {
        // A null where clause deletes every row.
        mDb.delete(TABLE, null, null);
    }

    public List<UserProfile> loadAll() {
        final List<UserProfile> profiles = new ArrayList<>();
        // try-with-resources closes the cursor even if building a profile throws.
        try (Cursor cursor = mDb.query(TABLE, COLUMNS, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // Indexes follow COLUMNS. Index 0 is USER_ID, read as a long; indexes 8, 9, 10 and
                // 12 are the int columns LOGIN_NUM, TYPE, LEVEL and GENERALIZE_ID; the rest are
                // strings.
                profiles.add(new UserProfile(cursor.getLong(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6), cursor.getString(7),
                        cursor.getInt(8), cursor.getInt(9), cursor.getInt(10), cursor.getString(11),
                        cursor.getInt(12), cursor.getString(13), cursor.getString(14)));
            }
        }
        return profiles;
    }
}
