/*
 * Process-wide application object that opens the app's SQLite database through ECODMOpenHelper at
 * startup, builds one greenDAO DaoSession over it and shares both, together with a lazily created
 * Volley RequestQueue, through the static getInstance(). Other classes call getInstance() and then
 * getDaoSession(), getDb() or an addToRequestQueue overload, so all of these depend on onCreate
 * having finished without an exception.
 */
package com.brirelin.mobile.ecodm.controllers;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brirelin.mobile.ecodm.dao.DaoMaster;
import com.brirelin.mobile.ecodm.dao.DaoSession;
import com.brirelin.mobile.ecodm.utils.Parameters;

public class ECODMApplication extends Application {
    public static final String TAG = ECODMApplication.class.getSimpleName();
    private RequestQueue mRequestQueue;
    private DaoSession mDaoSession;
    private SQLiteDatabase db;
    private ECODMOpenHelper helper;
    private static ECODMApplication mInstance;

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            // getWritableDatabase creates the database file or runs the helper's create and
            // upgrade steps as needed; the branches below only decide whether to reopen and what
            // to log.
            helper = new ECODMOpenHelper(this, Parameters.DB_NAME, null);
            if (db == null) {
                db = helper.getWritableDatabase();
                Log.e(Parameters.TAG_ECODM, "initializeDB->: db==null");
            } else {
                if (!db.isOpen()) {
                    db = helper.getWritableDatabase();
                    Log.e(Parameters.TAG_ECODM, "initializeDB->: db!=null && !db.isOpen()");
                } else {
                    Log.e(Parameters.TAG_ECODM, "initializeDB->: db!=null && db.isOpen()");
                }
            }

            // The session is bound to this db object; a later setDb call does not rebuild it.
            mDaoSession = new DaoMaster(db).newSession();

            // Set last inside the try, so if any step above throws, getInstance() keeps returning
            // null and callers that dereference it fail.
            mInstance = this;
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes held in secondary dex files can be loaded.
        MultiDex.install(this);
    }

    public static synchronized ECODMApplication getInstance() {
        return mInstance;
    }


    public RequestQueue getRequestQueue() {
        // Created on first use with the application context, so the queue is not tied to any
        // Activity's lifetime.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * A null or empty tag falls back to TAG, the same tag the other overloads always set, so
     * cancelPendingRequests(TAG) cancels requests from all three.
     */
    public<T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    /**
     * timeoutMs is the initial timeout, with one retry and backoff multiplier 1.
     * Each retry doubles the timeout, so 15000 gives attempts of 15 s and then 30 s.
     */
    public<T> void addToRequestQueue(Request<T> req, int timeoutMs) {
        DefaultRetryPolicy policy = new DefaultRetryPolicy(timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        req.setRetryPolicy(policy);
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public<T> void addToRequestQueue(Request<T> req) {
        // Same as the timeout overload but with Volley's default initial timeout instead of a
        // caller-supplied one.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        req.setRetryPolicy(policy);
        req.setTag(TAG);

        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // Nothing to cancel if no request was ever queued, and the queue is not created just to
        // cancel.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public DaoSession getDaoSession() {
        return this.mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * Returns the ECODMOpenHelper built in onCreate, typed as its DevOpenHelper supertype.
     */
    public DaoMaster.DevOpenHelper getHelper() {
        return helper;
    }

    public void setHelper(ECODMOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * Replaces only this field; mDaoSession keeps using the database it was built on.
     */
    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }

    public void setDaoSession(DaoSession mDaoSession) {
        this.mDaoSession = mDaoSession;
    }


}
