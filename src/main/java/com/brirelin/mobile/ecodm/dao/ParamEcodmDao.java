/*
 * Maps ParamEcodm objects to the four-column ECODM_PARAM_ECODM table through greenDAO's
 * AbstractDao, using the same layout as the other DAOs here: the _id key, an int key, a nullable
 * PARAM text and an ACTIF flag. Property ordinal n is bind parameter n + 1 and cursor column
 * offset + n. Inserts write the assigned row id back into the entity through updateKeyAfterInsert.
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
 * DAO for table "ECODM_PARAM_ECODM".
*/
public class ParamEcodmDao extends AbstractDao<ParamEcodm, Long> {

    public static final String TABLENAME = "ECODM_PARAM_ECODM";

    /**
     * Properties of entity ParamEcodm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefParamEcodm = new Property(1, int.class, "clefParamEcodm", false, "CLEF_PARAM_ECODM");
        public final static Property Param = new Property(2, String.class, "param", false, "PARAM");
        /**
         * actif is a boolean kept in a NOT NULL INTEGER column as 1 or 0.
         */
        public final static Property Actif = new Property(3, boolean.class, "actif", false, "ACTIF");
    }


    public ParamEcodmDao(DaoConfig config) {
        super(config);
    }
    
    public ParamEcodmDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order _id, CLEF_PARAM_ECODM, PARAM, ACTIF fixes positions 0 to 3, which every
        // bind and read below relies on.
        db.execSQL("CREATE TABLE " + constraint + "\"ECODM_PARAM_ECODM\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_PARAM_ECODM\" INTEGER NOT NULL ," + // 1: clefParamEcodm
                "\"PARAM\" TEXT ," + // 2: param
                "\"ACTIF\" INTEGER NOT NULL);"); // 3: actif
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECODM_PARAM_ECODM\"";
        db.execSQL(sql);
    }

    /**
     * Clears old bindings, then leaves a null id or param unbound so it is stored as NULL (a NULL
     * _id lets SQLite pick the row id), and always binds the int key and the flag; for example,
     * param, ordinal 2, goes to parameter 3. The SQLiteStatement overload below must stay
     * identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ParamEcodm entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefParamEcodm());

        String param = entity.getParam();
        if (param != null) {
            stmt.bindString(3, param);
        }
        stmt.bindLong(4, entity.getActif() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ParamEcodm entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefParamEcodm());

        String param = entity.getParam();
        if (param != null) {
            stmt.bindString(3, param);
        }
        stmt.bindLong(4, entity.getActif() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ParamEcodm readEntity(Cursor cursor, int offset) {
        // With offset 0 the id, key, param and flag come from columns 0 to 3; a stored ACTIF of 1
        // gives true and 0 gives false.
        ParamEcodm entity = new ParamEcodm(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // clefParamEcodm
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // param
            cursor.getShort(offset + 3) != 0 // actif
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ParamEcodm entity, int offset) {
        // Overwrites all four fields of the given entity in place, with the same null checks as
        // the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefParamEcodm(cursor.getInt(offset + 1));
        entity.setParam(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActif(cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ParamEcodm entity, long rowId) {
        // Copies the row id chosen by SQLite into the entity so that hasKey becomes true after the
        // insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ParamEcodm entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ParamEcodm entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
