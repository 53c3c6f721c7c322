/*
 * Holds session state for the whole process in static fields: connection flags, version strings,
 * log text, the driver key and the choices for the current request (service, request type,
 * comment, map position). getParametreUser copies the connection settings from the default
 * SharedPreferences into one shared static map. isAuthentificate and isParamValid then test such a
 * map, and createURLWithPortAndIP builds a base URL from a host:port string. Since all state is
 * static, it lasts as long as the process and is seen by every caller. setIsCommandQuit with false
 * also restarts the activity it is given.
 */
package com.brirelin.mobile.ecodm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

/**
 * Contient les informations et méthodes lié à la session de l'utilisateur
 *
 */
public class SessionUserUtils {

    /**
     * The single map that getParametreUser fills and returns on every call, so any caller holding
     * it sees later refreshes.
     */
    private static HashMap<String, String> parametreUser = new HashMap<>();

    private static boolean isConnected = false;

    private static boolean userSessionDeconnect = false;

    private static boolean incompatibleVersion = false;

    private static String ecorecVersion = "";

    private static String ecodmVersion = "";

    private static String logContent = "";

    private static String logContentToSend = "";

    /**
     * Indique que l'adresse ip ou le port sont manquant
     */
    private static boolean missingUrlOrPort = false;

    /**
     * Indique qu'un paramètre est mal rempli
     */
    private static boolean isMissingParameter = false;

    /**
     * Type d'utilisateur
     */
    private static String typeUser = "";

    /**
     * Driver key set only through setClefChauffeur, kept apart from the "clefChauffeur" preference
     * that getParametreUser copies into the map.
     */
    private static int clefChauffeur = 0;

    private static int clefServiceSelected = 0;

    /**
     * Stays null until setPositionDemande is called, so readers must handle a missing position.
     */
    private static LatLng positionDemande = null;

    private static int clefTypeDemandeSelected = 0;

    private static String commentaireSelected = "";

    private static boolean isCommandQuit = false;

