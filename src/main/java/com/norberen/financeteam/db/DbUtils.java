/*
 * Builds an xUtils DbManager for the named database file, kept under the app's telesaleDB database
 * path at schema version 1 with transactions allowed.
 */
package com.norberen.financeteam.db;

import android.content.Context;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.x;

public class DbUtils {
    public static DbManager getCallLogDbManager(Context context, String name){
        String path = "telesaleDB";
        File dir = context.getDatabasePath(path);
        DbManager.DaoConfig config = new DbManager.DaoConfig()
                .setDbName(name)
                .setDbVersion(1)
                .setDbDir(dir)
                .setAllowTransaction(true);

        return x.getDb(config);
    }
}
