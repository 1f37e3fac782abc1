/*
 * Static helpers for the crm_remind.db database: each call gets a DbManager through DbUtils and
 * runs one xUtils operation on CRMRemindBean rows. Every DbException is caught and printed, so
 * callers learn of a failure only through a false or null result, and save reports nothing at all.
 */
package com.norberen.financeteam.db;

import android.content.Context;

import java.util.List;
import java.util.Set;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class CRMRemindDBDao {
    public static void save(CRMRemindBean person, Context context){
        DbManager db = DbUtils.getCallLogDbManager(context,"crm_remind.db");
        try {
            db.saveOrUpdate(person);
            // Caps the table: after a save pushes the count above 200, the row that findFirst
            // returns is deleted. Example: with 200 rows, saving a new crmid gives 201 and one row
            // is removed, leaving 200; saving an existing crmid keeps the count at 200 and deletes
            // nothing.
            if(db.selector(CRMRemindBean.class).count() > 200){
                CRMRemindBean temp = db.findFirst(CRMRemindBean.class);
                db.delete(temp);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<CRMRemindBean> findAll(Context context){
        DbManager db = DbUtils.getCallLogDbManager(context,"crm_remind.db");
        try {
            return db.findAll(CRMRemindBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Reached only after a DbException, so null here means the query failed.
        return null;
    }

    public static boolean deleteOne(Context context,CRMRemindBean person){
        DbManager db = DbUtils.getCallLogDbManager(context,"crm_remind.db");
        try {
            db.delete(person);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean deleteAll(Context context){
        DbManager db = DbUtils.getCallLogDbManager(context,"crm_remind.db");
        try {
            db.delete(CRMRemindBean.class);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stops at the first failing delete and returns false; rows already deleted stay deleted. An
     * empty set returns true.
     */
    public static boolean deleteList(Context context, Set<CRMRemindBean> personList){
        for (CRMRemindBean crmn : personList) {
            try {
                DbManager db = DbUtils.getCallLogDbManager(context,"crm_remind.db");
                db.delete(crmn);
            } catch (DbException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
}
