/*
 * Decides whether the app can reach its web service. isOnline first checks that the active network
 * is connected, then sends a GET to the primary URL and, when one is given, to the backup URL, and
 * each must answer HTTP 200; it then asks Connectivity whether the link is fast. getInstance hands
 * out one shared instance and stores the Context in a static field that isInternetOn reads, so
 * getInstance must run before isInternetOn. isOnline keeps its ConnectivityManager in a field that
 * isURLAccessible reuses when it is set.
 */
package com.brirelin.mobile.ecodm.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Permet de determiner si on a acces au web service avec HTTP GET ou non
 */

public class AppStatus {

    /**
     * Written by each isOnline call; only wifiInfo is read afterwards, and only for a log line.
     */
    NetworkInfo wifiInfo, mobileInfo;
    /**
     * Result of the last active-network check in isOnline, kept between calls because every caller
     * shares one instance.
     */
    boolean connected = false;

    ConnectivityManager connectivityManager;

    /**
     * Set only by getInstance; isInternetOn reads it, so it must be set before that call.
     */
    static Context context;

    /**
     * Created once when the class loads, and returned by every getInstance call.
     */
    private static AppStatus instance = new AppStatus();


    /**
     * Each call replaces the static Context, so the most recent caller's Context is the one
     * isInternetOn uses.
     */
    public static AppStatus getInstance(Context context) {
        AppStatus.context = context;
        return instance;
    }// getInstance


    /**
     * Returns false when URL is null or blank, with no request sent. With URL set and URLBackup
     * blank, the result is connected, then a 200 from URL, then a fast link. With both set, a
     * non-200 answer from either URL gives false.
     */
    public boolean isOnline(Context context, String URL, String URLBackup, boolean selectedProtocoleSecure) {
        boolean online = false;
        try {

            // Kept in the field so a later isURLAccessible call can skip its own lookup.
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (wifiInfo.isConnected()) {
                Log.i("Etats ", "Etats WIFI");
            }// if

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Requires an active network that is available and connected or connecting; with no
            // active network, networkInfo is null and connected is false.
            connected = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnectedOrConnecting();

            if (URL != null && !URL.trim().equals("")) {

                if (URLBackup == null || URLBackup.trim().equals("")) {
                    // The && chain short-circuits, so with no connection no HTTP request is sent
                    // and the speed check is skipped.
                    online = (connected && (isURLAccessible(context, URL, selectedProtocoleSecure)) && isConnectedFast(context));
                } else {
                    online = (connected && (isURLAccessible(context, URL, selectedProtocoleSecure))
                            && (isURLAccessible(context, URLBackup, selectedProtocoleSecure))
                            && isConnectedFast(context));
                }// if

            }// if

        } catch (Exception e) {
            // An exception during the checks leaves online at its initial false.
            e.printStackTrace();
        }// try

        if (online) {
            Log.e("Status Connexion::", URL);
        } else {
            Log.e("Status Connexion::", "Hors ligne");
        }// if
        return online;
    }// isOnline


    /**
     * Returns true only for an HTTP 200 answer; codes such as 404 or 500, timeouts and network
     * errors all give false. No request is sent unless the active network is connected and url is
     * non-empty.
     */
    public boolean isURLAccessible(Context context, String url, boolean selectedProtocoleSecure) {

        //Url reçu en parametre - string contenant l'URL à tester
        Log.e("AppStatus", "isURLAccessible = " + url);
        boolean urlAccessible = false; //Présumer que c'est non accessible jusqu'à preuve du contraire
        // Reuses the manager stored by isOnline, or fetches one on the first call here.
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }// if

        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();

