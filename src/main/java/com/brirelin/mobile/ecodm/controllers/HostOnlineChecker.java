/*
 * Checks server reachability off the main thread and reports a boolean to a listener. The
 * constructor reads the stored user parameters to choose HTTPS. doInBackground delegates the probe
 * to Utils.isHostOnline, and onPostExecute hands the result to the listener on the UI thread.
 */
package com.brirelin.mobile.ecodm.controllers;

import android.app.Activity;
import android.os.AsyncTask;

import com.brirelin.mobile.ecodm.utils.SessionUserUtils;
import com.brirelin.mobile.ecodm.utils.Utils;

import java.util.HashMap;

/**
 * Class permettant de verifier la connection internet sur un host host:port.
 *
 */
public class HostOnlineChecker extends AsyncTask<Void, Void, Boolean> {
    private boolean isHttps = false;

    private HashMap<String, String> mpPrefs;

    private Activity activity;
    /**
     * Interface to be implemented by the finishedListener.
     */
    public interface HostOnlineCheckerFinishedListener {
        public void onHostOnlineCheckerFinished(boolean isOnline);
    }

    private final HostOnlineCheckerFinishedListener finishedListener;

    public HostOnlineChecker(HostOnlineCheckerFinishedListener mFinishedListener, Activity mActivity) {
        finishedListener = mFinishedListener;
        activity = mActivity;
        mpPrefs = SessionUserUtils.getParametreUser(activity);
        // isHttps stays false when no parameters are stored; Boolean.valueOf also gives false for
        // a missing key or any value other than "true" ignoring case.
        if(!mpPrefs.isEmpty()){
            isHttps = Boolean.valueOf(mpPrefs.get("isHttps"));
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return Utils.isHostOnline(activity, isHttps);
    }

    @Override
    protected void onPostExecute(Boolean connStatus) {
        super.onPostExecute(connStatus);
        // Runs on the UI thread, so the listener may update views directly.
        finishedListener.onHostOnlineCheckerFinished(connStatus);
    }
}
