/*
 * Maps ServiceDemande objects to the three-column ECODM_SERVICE_DEMANDE table through greenDAO's
 * AbstractDao. Its schema, bind and read methods all rely on the column order _id, CLEF_SERVICE,
 * LIBELLE, with Property ordinal n used as bind parameter n + 1 and cursor column offset + n.
 * After inserts, the new row id is written back to the entity.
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
 * DAO for table "ECODM_SERVICE_DEMANDE".
*/
public class ServiceDemandeDao extends AbstractDao<ServiceDemande, Long> {

    public static final String TABLENAME = "ECODM_SERVICE_DEMANDE";

    /**
     * Properties of entity ServiceDemande.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefService = new Property(1, int.class, "clefService", false, "CLEF_SERVICE");
        public final static Property Libelle = new Property(2, String.class, "libelle", false, "LIBELLE");
    }


    public ServiceDemandeDao(DaoConfig config) {
        super(config);
    }
    
    public ServiceDemandeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LIBELLE is the only nullable data column; CLEF_SERVICE is NOT NULL and always bound from
        // the int field.
        db.execSQL("CREATE TABLE " + constraint + "\"ECODM_SERVICE_DEMANDE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_SERVICE\" INTEGER NOT NULL ," + // 1: clefService
                "\"LIBELLE\" TEXT);"); // 2: libelle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECODM_SERVICE_DEMANDE\"";
        db.execSQL(sql);
    }

    /**
     * Clears previous bindings so a reused statement carries no stale label. A null id or label
     * stays unbound and is stored as NULL, while clefService is always bound at parameter 2. The
     * SQLiteStatement overload mirrors this exactly.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ServiceDemande entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefService());

        String libelle = entity.getLibelle();
        if (libelle != null) {
            stmt.bindString(3, libelle);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ServiceDemande entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefService());

        String libelle = entity.getLibelle();
        if (libelle != null) {
            stmt.bindString(3, libelle);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than a number when _id is NULL in this row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ServiceDemande readEntity(Cursor cursor, int offset) {
        // With offset 0, id, clefService and libelle come from columns 0, 1 and 2; with offset 3
        // they would come from columns 3, 4 and 5.
        ServiceDemande entity = new ServiceDemande(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // clefService
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // libelle
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ServiceDemande entity, int offset) {
        // Same reads as above, written into an existing entity instead of a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefService(cursor.getInt(offset + 1));
        entity.setLibelle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ServiceDemande entity, long rowId) {
        // Stores the assigned row id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ServiceDemande entity) {
        // A null entity and an entity with no id both yield null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ServiceDemande entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao update existing rows, matched on _id.
        return true;
    }
    
}
