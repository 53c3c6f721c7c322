/*
 * Registers the seven DAO classes under schema version 2 and offers static helpers that create or
 * drop all of their tables. A DaoMaster wraps one open database, and each newSession call builds a
 * new DaoSession from the registered configs. The nested open helpers tie these helpers to
 * Android's open-helper lifecycle: OpenHelper.onCreate creates every table, and
 * DevOpenHelper.onUpgrade rebuilds them all.
 */
package com.brirelin.mobile.ecodm.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
 * Version 2 added ECODM_DOC_DEMANDE and the DateTimestamp column of ECODM_DEMANDE.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to the open helper; raising it makes Android call onUpgrade on an existing database
     * whose stored version is lower.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new entity's DAO has to be added here, in dropAllTables and in the constructor, or its
        // table is missing on a fresh install.
        ChauffeurDao.createTable(db, ifNotExists);
        DemandeDao.createTable(db, ifNotExists);
        DocDemandeDao.createTable(db, ifNotExists);
        LogEcoMobileDao.createTable(db, ifNotExists);
        ParamEcodmDao.createTable(db, ifNotExists);
        ServiceDemandeDao.createTable(db, ifNotExists);
        TypeDemandeDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ChauffeurDao.dropTable(db, ifExists);
        DemandeDao.dropTable(db, ifExists);
        DocDemandeDao.dropTable(db, ifExists);
        LogEcoMobileDao.dropTable(db, ifExists);
        ParamEcodmDao.dropTable(db, ifExists);
        ServiceDemandeDao.dropTable(db, ifExists);
        TypeDemandeDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase adapter; ECODMApplication uses
        // this form with its writable database.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass builds a DaoConfig that every session clones.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChauffeurDao.class);
        registerDaoClass(DemandeDao.class);
        registerDaoClass(DocDemandeDao.class);
        registerDaoClass(LogEcoMobileDao.class);
        registerDaoClass(ParamEcodmDao.class);
        registerDaoClass(ServiceDemandeDao.class);
        registerDaoClass(TypeDemandeDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities by key, so loading the same row twice in one session
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping first is needed because onCreate calls createAllTables with ifNotExists
            // false, which would fail on tables that already exist.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
