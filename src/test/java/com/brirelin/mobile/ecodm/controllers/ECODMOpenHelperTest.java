/*
 * Checks how ECODMOpenHelper treats a database file whose stored version differs from
 * DaoMaster.SCHEMA_VERSION. Each test writes a database with one ECODM_DEMANDE table and one row,
 * stamps it with a version, and reopens it through the helper. An older version must be upgraded
 * in place: the row is kept, and a document table and a DateTimestamp column are added. A newer
 * version must be rebuilt with every table and no rows.
 */
package com.brirelin.mobile.ecodm.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brirelin.mobile.ecodm.dao.DaoMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An older database opened through ECODMOpenHelper. */
@RunWith(RobolectricTestRunner.class)
public class ECODMOpenHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The raw file is created, stamped and closed first, so the helper's version check sees the
     * stamped version when getWritableDatabase opens the file.
     */
    private SQLiteDatabase oldDatabase(String name, int version) {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null);
        old.execSQL("CREATE TABLE ECODM_DEMANDE (_id INTEGER PRIMARY KEY, CLEF_DEMANDE INTEGER NOT NULL, CLEF_HASARD TEXT)");
        old.execSQL("INSERT INTO ECODM_DEMANDE (CLEF_DEMANDE, CLEF_HASARD) VALUES (42, 'abc')");
        old.setVersion(version);
        old.close();
        return new ECODMOpenHelper(context, name).getWritableDatabase();
    }

    /**
     * sqlite_master lists each table once by name, so a first row means the table exists.
     */
    private static boolean hasTable(SQLiteDatabase db, String table) {
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table})) {
            return c.moveToFirst();
        }
    }

    @Test
    public void upgradeAddsDocTableAndTimestampAndKeepsRows() {
        SQLiteDatabase db = oldDatabase("v1.db", 1);

        assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());
        assertTrue(hasTable(db, "ECODM_DOC_DEMANDE"));
        try (Cursor c = db.rawQuery("SELECT CLEF_DEMANDE, CLEF_HASARD, DateTimestamp FROM ECODM_DEMANDE", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(42, c.getInt(0));
            assertEquals("abc", c.getString(1));
            assertEquals(0, c.getLong(2));
            assertFalse(c.moveToNext());
        }
        db.close();
    }

    @Test
    public void downgradeRebuildsAllTables() {
        // SCHEMA_VERSION + 7 is simply a version above the current one. The later query also shows
        // that the rebuilt table has columns the old one lacked (DateTimestamp, ADRESSE) and holds
        // no rows.
        SQLiteDatabase db = oldDatabase("v9.db", DaoMaster.SCHEMA_VERSION + 7);

        assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());
        assertTrue(hasTable(db, "ECODM_CHAUFFEUR"));
        assertTrue(hasTable(db, "ECODM_DOC_DEMANDE"));
        try (Cursor c = db.rawQuery("SELECT DateTimestamp, ADRESSE FROM ECODM_DEMANDE", null)) {
            assertFalse(c.moveToFirst());
        }
        db.close();
    }
}
