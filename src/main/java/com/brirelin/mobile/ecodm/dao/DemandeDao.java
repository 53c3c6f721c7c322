/*
 * Maps Demande objects to and from rows of the ECODM_DEMANDE SQLite table using greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, and the Properties constants name each
 * column and its position. bindValues copies an entity's fields into statement parameters for
 * inserts and updates. The two readEntity methods build or refill an entity from a cursor row, and
 * updateKeyAfterInsert writes the new row id back so getKey and hasKey can find the row later.
 * Property ordinal n, bind parameter n + 1 and cursor column offset + n must all name the same
 * column, so a column change has to be made in all of them.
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
 * DAO for table "ECODM_DEMANDE".
*/
public class DemandeDao extends AbstractDao<Demande, Long> {

    /**
     * Same name as the literal used in createTable and dropTable; changing one without the others
     * would point queries and schema at different tables.
     */
    public static final String TABLENAME = "ECODM_DEMANDE";

    /**
     * Properties of entity Demande.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the column's position in the CREATE TABLE statement and in the
         * cursor, so Id at 0 is read at offset + 0 and bound at parameter 1. Only Id is flagged as
         * the key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefDemande = new Property(1, int.class, "clefDemande", false, "CLEF_DEMANDE");
        /**
         * String-typed properties map to nullable TEXT columns, while primitive int, long and
         * boolean ones map to NOT NULL INTEGER columns, which is why the read and bind code checks
         * for null only on the String fields and the id.
         */
        public final static Property ClefHasard = new Property(2, String.class, "clefHasard", false, "CLEF_HASARD");
        /**
         * A boolean property is stored as INTEGER: bindValues writes 1 or 0 and readEntity treats
         * any non-zero value as true.
         */
        public final static Property IsTransfertServeur = new Property(3, boolean.class, "isTransfertServeur", false, "IS_TRANSFERT_SERVEUR");
        public final static Property ClefTypeDemandeEcoGED = new Property(4, int.class, "clefTypeDemandeEcoGED", false, "CLEF_TYPE_DEMANDE_ECO_GED");
        public final static Property LibelleTypeDemandeEcoGED = new Property(5, String.class, "libelleTypeDemandeEcoGED", false, "LIBELLE_TYPE_DEMANDE_ECO_GED");
        public final static Property Date = new Property(6, String.class, "date", false, "DATE");
        public final static Property Heure = new Property(7, String.class, "heure", false, "HEURE");
        public final static Property Commentaire = new Property(8, String.class, "commentaire", false, "COMMENTAIRE");
        public final static Property DatePrevueBon = new Property(9, String.class, "datePrevueBon", false, "DATE_PREVUE_BON");
        public final static Property DatePrevue = new Property(10, String.class, "datePrevue", false, "DATE_PREVUE");
        public final static Property ClefEtatDemandeEcoGED = new Property(11, int.class, "clefEtatDemandeEcoGED", false, "CLEF_ETAT_DEMANDE_ECO_GED");
        public final static Property LibelleEtatDemandeEcoGED = new Property(12, String.class, "libelleEtatDemandeEcoGED", false, "LIBELLE_ETAT_DEMANDE_ECO_GED");
        public final static Property ClefChantier = new Property(13, int.class, "clefChantier", false, "CLEF_CHANTIER");
        public final static Property NumChantier = new Property(14, String.class, "numChantier", false, "NUM_CHANTIER");
        public final static Property ClefServiceLite = new Property(15, int.class, "clefServiceLite", false, "CLEF_SERVICE_LITE");
        public final static Property LibelleServiceLite = new Property(16, String.class, "libelleServiceLite", false, "LIBELLE_SERVICE_LITE");
        public final static Property ClefBon = new Property(17, int.class, "clefBon", false, "CLEF_BON");
        public final static Property NumBon = new Property(18, String.class, "numBon", false, "NUM_BON");
        public final static Property ClefOrigineDemande = new Property(19, int.class, "clefOrigineDemande", false, "CLEF_ORIGINE_DEMANDE");
        public final static Property CodePostal = new Property(20, String.class, "codePostal", false, "CODE_POSTAL");
        public final static Property Ville = new Property(21, String.class, "ville", false, "VILLE");
        public final static Property Adresse = new Property(22, String.class, "adresse", false, "ADRESSE");
        /**
         * Its column name is DateTimestamp rather than the upper-case style of the others,
         * matching the quoted name in createTable, where the column also has DEFAULT 0 so rows
         * added without a value hold 0.
         */
        public final static Property DateTimestamp = new Property(23, long.class, "dateTimestamp", false, "DateTimestamp");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session.
     */
    public DemandeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor but also hands the DaoSession to AbstractDao.
     */
    public DemandeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the positions used everywhere else: _id is column 0 and
        // DateTimestamp column 23, 24 columns in all. _id as INTEGER PRIMARY KEY is SQLite's row
        // id, so a row inserted with a NULL id gets an id chosen by SQLite. Every primitive field
        // is NOT NULL and every String field is nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"ECODM_DEMANDE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_DEMANDE\" INTEGER NOT NULL ," + // 1: clefDemande
                "\"CLEF_HASARD\" TEXT ," + // 2: clefHasard
                "\"IS_TRANSFERT_SERVEUR\" INTEGER NOT NULL ," + // 3: isTransfertServeur
                "\"CLEF_TYPE_DEMANDE_ECO_GED\" INTEGER NOT NULL ," + // 4: clefTypeDemandeEcoGED
                "\"LIBELLE_TYPE_DEMANDE_ECO_GED\" TEXT ," + // 5: libelleTypeDemandeEcoGED
                "\"DATE\" TEXT ," + // 6: date
                "\"HEURE\" TEXT ," + // 7: heure
                "\"COMMENTAIRE\" TEXT ," + // 8: commentaire
                "\"DATE_PREVUE_BON\" TEXT ," + // 9: datePrevueBon
                "\"DATE_PREVUE\" TEXT ," + // 10: datePrevue
                "\"CLEF_ETAT_DEMANDE_ECO_GED\" INTEGER NOT NULL ," + // 11: clefEtatDemandeEcoGED
                "\"LIBELLE_ETAT_DEMANDE_ECO_GED\" TEXT ," + // 12: libelleEtatDemandeEcoGED
                "\"CLEF_CHANTIER\" INTEGER NOT NULL ," + // 13: clefChantier
                "\"NUM_CHANTIER\" TEXT ," + // 14: numChantier
                "\"CLEF_SERVICE_LITE\" INTEGER NOT NULL ," + // 15: clefServiceLite
                "\"LIBELLE_SERVICE_LITE\" TEXT ," + // 16: libelleServiceLite
                "\"CLEF_BON\" INTEGER NOT NULL ," + // 17: clefBon
                "\"NUM_BON\" TEXT ," + // 18: numBon
                "\"CLEF_ORIGINE_DEMANDE\" INTEGER NOT NULL ," + // 19: clefOrigineDemande
                "\"CODE_POSTAL\" TEXT ," + // 20: codePostal
                "\"VILLE\" TEXT ," + // 21: ville
                "\"ADRESSE\" TEXT ," + // 22: adresse
                "\"DateTimestamp\" INTEGER NOT NULL DEFAULT 0);"); // 23: dateTimestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; with false, SQLite raises an
        // error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECODM_DEMANDE\"";
        db.execSQL(sql);
    }

    /**
     * Fills the prepared insert or update statement from the entity through greenDAO's
     * DatabaseStatement wrapper; the SQLiteStatement overload below must bind the same values at
     * the same positions. Parameters are 1-based, so Property ordinal n goes to parameter n + 1;
     * for example, clefHasard, ordinal 2, binds at 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Demande entity) {
        // Statements are reused across entities, so clearing first stops a value bound for the
        // previous entity from staying on a parameter this entity leaves unbound; a cleared
        // parameter is NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so the row is inserted with a NULL _id and SQLite chooses the
        // row id; a non-null id is written as is.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally, which keeps their NOT NULL columns from ever
        // receiving NULL from this method.
        stmt.bindLong(2, entity.getClefDemande());

        // Each String field is bound only when non-null; otherwise the cleared parameter stays
        // NULL, so a null clefHasard is stored as SQL NULL rather than as the text null.
        String clefHasard = entity.getClefHasard();
        if (clefHasard != null) {
            stmt.bindString(3, clefHasard);
        }
        // The boolean becomes 1L or 0L because SQLite has no boolean type; readEntity reverses
        // this with a non-zero test.
        stmt.bindLong(4, entity.getIsTransfertServeur() ? 1L: 0L);
        stmt.bindLong(5, entity.getClefTypeDemandeEcoGED());

        String libelleTypeDemandeEcoGED = entity.getLibelleTypeDemandeEcoGED();
        if (libelleTypeDemandeEcoGED != null) {
            stmt.bindString(6, libelleTypeDemandeEcoGED);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }

        String heure = entity.getHeure();
        if (heure != null) {
            stmt.bindString(8, heure);
        }

        String commentaire = entity.getCommentaire();
        if (commentaire != null) {
            stmt.bindString(9, commentaire);
        }

        String datePrevueBon = entity.getDatePrevueBon();
        if (datePrevueBon != null) {
            stmt.bindString(10, datePrevueBon);
        }

        String datePrevue = entity.getDatePrevue();
        if (datePrevue != null) {
            stmt.bindString(11, datePrevue);
        }
        // From here the bindings alternate between NOT NULL keys and nullable labels; for example,
        // clefEtatDemandeEcoGED, ordinal 11, binds at 12 and its label, ordinal 12, binds at 13.
        stmt.bindLong(12, entity.getClefEtatDemandeEcoGED());

        String libelleEtatDemandeEcoGED = entity.getLibelleEtatDemandeEcoGED();
        if (libelleEtatDemandeEcoGED != null) {
            stmt.bindString(13, libelleEtatDemandeEcoGED);
        }
        stmt.bindLong(14, entity.getClefChantier());

        String numChantier = entity.getNumChantier();
        if (numChantier != null) {
            stmt.bindString(15, numChantier);
        }
        stmt.bindLong(16, entity.getClefServiceLite());

        String libelleServiceLite = entity.getLibelleServiceLite();
        if (libelleServiceLite != null) {
            stmt.bindString(17, libelleServiceLite);
        }
        stmt.bindLong(18, entity.getClefBon());

        String numBon = entity.getNumBon();
        if (numBon != null) {
            stmt.bindString(19, numBon);
        }
        stmt.bindLong(20, entity.getClefOrigineDemande());

        String codePostal = entity.getCodePostal();
        if (codePostal != null) {
            stmt.bindString(21, codePostal);
        }

        String ville = entity.getVille();
        if (ville != null) {
            stmt.bindString(22, ville);
        }

        String adresse = entity.getAdresse();
        if (adresse != null) {
            stmt.bindString(23, adresse);
        }
        // The last parameter, 24, holds dateTimestamp, ordinal 23, giving one parameter per column
        // including _id.
        stmt.bindLong(24, entity.getDateTimestamp());
    }

    /**
     * Android SQLiteStatement overload with exactly the same bindings as the DatabaseStatement
     * version above. Any column added or moved must be changed in both methods, or the two
     * statement paths would write different data.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Demande entity) {
        // Cleared for the same reason as in the other overload, so stale values from a reused
        // statement cannot carry into this row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefDemande());

        String clefHasard = entity.getClefHasard();
        if (clefHasard != null) {
            stmt.bindString(3, clefHasard);
        }
        stmt.bindLong(4, entity.getIsTransfertServeur() ? 1L: 0L);
        stmt.bindLong(5, entity.getClefTypeDemandeEcoGED());

        String libelleTypeDemandeEcoGED = entity.getLibelleTypeDemandeEcoGED();
        if (libelleTypeDemandeEcoGED != null) {
            stmt.bindString(6, libelleTypeDemandeEcoGED);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }

        String heure = entity.getHeure();
        if (heure != null) {
            stmt.bindString(8, heure);
        }

        String commentaire = entity.getCommentaire();
        if (commentaire != null) {
            stmt.bindString(9, commentaire);
        }

        String datePrevueBon = entity.getDatePrevueBon();
        if (datePrevueBon != null) {
            stmt.bindString(10, datePrevueBon);
        }

        String datePrevue = entity.getDatePrevue();
        if (datePrevue != null) {
            stmt.bindString(11, datePrevue);
        }
        stmt.bindLong(12, entity.getClefEtatDemandeEcoGED());

        String libelleEtatDemandeEcoGED = entity.getLibelleEtatDemandeEcoGED();
        if (libelleEtatDemandeEcoGED != null) {
            stmt.bindString(13, libelleEtatDemandeEcoGED);
        }
        stmt.bindLong(14, entity.getClefChantier());

        String numChantier = entity.getNumChantier();
        if (numChantier != null) {
            stmt.bindString(15, numChantier);
        }
        stmt.bindLong(16, entity.getClefServiceLite());

        String libelleServiceLite = entity.getLibelleServiceLite();
        if (libelleServiceLite != null) {
            stmt.bindString(17, libelleServiceLite);
        }
        stmt.bindLong(18, entity.getClefBon());

        String numBon = entity.getNumBon();
        if (numBon != null) {
            stmt.bindString(19, numBon);
        }
        stmt.bindLong(20, entity.getClefOrigineDemande());

        String codePostal = entity.getCodePostal();
        if (codePostal != null) {
            stmt.bindString(21, codePostal);
        }

        String ville = entity.getVille();
        if (ville != null) {
            stmt.bindString(22, ville);
        }

        String adresse = entity.getAdresse();
        if (adresse != null) {
            stmt.bindString(23, adresse);
        }
        // DateTimestamp is always bound here, so the column's DEFAULT 0 only applies to rows
        // inserted by other SQL.
        stmt.bindLong(24, entity.getDateTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key from column offset + 0, returning null when _id is NULL so a
        // missing key is not mistaken for a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Demande readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the cursor row starting at column offset, using Property
        // ordinals as relative positions: with offset 0, numChantier comes from column 14, and
        // with offset 5 it would come from column 19. Nullable columns are tested with isNull and
        // become null, primitive ones are read directly, and isTransfertServeur is true for any
        // non-zero stored value. Several neighbouring arguments share the type int or String, so a
        // swapped pair would still compile but fill the wrong fields.
        Demande entity = new Demande(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // clefDemande
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // clefHasard
            cursor.getShort(offset + 3) != 0, // isTransfertServeur
            cursor.getInt(offset + 4), // clefTypeDemandeEcoGED
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // libelleTypeDemandeEcoGED
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // date
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // heure
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // commentaire
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // datePrevueBon
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // datePrevue
            cursor.getInt(offset + 11), // clefEtatDemandeEcoGED
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // libelleEtatDemandeEcoGED
            cursor.getInt(offset + 13), // clefChantier
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // numChantier
            cursor.getInt(offset + 15), // clefServiceLite
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // libelleServiceLite
            cursor.getInt(offset + 17), // clefBon
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // numBon
            cursor.getInt(offset + 19), // clefOrigineDemande
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // codePostal
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // ville
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // adresse
            cursor.getLong(offset + 23) // dateTimestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Demande entity, int offset) {
        // Refills an existing entity in place instead of allocating a new one, using the same
        // offsets and null handling as the constructor-based readEntity; all 24 fields are
        // overwritten, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefDemande(cursor.getInt(offset + 1));
        entity.setClefHasard(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Read as a short and compared with 0, so the 1 or 0 written by bindValues comes back as
        // true or false.
        entity.setIsTransfertServeur(cursor.getShort(offset + 3) != 0);
        entity.setClefTypeDemandeEcoGED(cursor.getInt(offset + 4));
        entity.setLibelleTypeDemandeEcoGED(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeure(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCommentaire(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDatePrevueBon(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDatePrevue(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setClefEtatDemandeEcoGED(cursor.getInt(offset + 11));
        entity.setLibelleEtatDemandeEcoGED(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setClefChantier(cursor.getInt(offset + 13));
        entity.setNumChantier(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setClefServiceLite(cursor.getInt(offset + 15));
        entity.setLibelleServiceLite(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setClefBon(cursor.getInt(offset + 17));
        entity.setNumBon(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setClefOrigineDemande(cursor.getInt(offset + 19));
        entity.setCodePostal(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setVille(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAdresse(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDateTimestamp(cursor.getLong(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Demande entity, long rowId) {
        // After an insert, the row id chosen by SQLite is stored into the entity and returned as
        // the key, so an entity inserted with a null id has an id afterwards; for example, the
        // first row of an empty table gets 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Demande entity) {
        // Returns null both for a null entity and for one whose id is still null, such as one not
        // yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Demande entity) {
        // True once id is non-null, whether set by the caller or written by updateKeyAfterInsert;
        // the entity must not be null here, unlike in getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates on existing rows of this table, matched by
        // the _id key.
        return true;
    }
    
}
