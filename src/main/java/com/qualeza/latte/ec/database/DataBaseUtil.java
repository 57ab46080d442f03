/*
 * Returns the userId of the first stored UserProfile row. It returns 0 when the table is empty or
 * when the DAO lookup throws, and in that case only prints the stack trace.
 */
package com.qualeza.latte.ec.database;

import java.util.List;

public class DataBaseUtil {


    public static long getUserId(){
        long userId = 0;
        try {
            List<UserProfile> all = DatabaseManager.getInstance().getDao().loadAll();
            if (all.size() > 0) {
                userId = all.get(0).getUserId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userId;
    }



}
