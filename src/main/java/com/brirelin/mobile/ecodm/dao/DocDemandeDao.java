/*
 * Maps DocDemande objects to rows of the SQLite table ECODM_DOC_DEMANDE through greenDAO's
 * AbstractDao, using a nullable Long key stored in column _id. Four positions must stay aligned:
 * the ordinal in each Property, the column order in createTable, the parameter index in bindValues
 * (ordinal plus one), and the cursor offset used by readEntity. Changing one of them means
 * changing all four. On insert, bindValues fills the statement, and updateKeyAfterInsert copies
 * SQLite's row id back into the entity. Reads go through readKey and the two readEntity overloads.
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
 * DAO for table "ECODM_DOC_DEMANDE".
*/
public class DocDemandeDao extends AbstractDao<DocDemande, Long> {

    public static final String TABLENAME = "ECODM_DOC_DEMANDE";

    /**
     * Properties of entity DocDemande.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. Each ordinal here is the value readEntity adds to the
         * cursor offset, and the bind index in bindValues is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefDemande = new Property(1, int.class, "clefDemande", false, "CLEF_DEMANDE");
        public final static Property ClefDocDemande = new Property(2, int.class, "clefDocDemande", false, "CLEF_DOC_DEMANDE");
        public final static Property NomFichier = new Property(3, String.class, "nomFichier", false, "NOM_FICHIER");
        public final static Property NomFichierOriginal = new Property(4, String.class, "nomFichierOriginal", false, "NOM_FICHIER_ORIGINAL");
    }


    public DocDemandeDao(DaoConfig config) {
        super(config);
    }
    
    public DocDemandeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true lets this run against a database that already holds the table without
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, it is SQLite's rowid alias. The other four columns
        // are NOT NULL, so both file names must be set before an insert.
        db.execSQL("CREATE TABLE " + constraint + "\"ECODM_DOC_DEMANDE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_DEMANDE\" INTEGER NOT NULL ," + // 1: clefDemande
                "\"CLEF_DOC_DEMANDE\" INTEGER NOT NULL ," + // 2: clefDocDemande
                "\"NOM_FICHIER\" TEXT NOT NULL ," + // 3: nomFichier
                "\"NOM_FICHIER_ORIGINAL\" TEXT NOT NULL );"); // 4: nomFichierOriginal
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECODM_DOC_DEMANDE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DocDemande entity) {
        // Clearing first matters because parameter 1 is skipped when the id is null. Without it, a
        // value bound earlier on this statement could stay in place.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next rowid. For example, the
        // first row in an empty table gets 1, which updateKeyAfterInsert then stores on the
        // entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefDemande());
        stmt.bindLong(3, entity.getClefDocDemande());
        stmt.bindString(4, entity.getNomFichier());
        stmt.bindString(5, entity.getNomFichierOriginal());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DocDemande entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefDemande());
        stmt.bindLong(3, entity.getClefDocDemande());
        stmt.bindString(4, entity.getNomFichier());
        stmt.bindString(5, entity.getNomFichierOriginal());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row, for example 0 for a
        // query on this table alone. Only the key column is read here.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DocDemande readEntity(Cursor cursor, int offset) {
        // Only the id is checked with isNull, since the schema makes the other four columns NOT
        // NULL.
        DocDemande entity = new DocDemande(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // clefDemande
            cursor.getInt(offset + 2), // clefDocDemande
            cursor.getString(offset + 3), // nomFichier
            cursor.getString(offset + 4) // nomFichierOriginal
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DocDemande entity, int offset) {
        // Refills an existing instance in place, reading the same positions as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefDemande(cursor.getInt(offset + 1));
        entity.setClefDocDemande(cursor.getInt(offset + 2));
        entity.setNomFichier(cursor.getString(offset + 3));
        entity.setNomFichierOriginal(cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DocDemande entity, long rowId) {
        // Because _id is the rowid alias, the rowId returned by the insert is the stored key
        // itself.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DocDemande entity) {
        // A null entity yields null here, while hasKey dereferences its argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DocDemande entity) {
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
