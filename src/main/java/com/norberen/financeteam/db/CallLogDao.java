/*
 * Same pattern as the CRM reminder helpers but for CallLogBean rows in call_log_db.db: each static
 * method fetches a DbManager from DbUtils, performs one operation, and prints and then swallows
 * any DbException.
 */
package com.norberen.financeteam.db;

import android.content.Context;

import java.util.List;
import java.util.Set;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class CallLogDao {
    public static void save(CallLogBean person, Context context){
        DbManager db = DbUtils.getCallLogDbManager(context,"call_log_db.db");
        try {
            db.saveOrUpdate(person);
            // Keeps the call log near 200 entries: once saveOrUpdate leaves more than 200 rows,
            // the row returned by findFirst is removed. Updating an existing entry does not raise
            // the count, so nothing is deleted in that case.
            if(db.selector(CallLogBean.class).count() > 200){
                CallLogBean temp = db.findFirst(CallLogBean.class);
                db.delete(temp);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<CallLogBean> findAll(Context context){
        DbManager db = DbUtils.getCallLogDbManager(context,"call_log_db.db");
        try {
            return db.findAll(CallLogBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Null signals a DbException, not an empty log.
        return null;
    }

    public static boolean deleteOne(Context context,CallLogBean person){
        DbManager db = DbUtils.getCallLogDbManager(context,"call_log_db.db");
        try {
            db.delete(person);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean deleteAll(Context context){
        DbManager db = DbUtils.getCallLogDbManager(context,"call_log_db.db");
        try {
            db.delete(CallLogBean.class);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each element gets its own delete, and the DbManager is fetched again on every pass. The
     * first DbException ends the loop with false and leaves earlier deletions in place.
     */
    public static boolean deleteList(Context context, Set<CallLogBean> personList){
        for (CallLogBean callLog : personList) {
            try {
                DbManager db = DbUtils.getCallLogDbManager(context,"call_log_db.db");
                db.delete(callLog);
            } catch (DbException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
}
