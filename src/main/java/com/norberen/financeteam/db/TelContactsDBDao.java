/*
 * Static access to tel_contacts_db.db for TelContactsBean rows, with one DbManager lookup through
 * DbUtils per call. Unlike the call-log and reminder helpers, save applies no row cap, so the
 * table grows with every new mobile number.
 */
package com.norberen.financeteam.db;

import android.content.Context;

import java.util.List;
import java.util.Set;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class TelContactsDBDao {
    public static void save(TelContactsBean person, Context context){
        DbManager db = DbUtils.getCallLogDbManager(context,"tel_contacts_db.db");
        try {
            // Inserts a new number or updates the call state of an existing one. A DbException is
            // printed and otherwise ignored.
            db.saveOrUpdate(person);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<TelContactsBean> findAll(Context context){
        DbManager db = DbUtils.getCallLogDbManager(context,"tel_contacts_db.db");
        try {
            return db.findAll(TelContactsBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Reached only when findAll throws.
        return null;
    }

    public static boolean deleteOne(Context context,TelContactsBean person){
        DbManager db = DbUtils.getCallLogDbManager(context,"tel_contacts_db.db");
        try {
            db.delete(person);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean deleteAll(Context context){
        DbManager db = DbUtils.getCallLogDbManager(context,"tel_contacts_db.db");
        try {
            db.delete(TelContactsBean.class);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns false at the first failure without undoing earlier deletes; an empty set yields
     * true.
     */
    public static boolean deleteList(Context context, Set<TelContactsBean> personList){
        for (TelContactsBean contact : personList) {
            try {
                DbManager db = DbUtils.getCallLogDbManager(context,"tel_contacts_db.db");
                db.delete(contact);
            } catch (DbException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
}