    /**
     * Indique si un chauffeur est authentifié (clefChauffeur différente de 0)
     */
    public static boolean isAuthentificate( HashMap<String, String> hashMap) {
        // This local shadows the static field, so the result depends only on the map passed in.
        int clefChauffeur = 0;

        // An empty map keeps the key at 0 and returns false. Otherwise "clefChauffeur" must hold
        // an integer string, which getParametreUser always writes: "42" gives true and "0" gives
        // false.
        if(!hashMap.isEmpty()) {
            clefChauffeur = Integer.valueOf(hashMap.get("clefChauffeur"));
        }

        if(clefChauffeur == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Récupère les données de connexion de l'utilisateur
     * @return Paires clef/valeur correspondant aux paramètres de connexion
     */
    public static HashMap<String, String> getParametreUser(Context context) {

        // The same map instance is reused, and its entries are overwritten on each call.
        if(parametreUser == null) {
            parametreUser = new HashMap<>();
        }

        // Each call reads the preferences again, so the map shows the latest saved values. Keys
        // never saved fall back to "", false or 0.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        String prefUrlServeurEcorec = sharedPreferences.getString("prefUrlServeurEcorec", "");
        String prefIpEcorec = sharedPreferences.getString("prefIpEcorec", "");
        // The preference key "prefPortIpEcorec" goes into the map under that same key, whatever
        // the local variable is called.
        String prefPortEcorec = sharedPreferences.getString("prefPortIpEcorec", "");
        String prefLoginEcorec = sharedPreferences.getString("prefLoginEcorec", "");
        String prefPasswordEcorec = sharedPreferences.getString("prefPasswordEcorec", "");
        boolean isHttps = sharedPreferences.getBoolean("isHttps", false);
        int clefChauffeur = sharedPreferences.getInt("clefChauffeur", 0);
        int ancienClefChauffeur = sharedPreferences.getInt("ancienClefChauffeur", 0);

        parametreUser.put("prefUrlServeurEcorec", prefUrlServeurEcorec);
        parametreUser.put("prefIpEcorec", prefIpEcorec);
        parametreUser.put("prefPortIpEcorec", prefPortEcorec);
        parametreUser.put("prefLoginEcorec", prefLoginEcorec);
        parametreUser.put("prefPasswordEcorec", prefPasswordEcorec);
        // Non-string values are stored as text, for example true becomes "true" and 0 becomes "0";
        // isAuthentificate parses the key back from that form.
        parametreUser.put("isHttps", String.valueOf(isHttps));
        parametreUser.put("clefChauffeur", String.valueOf(clefChauffeur));
        parametreUser.put("ancienClefChauffeur", String.valueOf(ancienClefChauffeur));

        return parametreUser;
    }

    /**
     * Example: with isHttpsUrl true and "host:8080", the result is TXT_PREFIX_URL_SECURISE
     * followed by "host:8080/". The URL always ends with a slash.
     */
    public static String createURLWithPortAndIP(boolean isHttpsUrl, String ipAndPort) {
        String url = "";

        if(isHttpsUrl) {
            url = Parameters.TXT_PREFIX_URL_SECURISE+ipAndPort+"/";
        }else {
            url = Parameters.TXT_PREFIX_URL+ipAndPort+"/";
        }

        return url;
    }

    /**
     * Returns true only when the IP, login and password are all non-empty; the port value does not
     * affect the result.
     */
    public static boolean isParamValid(HashMap<String, String> hashMap) {
        String ipServeur = "";
        String portServeur = "";
        String prefLoginEcorec = "";
        String prefPasswordEcorec = "";

        // An empty map leaves all three values as "", so the method returns false. A non-empty map
        // is expected to hold the keys that getParametreUser writes.
        if(!hashMap.isEmpty()) {
            ipServeur = hashMap.get("prefIpEcorec");
            portServeur = hashMap.get("prefPortIpEcorec");
            prefLoginEcorec = hashMap.get("prefLoginEcorec");
            prefPasswordEcorec = hashMap.get("prefPasswordEcorec");
        }

       if(ipServeur.equals("") || prefLoginEcorec.equals("") || prefPasswordEcorec.equals("")) {
           return false;
       } else {
           return true;
       }
    }

    public static boolean isIncompatibleVersion() {
        return incompatibleVersion;
    }

    public static void setIncompatibleVersion(boolean incompatibleVersion) {
        SessionUserUtils.incompatibleVersion = incompatibleVersion;
    }

    public static String getEcorecVersion() {
        return ecorecVersion;
    }

    public static void setEcorecVersion(String ecorecVersion) {
        SessionUserUtils.ecorecVersion = ecorecVersion;
    }

    public static String getEcodmVersion() {
        return ecodmVersion;
    }

    public static void setEcodmVersion(String ecodmVersion) {
        SessionUserUtils.ecodmVersion = ecodmVersion;
    }

    public static boolean isMissingUrlOrPort() {
        return missingUrlOrPort;
    }

    public static void setMissingUrlOrPort(boolean missingUrlOrPort) {
        SessionUserUtils.missingUrlOrPort = missingUrlOrPort;
    }

    public static boolean isIsMissingParameter() {
        return isMissingParameter;
    }

    public static void setIsMissingParameter(boolean isMissingParameter) {
        SessionUserUtils.isMissingParameter = isMissingParameter;
    }

    public static boolean isIsConnected() {
        return isConnected;
    }

    public static void setIsConnected(boolean isConnected) {
        SessionUserUtils.isConnected = isConnected;
    }

    public static boolean isUserSessionDeconnect() {
        return userSessionDeconnect;
    }

    public static void setUserSessionDeconnect(boolean userSessionDeconnect) {
        SessionUserUtils.userSessionDeconnect = userSessionDeconnect;
    }

    public static String getTypeUser() {
        return typeUser;
    }

    public static void setTypeUser(String typeUser) {
        SessionUserUtils.typeUser = typeUser;
    }

    public static int getClefChauffeur() {
        return clefChauffeur;
    }

    public static void setClefChauffeur(int clefChauffeur) {
        SessionUserUtils.clefChauffeur = clefChauffeur;
    }

    public static String getLogContent() {
        return logContent;
    }

    public static void setLogContent(String logContent) {
        SessionUserUtils.logContent = logContent;
    }

    public static LatLng getPositionDemande() {
        return positionDemande;
    }

    public static void setPositionDemande(LatLng positionDemande) {
        SessionUserUtils.positionDemande = positionDemande;
    }

    public static int getClefServiceSelected() {
        return clefServiceSelected;
    }

    public static void setClefServiceSelected(int clefServiceSelected) {
        SessionUserUtils.clefServiceSelected = clefServiceSelected;
    }

    public static int getClefTypeDemandeSelected() {
        return clefTypeDemandeSelected;
    }

    public static void setClefTypeDemandeSelected(int clefTypeDemandeSelected) {
        SessionUserUtils.clefTypeDemandeSelected = clefTypeDemandeSelected;
    }

    public static String getCommentaireSelected() {
        return commentaireSelected;
    }

    public static void setCommentaireSelected(String commentaireSelected) {
        SessionUserUtils.commentaireSelected = commentaireSelected;
    }

    public static boolean isIsCommandQuit() {
        return isCommandQuit;
    }

    public static void setIsCommandQuit(boolean isCommandQuit, Activity activity) {
        SessionUserUtils.isCommandQuit = isCommandQuit;
        // Only false triggers a reload: the activity is finished and a new instance of the same
        // class is started without a transition animation. True only records the flag.
        if (!isCommandQuit) {
            // Recharge l'activité courante
            activity.finish();
            // finish only schedules the close, so the activity can still serve as the context for
            // the new intent.
            Intent intent = new Intent(activity, activity.getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
        }
    }
}
