/*
 * Maps Chauffeur objects to the ECODM_CHAUFFEUR table for greenDAO: createTable and dropTable
 * manage the table, bindValues copies an entity into a prepared insert or update statement, and
 * the readEntity methods rebuild an entity from a cursor row. Every one of these relies on the
 * same column order, the ordinal of each Property, so index 0 is _id and index 10 is CLEF_USER.
 * Bind positions are that ordinal plus one because SQLite parameters start at 1. The generic
 * AbstractDao calls getKey, hasKey and updateKeyAfterInsert to track each entity's identity.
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
 * DAO for table "ECODM_CHAUFFEUR".
*/
public class ChauffeurDao extends AbstractDao<Chauffeur, Long> {

    public static final String TABLENAME = "ECODM_CHAUFFEUR";

    /**
     * Properties of entity Chauffeur.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, stored in the column _id; the true flag marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties typed int are primitives, so their columns are NOT NULL and they are read and
         * bound without null checks.
         */
        public final static Property ClefChauffeur = new Property(1, int.class, "clefChauffeur", false, "CLEF_CHAUFFEUR");
        public final static Property Nom = new Property(2, String.class, "nom", false, "NOM");
        public final static Property Prenom = new Property(3, String.class, "prenom", false, "PRENOM");
        public final static Property Matricule = new Property(4, String.class, "matricule", false, "MATRICULE");
        public final static Property LoginEDC2 = new Property(5, String.class, "loginEDC2", false, "LOGIN_EDC2");
        public final static Property DistanceGeoloc = new Property(6, int.class, "distanceGeoloc", false, "DISTANCE_GEOLOC");
        public final static Property NomSociete = new Property(7, String.class, "nomSociete", false, "NOM_SOCIETE");
        public final static Property ClefSite = new Property(8, int.class, "clefSite", false, "CLEF_SITE");
        public final static Property PasswordEDC2 = new Property(9, String.class, "passwordEDC2", false, "PASSWORD_EDC2");
        public final static Property ClefUser = new Property(10, int.class, "clefUser", false, "CLEF_USER");
    }


    public ChauffeurDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession builds this DAO through this constructor, handing it a cloned config.
     */
    public ChauffeurDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this becomes CREATE TABLE IF NOT EXISTS, so running it on an
        // existing table does nothing instead of failing; DaoMaster.OpenHelper.onCreate passes
        // false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid, so an insert with no
        // id gets the next row id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"ECODM_CHAUFFEUR\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_CHAUFFEUR\" INTEGER NOT NULL ," + // 1: clefChauffeur
                "\"NOM\" TEXT ," + // 2: nom
                "\"PRENOM\" TEXT ," + // 3: prenom
                "\"MATRICULE\" TEXT ," + // 4: matricule
                "\"LOGIN_EDC2\" TEXT ," + // 5: loginEDC2
                "\"DISTANCE_GEOLOC\" INTEGER NOT NULL ," + // 6: distanceGeoloc
                "\"NOM_SOCIETE\" TEXT ," + // 7: nomSociete
                "\"CLEF_SITE\" INTEGER NOT NULL ," + // 8: clefSite
                "\"PASSWORD_EDC2\" TEXT ," + // 9: passwordEDC2
                "\"CLEF_USER\" INTEGER NOT NULL);"); // 10: clefUser
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not fail;
        // DevOpenHelper.onUpgrade passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECODM_CHAUFFEUR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Chauffeur entity) {
        // The statement is reused between entities and null fields are skipped rather than bound,
        // so without clearing, a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, that is NULL, so an insert takes a new row id from
        // SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound every time; an unset int goes in as 0.
        stmt.bindLong(2, entity.getClefChauffeur());

        String nom = entity.getNom();
        if (nom != null) {
            stmt.bindString(3, nom);
        }

        String prenom = entity.getPrenom();
        if (prenom != null) {
            stmt.bindString(4, prenom);
        }

        String matricule = entity.getMatricule();
        if (matricule != null) {
            stmt.bindString(5, matricule);
        }

        String loginEDC2 = entity.getLoginEDC2();
        if (loginEDC2 != null) {
            stmt.bindString(6, loginEDC2);
        }
        stmt.bindLong(7, entity.getDistanceGeoloc());

        String nomSociete = entity.getNomSociete();
        if (nomSociete != null) {
            stmt.bindString(8, nomSociete);
        }
        stmt.bindLong(9, entity.getClefSite());

        String passwordEDC2 = entity.getPasswordEDC2();
        if (passwordEDC2 != null) {
            stmt.bindString(10, passwordEDC2);
        }
        // Parameter 11 for ordinal 10; the statement must have exactly these 11 parameters in
        // Properties order.
        stmt.bindLong(11, entity.getClefUser());
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's own SQLiteStatement; both have
     * to change together when a column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Chauffeur entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefChauffeur());

        String nom = entity.getNom();
        if (nom != null) {
            stmt.bindString(3, nom);
        }

        String prenom = entity.getPrenom();
        if (prenom != null) {
            stmt.bindString(4, prenom);
        }

        String matricule = entity.getMatricule();
        if (matricule != null) {
            stmt.bindString(5, matricule);
        }

        String loginEDC2 = entity.getLoginEDC2();
        if (loginEDC2 != null) {
            stmt.bindString(6, loginEDC2);
        }
        stmt.bindLong(7, entity.getDistanceGeoloc());

        String nomSociete = entity.getNomSociete();
        if (nomSociete != null) {
            stmt.bindString(8, nomSociete);
        }
        stmt.bindLong(9, entity.getClefSite());

        String passwordEDC2 = entity.getPasswordEDC2();
        if (passwordEDC2 != null) {
            stmt.bindString(10, passwordEDC2);
        }
        stmt.bindLong(11, entity.getClefUser());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a plain select on this
        // table; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Chauffeur readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so with offset 3, clefChauffeur comes from
        // cursor column 4; String columns turn SQL NULL into null, and int columns are read
        // directly because the table declares them NOT NULL.
        Chauffeur entity = new Chauffeur(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // clefChauffeur
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nom
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // prenom
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // matricule
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // loginEDC2
            cursor.getInt(offset + 6), // distanceGeoloc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nomSociete
            cursor.getInt(offset + 8), // clefSite
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // passwordEDC2
            cursor.getInt(offset + 10) // clefUser
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Chauffeur entity, int offset) {
        // Refreshes an existing object in place with the same mapping, so every reference to that
        // object sees the new values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefChauffeur(cursor.getInt(offset + 1));
        entity.setNom(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrenom(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMatricule(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLoginEDC2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDistanceGeoloc(cursor.getInt(offset + 6));
        entity.setNomSociete(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setClefSite(cursor.getInt(offset + 8));
        entity.setPasswordEDC2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setClefUser(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Chauffeur entity, long rowId) {
        // Writes the SQLite row id back into the entity, so after an insert the object has a key
        // and hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Chauffeur entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Chauffeur entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements on Chauffeur rows, keyed by _id.
        return true;
    }
    
}
