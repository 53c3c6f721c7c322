/*
 * Holds app-wide settings as public static fields. These cover REST endpoint paths built on
 * BASE_URL, URL scheme prefixes, database and table names, log file names, FTP settings, JSON keys
 * for the data the server exchanges, and the thresholds for location updates. The endpoint paths
 * are joined once, when the class initializes, so a later change to BASE_URL does not reach them.
 * Every field except LIST_TABLES is non-final, so any code in the app can reassign them.
 */
package com.brirelin.mobile.ecodm.utils;

/**
 * Classe contenant les parametres de l'application (BD, URL , nom de fichier, ...)
 */

public class Parameters {
    //Base
    public static String BASE_URL = "EcoMobile/rest/ecomobile/ecodmmobile/";
    /**
     * These paths have no scheme or host and must be joined to both before use. For example,
     * URL_AUTH ends in "ecodmmobile/auth/".
     */
    public static String URL_AUTH = BASE_URL + "auth/";
    public static String URL_GET_DATA = BASE_URL + "get/data/";
    public static String URL_SEND_DEMANDE = BASE_URL+ "send/demande/";
    public static String URL_SEND_IMAGE = BASE_URL+ "send/image/";
    public static String URL_VERSION = BASE_URL + "get/version/";
    /**
     * Unlike the endpoint paths above, this one already carries its scheme and host.
     */
    public static String URL_DOWNLOAD_APK = "http://downloads.example/download/Android/";

    /**
     * The https prefix matches the HttpsURLConnection cast that AppStatus.isURLAccessible makes
     * when its secure flag is set.
     */
    public static String TXT_PREFIX_URL = "http://";
    public static String TXT_PREFIX_URL_SECURISE = "https://";

    public static String DB_NAME = "ecodm-db";
    /**
     * The array reference is final but its three elements can still be replaced; the second name
     * contains a space.
     */
    public static final String[] LIST_TABLES = { "CHAUFFEUR", "PARAM ECODM", "DEMANDE" };

    public static String log_filename = "LogCat";
    public static String log_filename_separateur = "-";
    public static String SIGN_FILENAME = "sign_ecodmmobile_app_";
    /**
     * Separate from log_filename above; the two differ only in letter case and value.
     */
    public static String LOG_FILENAME = "session_ecodm.log";
    public static String TAG_ECODM = "EcoDM";

    public static String ftp_host = "203.0.113.10";
    public static String ftp_login = "FTP_LOGIN";
    public static String ftp_pwd = "FTP_PASSWORD";


    /**
     * Keys that name the parameter list and the fields of each entry in it.
     */
    public static String TAG_LIST_PARAM_ECODM = "listParamAffichage";
    public static String TAG_CLEF_PARAM_ECODM = "clefParamEcoEcodm";
    public static String TAG_PARAM_ECODM = "param";
    public static String TAG_ACTIF_ECODM = "actif";


    public static String TAG_LIST_SERVICE = "listServiceDemandeEcoGED";
    /**
     * Several kinds of object use the same "id" key; each constant names the key inside its own
     * kind of object.
     */
    public static String TAG_CLEF_SERVICE = "id";
    public static String TAG_SERVICE_LIBELLE = "libelle";

    public static String TAG_LIST_TYPE_DEMANDE = "listTypeDemandeEcoGED";
    public static String TAG_CLEF_TYPE_DEMANDE = "id";
    public static String TAG_TYPE_DEMANDE_LIBELLE = "libelle";
    public static String TAG_TYPE_DEMANDE_CLEF_SERVICE = "clefService";


    /**
     * Keys for the driver record read from the server.
     */
    public static String TAG_CLEF_CHAUFFEUR = "id";
    public static String TAG_CHAUFFEUR_PASSWORD = "passwordEDC2";
    public static String TAG_CHAUFFEUR_DISTANCE_GEOLOC = "distanceGeoloc";
    public static String TAG_CHAUFFEUR_NOM_SOCIETE = "nomSociete";
    public static String TAG_CHAUFFEUR_MATRICULE = "matricule";
    public static String TAG_CHAUFFEUR_LOGIN = "loginEDC2";
    public static String TAG_CHAUFFEUR_NOM = "nom";
    public static String TAG_CHAUFFEUR_CLEF_SITE = "clefSite";
    public static String TAG_CHAUFFEUR_PRENOM = "prenom";
    public static String TAG_CHAUFFEUR_CLEF_USER = "clefUser";

    /**
     * Keys for each demande object and for its list.
     */
    public static String TAG_LIST_DEMANDE = "listDemandeEcoGED";
    public static String TAG_DEMANDE_CLEF = "id";
    public static String TAG_DEMANDE_CLEF_TYPE_DEMANDE = "clefTypeDemandeEcoGED";
    public static String TAG_DEMANDE_LIBELLE_TYPE_DEMANDE = "libelleTypeDemandeEcoGED";
    public static String TAG_DEMANDE_DATE = "date";
    public static String TAG_DEMANDE_HEURE = "heure";
    public static String TAG_DEMANDE_COMMENTAIRE = "commentaire";
    public static String TAG_DEMANDE_DATE_PREVUE_BON = "datePrevueBon";
    public static String TAG_DEMANDE_DATE_PREVUE = "datePrevue";
    public static String TAG_DEMANDE_CLEF_ETAT_DEMANDE = "clefEtatDemandeEcoGED";
    public static String TAG_DEMANDE_LIBELLE_ETAT_DEMANDE = "libelleEtatDemandeEcoGED";
    public static String TAG_DEMANDE_CLEF_CHANTIER = "clefChantier";
    public static String TAG_DEMANDE_NUM_CHANTIER = "numChantier";
    public static String TAG_DEMANDE_CLEF_SERVICE = "clefServiceLite";
    public static String TAG_DEMANDE_LIBELLE_SERVICE = "libelleServiceLite";
    public static String TAG_DEMANDE_CLEF_BON = "clefBon";
    public static String TAG_DEMANDE_NUM_BON = "numBon";
    public static String TAG_DEMANDE_CLEF_ORIGINE = "clefOrigineDemande";
    public static String TAG_DEMANDE_CODE_POSTAL = "codePostal";
    public static String TAG_DEMANDE_VILLE = "ville";
    public static String TAG_DEMANDE_ADRESSE = "adresse";

    /**
     * Keys for documents attached to a demande; URL_DOC_DEMANDE is a relative path with no scheme
     * or host.
     */
    public static String TAG_LIST_DOC_DEMANDE = "listDocDemande";
    public static String TAG_DOC_DEMANDE_CLEF = "clefDocDemande";
    public static String TAG_DOC_DEMANDE_NOM_FICHIER = "nomFichierDocDemande";
    public static String TAG_DOC_DEMANDE_NOM_FICHIER_ORIGINAL = "nomFichierOriginalDocDemande";
    public static String URL_DOC_DEMANDE = "Recylog/tmp/";

    /**
     * GPSTracker passes these to requestLocationUpdates as the minimum distance in metres and the
     * minimum time in milliseconds. With these values an update waits at least 1000 ms, about one
     * second, and a 10 m move.
     */
    public static long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10 ;
    public static long MIN_TIME_BW_UPDATES  = 1000;
}// Parameters