        //Effectuer le test de l'url uniquement si on est connecté à un réseau
        if (netInfo != null && netInfo.isConnected() && !url.equals("")) {
            try {

                // With the secure flag set, the connection is cast to HttpsURLConnection; a plain
                // http URL throws in that cast, the catch below handles it, and the result is
                // false.
                if (selectedProtocoleSecure) {
                    URL urlServer = new URL(url);
                    HttpsURLConnection urlConn = (HttpsURLConnection) urlServer.openConnection();
                    urlConn.setRequestMethod("GET");
                    // Connecting and waiting for the reply are each bounded, to 5000 ms.
                    urlConn.setConnectTimeout(5000);
                    urlConn.setReadTimeout(5000);
                    urlConn.setUseCaches(false);
                    urlConn.setDoInput(true);
                    urlConn.connect();

                    if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) { //Réponse OK du serveur
                        //connecté
                        Log.e("AppStatus.", "isURLAccessible - response = " + urlConn.getResponseCode());
                        urlAccessible = true;
                    }//if
                    urlConn.disconnect();
                } else {
                    URL urlServer = new URL(url);
                    HttpURLConnection urlConn = (HttpURLConnection) urlServer.openConnection();
                    // Same 5000 ms connect and read limits as the secure branch.
                    urlConn.setConnectTimeout(5000);
                    urlConn.setReadTimeout(5000);
                    urlConn.setRequestMethod("GET");
                    urlConn.setUseCaches(false);
                    urlConn.setDoInput(true);
                    urlConn.connect();

                    if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) { //Réponse OK du serveur
                        //connecté
                        Log.e("AppStatus.", "isURLAccessible - response = " + urlConn.getResponseCode());
                        urlAccessible = true;
                    }//if
                    urlConn.disconnect();
                }// if
            } catch (Exception e1) {
                // Unknown hosts, timeouts and refused connections end here, leaving urlAccessible
                // false.
                e1.printStackTrace();
            }
        }// if
        Log.e("AppStatus", "isURLAccessible - Fin retour = " + urlAccessible);
        return urlAccessible;
    }// isURLAccessible


    /**
     * Returns true when the mobile or Wi-Fi network is connected or connecting; a type the device
     * lacks counts as disconnected.
     */
    public final boolean isInternetOn() {
        // Reads the static Context set by getInstance, not one passed as a parameter.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // True as soon as either the mobile or the Wi-Fi network is CONNECTED or CONNECTING.
        if (connectivityManager != null && (getState(connectivityManager, ConnectivityManager.TYPE_MOBILE)
                == NetworkInfo.State.CONNECTED || getState(connectivityManager, ConnectivityManager.TYPE_MOBILE)
                == NetworkInfo.State.CONNECTING || getState(connectivityManager, ConnectivityManager.TYPE_WIFI)
                == NetworkInfo.State.CONNECTING || getState(connectivityManager, ConnectivityManager.TYPE_WIFI)
                == NetworkInfo.State.CONNECTED)) {

            return true;
        } else if (connectivityManager != null && (getState(connectivityManager, ConnectivityManager.TYPE_MOBILE)
                != NetworkInfo.State.DISCONNECTED && getState(connectivityManager, ConnectivityManager.TYPE_WIFI)
                == NetworkInfo.State.DISCONNECTED)) {
        }// if

        // The else-if above has an empty body, so every case other than the first branch returns
        // false.
        return false;
    }// isInternetOn

    /**
     * A network type that the device does not report maps to DISCONNECTED, so the checks in
     * isInternetOn never meet a null.
     */
    private static NetworkInfo.State getState(ConnectivityManager connectivityManager, int networkType) {
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networkType);
        return networkInfo == null ? NetworkInfo.State.DISCONNECTED : networkInfo.getState();
    }// getState


    /**
     * True only when the active network is connected and Connectivity.isConnectionFast accepts its
     * type and subtype; with no active network it returns false without calling Connectivity.
     */
    public static boolean isConnectedFast(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        return (networkInfo != null && networkInfo.isConnected() && Connectivity.isConnectionFast(networkInfo.getType(), networkInfo.getSubtype()));
    }// isConnectedFast
}// AppStatus
