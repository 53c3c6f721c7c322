/*
 * Maps TypeDemande objects to the four-column ECODM_TYPE_DEMANDE table through greenDAO's
 * AbstractDao. createTable sets the column order _id, CLEF_TYPE_DEMANDE, CLEF_SERVICE, LIBELLE,
 * and the bind and read methods depend on it: Property ordinal n is bind parameter n + 1 and
 * cursor column offset + n. Inserts hand the new row id back through updateKeyAfterInsert, which
 * getKey and hasKey then read.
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
 * DAO for table "ECODM_TYPE_DEMANDE".
*/
public class TypeDemandeDao extends AbstractDao<TypeDemande, Long> {

    public static final String TABLENAME = "ECODM_TYPE_DEMANDE";

    /**
     * Properties of entity TypeDemande.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefTypeDemande = new Property(1, int.class, "clefTypeDemande", false, "CLEF_TYPE_DEMANDE");
        /**
         * ClefService is ordinal 2 here but ordinal 1 in ServiceDemandeDao, so the same field name
         * sits at different positions in the two tables.
         */
        public final static Property ClefService = new Property(2, int.class, "clefService", false, "CLEF_SERVICE");
        public final static Property Libelle = new Property(3, String.class, "libelle", false, "LIBELLE");
    }


    public TypeDemandeDao(DaoConfig config) {
        super(config);
    }
    
    public TypeDemandeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both int keys are NOT NULL; only _id and LIBELLE can hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ECODM_TYPE_DEMANDE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_TYPE_DEMANDE\" INTEGER NOT NULL ," + // 1: clefTypeDemande
                "\"CLEF_SERVICE\" INTEGER NOT NULL ," + // 2: clefService
                "\"LIBELLE\" TEXT);"); // 3: libelle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECODM_TYPE_DEMANDE\"";
        db.execSQL(sql);
    }

    /**
     * After clearing stale values from the reused statement, binds clefTypeDemande at 2 and
     * clefService at 3 unconditionally, and libelle at 4 only when non-null. A null id is left
     * unbound so SQLite assigns the row id. The SQLiteStatement overload must bind identically.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TypeDemande entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefTypeDemande());
        stmt.bindLong(3, entity.getClefService());

        String libelle = entity.getLibelle();
        if (libelle != null) {
            stmt.bindString(4, libelle);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TypeDemande entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefTypeDemande());
        stmt.bindLong(3, entity.getClefService());

        String libelle = entity.getLibelle();
        if (libelle != null) {
            stmt.bindString(4, libelle);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TypeDemande readEntity(Cursor cursor, int offset) {
        // With offset 0, the two int keys come from columns 1 and 2 through getInt, and libelle
        // comes from column 3 and becomes null when that column is NULL.
        TypeDemande entity = new TypeDemande(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // clefTypeDemande
            cursor.getInt(offset + 2), // clefService
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // libelle
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TypeDemande entity, int offset) {
        // Refills an existing entity, overwriting all four fields including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefTypeDemande(cursor.getInt(offset + 1));
        entity.setClefService(cursor.getInt(offset + 2));
        entity.setLibelle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TypeDemande entity, long rowId) {
        // Writes the new row id into the entity so it counts as keyed from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TypeDemande entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TypeDemande entity) {
        // Expects a non-null entity; true once an id is present.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to update existing rows matched by _id.
        return true;
    }
    
}
