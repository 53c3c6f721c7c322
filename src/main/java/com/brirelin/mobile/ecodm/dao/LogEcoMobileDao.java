/*
 * Maps LogEcoMobile objects to rows of the SQLite table ECODM_LOG through greenDAO's AbstractDao,
 * keyed by a nullable Long in _id. The sixteen Property ordinals, the column order in createTable,
 * the bind indexes in bindValues (ordinal plus one) and the cursor offsets in readEntity must stay
 * aligned. Columns 0 to 6 are NOT NULL and are bound or read directly. Columns 7 to 15 accept
 * NULL, so bindValues skips them when the field is null and readEntity checks isNull before
 * reading. After an insert, updateKeyAfterInsert writes the row id back into the entity.
 */
package com.brirelin.mobile.ecodm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ECODM_LOG".
*/
public class LogEcoMobileDao extends AbstractDao<LogEcoMobile, Long> {

    public static final String TABLENAME = "ECODM_LOG";

    /**
     * Properties of entity LogEcoMobile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the offset readEntity adds; the bind index is this value plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HeureLog = new Property(1, String.class, "heureLog", false, "HEURE_LOG");
        /**
         * Column names are uppercased from the field names, giving COORD_GPSLAT and COORD_GPSLONG.
         */
        public final static Property CoordGPSLat = new Property(2, double.class, "coordGPSLat", false, "COORD_GPSLAT");
        public final static Property CoordGPSLong = new Property(3, double.class, "coordGPSLong", false, "COORD_GPSLONG");
        public final static Property ClefTypeOperation = new Property(4, int.class, "clefTypeOperation", false, "CLEF_TYPE_OPERATION");
        /**
         * A boolean property kept in an INTEGER column, written as 1 or 0 by bindValues.
         */
        public final static Property IsTransfertServeur = new Property(5, boolean.class, "isTransfertServeur", false, "IS_TRANSFERT_SERVEUR");
        public final static Property ClefBon = new Property(6, long.class, "clefBon", false, "CLEF_BON");
        /**
         * Double and Integer property types mark the columns that may hold NULL.
         */
        public final static Property Vitesse = new Property(7, Double.class, "vitesse", false, "VITESSE");
        public final static Property Precision = new Property(8, Double.class, "precision", false, "PRECISION");
        public final static Property DateLogString = new Property(9, String.class, "dateLogString", false, "DATE_LOG_STRING");
        public final static Property DeviceID = new Property(10, String.class, "deviceID", false, "DEVICE_ID");
        public final static Property TypeUser = new Property(11, String.class, "typeUser", false, "TYPE_USER");
        public final static Property ClefChauffeur = new Property(12, Integer.class, "clefChauffeur", false, "CLEF_CHAUFFEUR");
        public final static Property Version = new Property(13, String.class, "version", false, "VERSION");
        public final static Property ClefHasard = new Property(14, String.class, "clefHasard", false, "CLEF_HASARD");
        public final static Property VersionAndroid = new Property(15, String.class, "versionAndroid", false, "VERSION_ANDROID");
    }


    public LogEcoMobileDao(DaoConfig config) {
        super(config);
    }
    
    public LogEcoMobileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true avoids an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns 0 to 6 carry NOT NULL and columns 7 to 15 do not. Adding a field means appending
        // a column here, adding a Property with the next ordinal, and extending bindValues and
        // both readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"ECODM_LOG\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HEURE_LOG\" TEXT NOT NULL ," + // 1: heureLog
                "\"COORD_GPSLAT\" REAL NOT NULL ," + // 2: coordGPSLat
                "\"COORD_GPSLONG\" REAL NOT NULL ," + // 3: coordGPSLong
                "\"CLEF_TYPE_OPERATION\" INTEGER NOT NULL ," + // 4: clefTypeOperation
                "\"IS_TRANSFERT_SERVEUR\" INTEGER NOT NULL ," + // 5: isTransfertServeur
                "\"CLEF_BON\" INTEGER NOT NULL ," + // 6: clefBon
                "\"VITESSE\" REAL," + // 7: vitesse
                "\"PRECISION\" REAL," + // 8: precision
                "\"DATE_LOG_STRING\" TEXT," + // 9: dateLogString
                "\"DEVICE_ID\" TEXT," + // 10: deviceID
                "\"TYPE_USER\" TEXT," + // 11: typeUser
                "\"CLEF_CHAUFFEUR\" INTEGER," + // 12: clefChauffeur
                "\"VERSION\" TEXT," + // 13: version
                "\"CLEF_HASARD\" TEXT," + // 14: clefHasard
                "\"VERSION_ANDROID\" TEXT);"); // 15: versionAndroid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECODM_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LogEcoMobile entity) {
        // Clearing is essential here because up to ten parameters are skipped when null. Otherwise
        // a speed bound for an earlier entity on this statement would be written for one whose
        // speed is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check, so heureLog must be set, matching its NOT NULL column.
        stmt.bindString(2, entity.getHeureLog());
        stmt.bindDouble(3, entity.getCoordGPSLat());
        stmt.bindDouble(4, entity.getCoordGPSLong());
        stmt.bindLong(5, entity.getClefTypeOperation());
        // Maps true to 1 and false to 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(6, entity.getIsTransfertServeur() ? 1L: 0L);
        stmt.bindLong(7, entity.getClefBon());
 
        // When vitesse is null, parameter 8 stays unbound and SQLite stores NULL. Each of the
        // following null checks works the same way.
        Double vitesse = entity.getVitesse();
        if (vitesse != null) {
            stmt.bindDouble(8, vitesse);
        }
 
        Double precision = entity.getPrecision();
        if (precision != null) {
            stmt.bindDouble(9, precision);
        }
 
        String dateLogString = entity.getDateLogString();
        if (dateLogString != null) {
            stmt.bindString(10, dateLogString);
        }
 
        String deviceID = entity.getDeviceID();
        if (deviceID != null) {
            stmt.bindString(11, deviceID);
        }
 
        String typeUser = entity.getTypeUser();
        if (typeUser != null) {
            stmt.bindString(12, typeUser);
        }
 
        // The Integer is unboxed and widened to long for bindLong.
        Integer clefChauffeur = entity.getClefChauffeur();
        if (clefChauffeur != null) {
            stmt.bindLong(13, clefChauffeur);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(14, version);
        }
 
        String clefHasard = entity.getClefHasard();
        if (clefHasard != null) {
            stmt.bindString(15, clefHasard);
        }
 
        String versionAndroid = entity.getVersionAndroid();
        if (versionAndroid != null) {
            stmt.bindString(16, versionAndroid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LogEcoMobile entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getHeureLog());
        stmt.bindDouble(3, entity.getCoordGPSLat());
        stmt.bindDouble(4, entity.getCoordGPSLong());
        stmt.bindLong(5, entity.getClefTypeOperation());
        stmt.bindLong(6, entity.getIsTransfertServeur() ? 1L: 0L);
        stmt.bindLong(7, entity.getClefBon());
 
        Double vitesse = entity.getVitesse();
        if (vitesse != null) {
            stmt.bindDouble(8, vitesse);
        }
 
        Double precision = entity.getPrecision();
        if (precision != null) {
            stmt.bindDouble(9, precision);
        }
 
        String dateLogString = entity.getDateLogString();
        if (dateLogString != null) {
            stmt.bindString(10, dateLogString);
        }
 
        String deviceID = entity.getDeviceID();
        if (deviceID != null) {
            stmt.bindString(11, deviceID);
        }
 
        String typeUser = entity.getTypeUser();
        if (typeUser != null) {
            stmt.bindString(12, typeUser);
        }
 
        Integer clefChauffeur = entity.getClefChauffeur();
        if (clefChauffeur != null) {
            stmt.bindLong(13, clefChauffeur);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(14, version);
        }
 
        String clefHasard = entity.getClefHasard();
        if (clefHasard != null) {
            stmt.bindString(15, clefHasard);
        }
 
        String versionAndroid = entity.getVersionAndroid();
        if (versionAndroid != null) {
            stmt.bindString(16, versionAndroid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, starting at this entity's offset in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LogEcoMobile readEntity(Cursor cursor, int offset) {
        // The nullable columns 7 to 15 are checked with isNull first, so a stored NULL becomes
        // null in the entity rather than 0, 0.0 or an empty value.
        LogEcoMobile entity = new LogEcoMobile(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // heureLog
            cursor.getDouble(offset + 2), // coordGPSLat
            cursor.getDouble(offset + 3), // coordGPSLong
            cursor.getInt(offset + 4), // clefTypeOperation
            cursor.getShort(offset + 5) != 0, // isTransfertServeur
            cursor.getLong(offset + 6), // clefBon
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // vitesse
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // precision
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dateLogString
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // deviceID
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // typeUser
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // clefChauffeur
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // version
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // clefHasard
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // versionAndroid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LogEcoMobile entity, int offset) {
        // Refills an existing instance in place, using the same offsets and null handling as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHeureLog(cursor.getString(offset + 1));
        entity.setCoordGPSLat(cursor.getDouble(offset + 2));
        entity.setCoordGPSLong(cursor.getDouble(offset + 3));
        entity.setClefTypeOperation(cursor.getInt(offset + 4));
        entity.setIsTransfertServeur(cursor.getShort(offset + 5) != 0);
        entity.setClefBon(cursor.getLong(offset + 6));
        entity.setVitesse(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setPrecision(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setDateLogString(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDeviceID(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTypeUser(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setClefChauffeur(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setVersion(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setClefHasard(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVersionAndroid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LogEcoMobile entity, long rowId) {
        // Because _id is SQLite's rowid alias, the rowId returned by the insert is the key now
        // stored in the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LogEcoMobile entity) {
        // A null entity gives null here, while hasKey would throw on it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LogEcoMobile entity) {
        // Returns false for an entity whose id was never set, such as one not yet inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares that existing instances may be refilled through the
        // three-argument readEntity.
        return true;
    }
    
}
