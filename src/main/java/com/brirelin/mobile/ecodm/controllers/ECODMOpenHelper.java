/*
 * Customizes the greenDAO development open helper's schema migration so that upgrades keep
 * existing data. On a version increase it creates the document table if absent and adds the
 * timestamp column to the request table only when it is missing. A version decrease is handed to
 * the parent behaviour. Downgrades go through the same method, and any exception during migration
 * is printed and not rethrown.
 */
package com.brirelin.mobile.ecodm.controllers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brirelin.mobile.ecodm.dao.DaoMaster;
import com.brirelin.mobile.ecodm.dao.DemandeDao;
import com.brirelin.mobile.ecodm.dao.DocDemandeDao;
import com.brirelin.mobile.ecodm.utils.Parameters;
import com.brirelin.mobile.ecodm.utils.Utils;

import org.greenrobot.greendao.database.Database;

/**
 * Class definissant l'open helper pour la DB
 */
public class ECODMOpenHelper extends DaoMaster.DevOpenHelper {
    public ECODMOpenHelper(Context context, String name) {
        super(context, name);
    }

    public ECODMOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        try {
            Log.e(Parameters.TAG_ECODM, "Update open helper - debut");

            // This is only true when the call comes from onDowngrade below, so the parent's
            // handling is reserved for downgrades.
            if(oldVersion > newVersion){
                super.onUpgrade(db, oldVersion, newVersion);
            }else{
                // Both steps are conditional, so running this upgrade on an already migrated
                // database does not fail; the NOT NULL column needs DEFAULT 0 so existing rows get
                // a value.
                DocDemandeDao.createTable(db, true);

                //Add DateTimestamp in table
                if(!Utils.checkColumnTable(db, "ECODM_Demande", DemandeDao.Properties.DateTimestamp.columnName))
                    db.execSQL("ALTER TABLE ECODM_Demande ADD COLUMN " + DemandeDao.Properties.DateTimestamp.columnName + " INTEGER  NOT NULL DEFAULT 0");
            }

            Log.e(Parameters.TAG_ECODM, "Update open helper - fin");
        }catch (Exception ex){
            // The exception does not propagate, so the open proceeds with whatever schema state
            // was reached.
            ex.printStackTrace();
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Forwarding here replaces Android's default downgrade failure with the oldVersion >
        // newVersion branch of onUpgrade.
        onUpgrade(db, oldVersion, newVersion);
    }
}
