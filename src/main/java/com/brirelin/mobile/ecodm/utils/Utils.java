/*
 * Static helpers shared by the app's screens: building server URLs from the user's stored
 * connection settings, looking up single rows or lists in the local greenDAO-backed SQLite
 * database, pushing unsent requests with their logs and photos to the server, uploading a log file
 * by FTP, geocoding, and producing rotated thumbnails and map marker bitmaps. In the upload path,
 * insertLog stores a LogEcoMobile tagged with a string key (clefHasard). sendDemandeToServer then
 * posts each untransferred Demande together with the logs that getLog finds under that same key.
 * On a positive server key it calls sendPhotoDemandeToServer, which lists the folder named after
 * that key and hands each file to UploadUtil. Every database helper goes through the
 * ECODMApplication singleton's database and DAO session, and URL building reads and updates the
 * flags kept by SessionUserUtils.
 */
package com.brirelin.mobile.ecodm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.util.Size;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.brirelin.mobile.ecodm.R;
import com.brirelin.mobile.ecodm.controllers.ECODMApplication;
import com.brirelin.mobile.ecodm.dao.Chauffeur;
import com.brirelin.mobile.ecodm.dao.ChauffeurDao;
import com.brirelin.mobile.ecodm.dao.Demande;
import com.brirelin.mobile.ecodm.dao.DemandeDao;
import com.brirelin.mobile.ecodm.dao.DocDemande;
import com.brirelin.mobile.ecodm.dao.DocDemandeDao;
import com.brirelin.mobile.ecodm.dao.LogEcoMobile;
import com.brirelin.mobile.ecodm.dao.LogEcoMobileDao;
import com.brirelin.mobile.ecodm.dao.ParamEcodm;
import com.brirelin.mobile.ecodm.dao.ParamEcodmDao;
import com.brirelin.mobile.ecodm.dao.ServiceDemande;
import com.brirelin.mobile.ecodm.dao.ServiceDemandeDao;
import com.brirelin.mobile.ecodm.dao.TypeDemande;
import com.brirelin.mobile.ecodm.dao.TypeDemandeDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.net.ftp.FTPClient;
import org.greenrobot.greendao.database.Database;

/**
 * Has no fields, so it keeps no state of its own; anything shared between calls lives in
 * SessionUserUtils or the ECODMApplication singleton.
 */
public class Utils {

    /**
     * getUrl
     * @param activity
     * @param isHttp
     * @param isSetLoginPassword
     * @param urlMethod : URL_AUTH, URL_SEND_DEMANDE ...
     * @return
     */
    public static String getUrl(Activity activity, boolean isHttp, boolean isSetLoginPassword, String urlMethod){

        // Delegates to the five-argument overload with isReception set to false.
        return getUrl(activity, isHttp, isSetLoginPassword, false, urlMethod);
    }

    /**
     * Builds the base URL from the host part given by SessionUserUtils.createURLWithPortAndIP,
     * then appends urlMethod. When isSetLoginPassword is true it also appends login and password.
     * For example, with address "srv", port "8080", urlMethod "/auth/" and isSetLoginPassword
     * true, the result is createURLWithPortAndIP(isHttp, "srv:8080") + "/auth/" + login + "/" +
     * password. When address, login or password is blank it returns "" and sets the
     * missing-parameter flags instead.
     */
    public static String getUrl(Activity activity, boolean isHttp, boolean isSetLoginPassword, boolean isReception, String urlMethod){
        // All values start as "", so an empty preference map fails the check below and the method
        // returns "".
        String addrIP = "", portIP = "", login = "", password = "", urlEcodm = "", urlLog = "";

        HashMap<String, String> listParamUser = SessionUserUtils.getParametreUser(activity);
        if (!listParamUser.isEmpty()){
            addrIP = listParamUser.get("prefIpEcorec");
            portIP = listParamUser.get("prefPortIpEcorec");
            login = listParamUser.get("prefLoginEcorec");
            password = listParamUser.get("prefPasswordEcorec");
        }

        // Login and password are required even when isSetLoginPassword is false and they will not
        // appear in the URL.
        if (!addrIP.equals("") && !login.equals("") && !password.equals("")){

            // Both flags are cleared on success so that screens checking them afterwards see
            // complete settings.
            SessionUserUtils.setMissingUrlOrPort(false);
            SessionUserUtils.setIsMissingParameter(false);

            // ":" and the port are added only when a port is configured; otherwise the host is
            // used alone.
            urlEcodm = SessionUserUtils.createURLWithPortAndIP(isHttp, addrIP + (portIP.equals("") ? "" : ":" + portIP));
            // urlLog never contains login or password, so the URL written to the log does not
            // expose the credentials.
            urlLog = urlEcodm + urlMethod;
            urlEcodm += (isSetLoginPassword ? urlMethod + login + "/" + password : urlMethod);
        }
        else{
            // A missing address raises the URL/port flag as well; a missing login or password
            // raises only the general flag set below.
            if (addrIP.equals("")){
                // adresse IP manquante
                SessionUserUtils.setMissingUrlOrPort(true);
            }
            SessionUserUtils.setIsMissingParameter(true);
        }

        // Logs "" when the settings were incomplete.
        Log.e(Parameters.TAG_ECODM, "url = " + urlLog);

        return urlEcodm;
    }

    /**
     * vérifie si l'url est accessible
     * @param isHttp
     * @return
     */
    public static boolean isHostOnline(Activity activity, boolean isHttp){

        // Uses the authentication URL with credentials appended. If the settings are incomplete,
        // the empty string from getUrl is what AppStatus receives.
        AppStatus appStatus = new AppStatus();
        String url = getUrl(activity, isHttp, true, Parameters.URL_AUTH);
        return appStatus.isURLAccessible(activity, url, isHttp);
    }

    /**
     * Retourne un Chauffeur dont la clef vaut clefChauffeur
     * @param clefChauffeur
     * @return
     */
    public static Chauffeur getChauffeurConnecte(int clefChauffeur){
        // Returns null when no row matches. The first selected column of the matching row is
        // passed to load, which fetches the entity by its key; this relies on that column being
        // the DAO's primary key.
        ChauffeurDao chauffeurDao = ECODMApplication.getInstance().getDaoSession().getChauffeurDao();

        // The key is concatenated into the SQL as a number. If several rows share it, only the
        // first one returned is used.
        String WHERE_CLAUSE = ChauffeurDao.Properties.ClefChauffeur.columnName + " = " + clefChauffeur;

        Cursor cursor = ECODMApplication.getInstance().getDb().query(
                chauffeurDao.getTablename(),
                chauffeurDao.getAllColumns(),
                WHERE_CLAUSE,
                null,
                null,
                null,
                null);

        Chauffeur chauffeur = null;
        if (cursor != null && cursor.moveToFirst()) {
            chauffeur = chauffeurDao.load(cursor.getLong(0));
        }

        cursor.close();
        return chauffeur;
    }

    /**
     * envoie le fichier des logs sur un serveur FTP
     * @param activity
     * @param nameFileToSend
     */
    public static void sendLogFile(Activity activity, String nameFileToSend) throws IOException{

        // Returns without doing anything when the app's external files directory is unavailable.
        File path = activity.getExternalFilesDir(null);
        if (path == null) {
            // impossible de trouver un folder valide
            return;
        }

        String pathFile = path.getAbsolutePath() + "/" + nameFileToSend;
        File filenameToSend = new File(pathFile);

        if (filenameToSend.exists()){
            // The FTP work runs on its own thread because Android forbids network I/O on the main
            // thread. The method therefore returns before the upload finishes.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.e("TAG", "Debut thread send FTP");
                        FTPClient ftp = new FTPClient();

                        ftp.connect(Parameters.ftp_host);
                        // Upload and logout happen only after a successful login; disconnect runs
                        // whether or not the login succeeded.
                        if(ftp.login(Parameters.ftp_login, Parameters.ftp_pwd))
                        {
                            // Passive mode makes the client open the data connection itself, which
                            // is needed when the device sits behind NAT.
                            ftp.enterLocalPassiveMode();
                            // ASCII type lets the server convert line endings, which suits a text
                            // log file.
                            ftp.setFileType(FTPClient.ASCII_FILE_TYPE);

                            // Zero-length files are neither uploaded nor deleted.
                            if (filenameToSend.length() > 0){
                                FileInputStream in = new FileInputStream(filenameToSend);
                                // Stored under the same name in the FTP session's current
                                // directory.
                                final boolean isSend = ftp.storeFile(nameFileToSend, in);
                                in.close();

                                // The deletion is posted to the main looper. A failed store leaves
                                // the file in place, so a later call can send it again.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (isSend) {
                                                // file sended, delete it
                                                filenameToSend.delete();
                                            }

                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            }

                            ftp.logout();
                        }
                        ftp.disconnect();

                        Log.e("TAG", "Fin thread send FTP");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
        }
    }

    /**
     * geocodeAdresseMap
     * @param adresse
     * @return
     */
    public static LatLng geocodeAdresseMap(Activity activity, String adresse){
        // Requests up to 5 matches and keeps the first one whose latitude or longitude is
        // non-zero. If no match qualifies, the last match's coordinates are kept. An empty result
        // list yields LatLng(0, 0), because the loop never runs. null is returned only when the
        // geocoder throws IOException.
        LatLng latLng = null;
        try{
            Geocoder geocoder = new Geocoder(activity.getBaseContext());
            List<Address> addresseList;

            addresseList = geocoder.getFromLocationName(adresse, 5);

            double lat = 0, lng = 0;
            for (int i=0; i<addresseList.size();i++) {
                Address location = addresseList.get(i);
                lat = location.getLatitude();
                lng = location.getLongitude();

                // (0, 0) is treated as "no usable position", so the loop moves on to the next
                // match.
                if (lat != 0 || lng != 0)
                    break;

            }

            latLng = new LatLng(lat, lng);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return latLng;
    }

    /**
     * geocodeInverseMap
     * @param latLng
     * @return
     */
    public static Address geocodeInverseMap(Activity activity, LatLng latLng){
        // Asks for a single result. Returns null when the geocoder throws IOException or finds no
        // address.
        List<Address> addresses = null;
        try{
            Geocoder geocoder = new Geocoder(activity.getBaseContext());
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);

        } catch (IOException e) {
            e.printStackTrace();
        }

        Address address = null;

        if (addresses != null && !addresses.isEmpty()){
            if (addresses.size() > 0)
                address = addresses.get(0);
        }

        return address;
    }

    /**
     * getListTypeDemandeByClefService
     * @param clefService
     * @return
     */
    public static List<TypeDemande> getListTypeDemandeByClefService(int clefService){

        // Returns the types of one service sorted by their Libelle column, or an empty list when
        // the service has none.
        List<TypeDemande> listTypeDemande = new ArrayList<>();

        TypeDemandeDao typeDemandeDao = ECODMApplication.getInstance().getDaoSession().getTypeDemandeDao();

        String WHERE_CLAUSE = TypeDemandeDao.Properties.ClefService.columnName + " = " + clefService;
        String ORDER_BY = TypeDemandeDao.Properties.Libelle.columnName;

        Cursor cursor = ECODMApplication.getInstance().getDb().query(
                typeDemandeDao.getTablename(),
                typeDemandeDao.getAllColumns(),
                WHERE_CLAUSE,
                null,
                null,
                null,
                ORDER_BY);

        if (cursor != null && cursor.moveToFirst()) {
            do {

                TypeDemande typeDemande = typeDemandeDao.load(cursor.getLong(0));
                listTypeDemande.add(typeDemande);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return listTypeDemande;
    }

    public static String randomNum() {
        // Returns 10 random characters drawn from letters only; the third argument excludes
        // digits.
        return RandomStringUtils.random(10, true, false);
    }

    /**
     * type must be one of "Chauffeur", "ParamEcodm", "Demande", "Service" or "TypeDemande". Each
     * one selects its table and that table's key column. The result is true when at least one row
     * has that key.
     */
    public static boolean isDataExistInDB(String type, long clef){
        Cursor cursor = null;
        if (type.equals("Chauffeur")){
            String WHERE_CLAUSE = ChauffeurDao.Properties.ClefChauffeur.columnName + "=" + clef;
            cursor = ECODMApplication.getInstance().getDb().query(
                    ECODMApplication.getInstance().getDaoSession().getChauffeurDao().getTablename(),
                    ECODMApplication.getInstance().getDaoSession().getChauffeurDao().getAllColumns(),
                    WHERE_CLAUSE,
                    null,
                    null,
                    null,
                    null);
        }
        else if (type.equals("ParamEcodm")){
            String WHERE_CLAUSE = ParamEcodmDao.Properties.ClefParamEcodm.columnName + "=" + clef;
            cursor = ECODMApplication.getInstance().getDb().query(
                    ECODMApplication.getInstance().getDaoSession().getParamEcodmDao().getTablename(),
                    ECODMApplication.getInstance().getDaoSession().getParamEcodmDao().getAllColumns(),
                    WHERE_CLAUSE,
                    null,
                    null,
                    null,
                    null);
        }
        else if (type.equals("Demande")){
            String WHERE_CLAUSE = DemandeDao.Properties.ClefDemande.columnName + "=" + clef;
            cursor = ECODMApplication.getInstance().getDb().query(
                    ECODMApplication.getInstance().getDaoSession().getDemandeDao().getTablename(),
                    ECODMApplication.getInstance().getDaoSession().getDemandeDao().getAllColumns(),
                    WHERE_CLAUSE,
                    null,
                    null,
                    null,
                    null);
        }
        else if (type.equals("Service")){
            String WHERE_CLAUSE = ServiceDemandeDao.Properties.ClefService.columnName + "=" + clef;
            cursor = ECODMApplication.getInstance().getDb().query(
                    ECODMApplication.getInstance().getDaoSession().getServiceDemandeDao().getTablename(),
                    ECODMApplication.getInstance().getDaoSession().getServiceDemandeDao().getAllColumns(),
                    WHERE_CLAUSE,
                    null,
                    null,
                    null,
                    null);
        }
        else if (type.equals("TypeDemande")){
            String WHERE_CLAUSE = TypeDemandeDao.Properties.ClefTypeDemande.columnName + "=" + clef;
            cursor = ECODMApplication.getInstance().getDb().query(
                    ECODMApplication.getInstance().getDaoSession().getTypeDemandeDao().getTablename(),
                    ECODMApplication.getInstance().getDaoSession().getTypeDemandeDao().getAllColumns(),
                    WHERE_CLAUSE,
                    null,
                    null,
                    null,
                    null);
        }

        // moveToFirst fails on an empty result, so no matching row gives false.
        boolean isExist = cursor != null && cursor.moveToFirst();

        cursor.close();
        return isExist;

    }

    public static ParamEcodm getParamEcodmByClef(long clefParam){
        // When no row matches, the result is a newly constructed empty ParamEcodm rather than
        // null. Callers cannot test for null to detect a missing row; isDataExistInDB answers
        // that.
        ParamEcodm paramEcodm = new ParamEcodm();

        String WHERE_CLAUSE = ParamEcodmDao.Properties.ClefParamEcodm.columnName + "=" + clefParam;
        Cursor cursor = ECODMApplication.getInstance().getDb().query(
                ECODMApplication.getInstance().getDaoSession().getParamEcodmDao().getTablename(),
                ECODMApplication.getInstance().getDaoSession().getParamEcodmDao().getAllColumns(),
                WHERE_CLAUSE,
                null,
                null,
                null,
                null);

        if (cursor != null && cursor.moveToFirst()) {
            paramEcodm = ECODMApplication.getInstance().getDaoSession().getParamEcodmDao().load(cursor.getLong(0));
        }

        cursor.close();
        return paramEcodm;
    }

    public static ServiceDemande getServiceByClef(long clefService){
        // Like getParamEcodmByClef, returns an empty ServiceDemande, not null, when the key is
        // absent.
        ServiceDemande serviceDemande = new ServiceDemande();
        String WHERE_CLAUSE = ServiceDemandeDao.Properties.ClefService.columnName + "=" + clefService;
        Cursor cursor = ECODMApplication.getInstance().getDb().query(
                ECODMApplication.getInstance().getDaoSession().getServiceDemandeDao().getTablename(),
                ECODMApplication.getInstance().getDaoSession().getServiceDemandeDao().getAllColumns(),
                WHERE_CLAUSE,
                null,
                null,
                null,
                null);

        if (cursor != null && cursor.moveToFirst()) {
            serviceDemande = ECODMApplication.getInstance().getDaoSession().getServiceDemandeDao().load(cursor.getLong(0));
        }

        cursor.close();
        return serviceDemande;
    }

    public static TypeDemande getTypeByClef(long clefService){
        // The argument is compared with the ClefTypeDemande column. An empty TypeDemande, not
        // null, is returned when nothing matches.
        TypeDemande type = new TypeDemande();
        String WHERE_CLAUSE = TypeDemandeDao.Properties.ClefTypeDemande.columnName + "=" + clefService;
        Cursor cursor = ECODMApplication.getInstance().getDb().query(
                ECODMApplication.getInstance().getDaoSession().getTypeDemandeDao().getTablename(),
                ECODMApplication.getInstance().getDaoSession().getTypeDemandeDao().getAllColumns(),
                WHERE_CLAUSE,
                null,
                null,
                null,
                null);

        if (cursor != null && cursor.moveToFirst()) {
            type = ECODMApplication.getInstance().getDaoSession().getTypeDemandeDao().load(cursor.getLong(0));
        }

        cursor.close();
        return type;
    }

    public static Demande getDemandeByClef(long clefDemande){
        // Returns an empty Demande, not null, when no row has this key.
        Demande demande = new Demande();

        String WHERE_CLAUSE = DemandeDao.Properties.ClefDemande.columnName + "=" + clefDemande;
        Cursor cursor = ECODMApplication.getInstance().getDb().query(
                ECODMApplication.getInstance().getDaoSession().getDemandeDao().getTablename(),
                ECODMApplication.getInstance().getDaoSession().getDemandeDao().getAllColumns(),
                WHERE_CLAUSE,
                null,
                null,
                null,
                null);

        if (cursor != null && cursor.moveToFirst()) {
            demande = ECODMApplication.getInstance().getDaoSession().getDemandeDao().load(cursor.getLong(0));
        }

        cursor.close();

        return demande;
    }

    /**
     * insert en log un demandeDetail
     * @param clefDemande
     * @param date
     */
    public static void insertLog(Activity activity, String clefDemande, Date date){

        // Takes a single GPS reading (position, speed, accuracy) and stops the tracker at once, so
        // each log carries the fix available at call time.
        GPSTracker gpsTracker = new GPSTracker(activity.getApplicationContext());
        double lng = gpsTracker.getLongitude();
        double lat = gpsTracker.getLatitude();
        double vitesse = gpsTracker.getVitesse();
        double precision = gpsTracker.getAccuracy();

        gpsTracker.stopUsingGPS();

        // Time ("HH:mm:ss", 24-hour) and date ("yyyy-MM-dd") are stored as two separate strings,
        // both taken from the same date argument.
        SimpleDateFormat formatHeure = new SimpleDateFormat("HH:mm:ss");
        String heure = formatHeure.format(date);

        SimpleDateFormat formateDate = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = formateDate.format(date);

        // version stays "" when the package lookup fails, and the log is still written.
        PackageManager manager = activity.getPackageManager();
        String version = "";
        try {
            PackageInfo info = manager.getPackageInfo(
                    activity.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }

        // Combines API level and release name as "<SDK_INT> / <RELEASE>".
        String versionAndroid = Build.VERSION.SDK_INT + " / " + Build.VERSION.RELEASE;

        LogEcoMobile logEcoMobile = new LogEcoMobile();
        // Every log starts with ClefBon 0 and IsTransfertServeur false; ClefTypeOperation is fixed
        // at 21.
        logEcoMobile.setClefBon(0L);
        logEcoMobile.setCoordGPSLat(lat);
        logEcoMobile.setCoordGPSLong(lng);
        logEcoMobile.setVitesse(vitesse);
        logEcoMobile.setPrecision(precision);
        logEcoMobile.setDateLogString(strDate);
        logEcoMobile.setHeureLog(heure);
        logEcoMobile.setIsTransfertServeur(false);
        logEcoMobile.setClefTypeOperation(21);
        logEcoMobile.setDeviceID(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        logEcoMobile.setTypeUser(SessionUserUtils.getTypeUser());
        logEcoMobile.setClefChauffeur(SessionUserUtils.getClefChauffeur());
        logEcoMobile.setVersion(version);
        logEcoMobile.setVersionAndroid(versionAndroid);
        // The request's string key becomes ClefHasard. getLog later filters on that column to
        // gather this request's logs before sending them.
        logEcoMobile.setClefHasard(clefDemande);

        // insertOrReplace overwrites any row with the same primary key instead of failing.
        ECODMApplication.getInstance().getDaoSession().getLogEcoMobileDao().insertOrReplace(logEcoMobile);
    }

    public static void sendDemandeToServer(final Activity activity, final boolean isHttp, final Chauffeur chauffeurConnecte){
        try {
            // envoie vers le serveur la demande avec certaines infos dans log en vue d'archivage
            Date dateDebut = new Date();
            Log.e(Parameters.TAG_ECODM, "sendDemandeToServer Debut = " + dateDebut.toString());

            DemandeDao demandeDao = ECODMApplication.getInstance().getDaoSession().getDemandeDao();
            final LogEcoMobileDao logEcoMobileDao = ECODMApplication.getInstance().getDaoSession().getLogEcoMobileDao();
            SQLiteDatabase db = ECODMApplication.getInstance().getDb();

            // Selects rows whose flag is not 1. In SQL, NULL <> 1 is not true, so rows with a NULL
            // flag are not selected either.
            String WHERE_CLAUSE = DemandeDao.Properties.IsTransfertServeur.columnName + " <> 1";

            Cursor cursor = db.query(
                    demandeDao.getTablename(),
                    demandeDao.getAllColumns(),
                    WHERE_CLAUSE,
                    null,
                    null,
                    null,
                    null);

            final List<Demande> listDemande = new ArrayList();
            if (cursor != null && cursor.moveToFirst()) {
                do {

                    Demande demande = demandeDao.load(cursor.getLong(0));
                    listDemande.add(demande);

                } while (cursor.moveToNext());
            }

            cursor.close();

            Log.e(Parameters.TAG_ECODM, "listDemande.size = " + listDemande.size());

            // One POST is queued per pending request. Volley runs them asynchronously, so the loop
            // and the method finish before any response arrives.
            if (listDemande.size() > 0){

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                for (int i=0; i<listDemande.size(); i++){
                    final Demande demande = listDemande.get(i);

                    // Logs are read and serialised now. Logs written after this point are not part
                    // of this request and are not deleted by its response.
                    List<LogEcoMobile> listLog = getLog(demande.getClefHasard());

                    // The URL carries no credentials. The user and driver keys are sent as form
                    // parameters in getParams instead.
                    final String urlSendDemande = getUrl(activity, isHttp, false, Parameters.URL_SEND_DEMANDE);

                    Gson gson = new Gson();
                    final String jsonListLog = gson.toJson(listLog);
                    final String jsonDemande = gson.toJson(demande);

                    Log.e(Parameters.TAG_ECODM, "urlSendDemande=" + urlSendDemande);

                    // envoie vers le serveur
                    StringRequest strReq = new StringRequest(Request.Method.POST, urlSendDemande, new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            // The response body is expected to be the key the server assigned to
                            // the request.
                            if (!response.equals("")) {

                                // NumberUtils.toInt returns 0 for text that is not a number. For
                                // example, " 57\n" trims to 57 and is accepted, while "OK" gives 0
                                // and nothing is updated, so the request stays pending and is sent
                                // again on the next call.
                                int clefDemande = NumberUtils.toInt(response.trim());

                                if (clefDemande > 0) {

                                    // envoi des images liees a la demande
                                    sendPhotoDemandeToServer(activity, isHttp, demande.getClefHasard(), clefDemande);

                                    // Storing the server key and setting the flag to true keeps
                                    // this row out of the next pending-request query.
                                    demande.setClefDemande(clefDemande);
                                    demande.setIsTransfertServeur(true);
                                    demandeDao.insertOrReplace(demande);

                                    // efface les logs
                                    if (listLog.size() > 0){
                                        for (LogEcoMobile log: listLog){
                                            logEcoMobileDao.delete(log);
                                        }
                                    }
                                }
                            }

                        }
                    }, new Response.ErrorListener() {

                        // Errors are ignored. The row keeps its untransferred flag and is retried
                        // whenever this method runs again.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // error
                        }
                    }){
                        @Override
                        protected Map<String, String> getParams() {

                            Map<String, String> params = new HashMap<>();

                            params.put("clefUser", String.valueOf(chauffeurConnecte.getClefUser()));
                            params.put("clefChauffeur", String.valueOf(chauffeurConnecte.getClefChauffeur()));
                            params.put("demande", jsonDemande);
                            params.put("listLog", jsonListLog);

                            return params;
                        }
                    };
                    ECODMApplication.getInstance().addToRequestQueue(strReq, 10000);

                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The key is bound as a "?" argument rather than concatenated into the SQL. Returns an empty
     * list when no log carries this key.
     */
    public static List<LogEcoMobile> getLog(String clefHasard){
        LogEcoMobileDao logEcoMobileDao = ECODMApplication.getInstance().getDaoSession().getLogEcoMobileDao();
        SQLiteDatabase db = ECODMApplication.getInstance().getDb();

        String WHERE_CLAUSE = LogEcoMobileDao.Properties.ClefHasard.columnName + " = ?";

        Cursor cursor = db.query(
                logEcoMobileDao.getTablename(),
                logEcoMobileDao.getAllColumns(),
                WHERE_CLAUSE,
                new String[]{String.valueOf(clefHasard)},
                null,
                null,
                null);

        List<LogEcoMobile> listLog = new ArrayList();
        if (cursor != null && cursor.moveToFirst()) {
            do {

                LogEcoMobile log = logEcoMobileDao.load(cursor.getLong(0));
                listLog.add(log);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return listLog;
    }

    /**
     * Lists the direct entries of path, skipping any entry named "thumb" and, when
     * signatureExclude is set, names starting with SIGN_FILENAME. Returns bare names or, with
     * isFullPath, path plus name. For example, "/x/abc" and "img1.jpg" give "/x/abc/img1.jpg", and
     * a path already ending in "/" gets no second slash. A missing directory gives an empty list.
     * The order follows listFiles, which does not guarantee one.
     */
    public static ArrayList<String> getListImagesNonConforme(String path, boolean signatureExclude, boolean isFullPath){
        ArrayList<String> listImage = new ArrayList<>();
        Log.e("Path Images", "getListImagesNonConforme = " + path);
        File dir = new File(path);
        if (dir.exists()) {
            for(File file: dir.listFiles()) {
                Log.i("List Images :::", file.getName());
                if (!file.getName().equals("thumb") &&
                        !(signatureExclude && file.getName().trim().startsWith(Parameters.SIGN_FILENAME))) {

                    listImage.add((isFullPath ? path + (!path.endsWith("/") ? "/" : "") : "") + file.getName());

                }
            }
        }

        return listImage;
    }

    /**
     * Collects every file in the request's key-named folder, signature files included
     * (signatureExclude is false), and uploads each one with the server key. Bare names are
     * passed, and numHasard is given separately to UploadUtil.
     */
    public static void sendPhotoDemandeToServer(final Activity activity, final boolean isHttp, String numHasard, final int clefDemande){

        try {

            Log.e(Parameters.TAG_ECODM, "Debut sendPhotoDemandeToServer - numHasard : " + numHasard);
            Log.e(Parameters.TAG_ECODM, "sendPhotoDemandeToServer - clefDemande : " + clefDemande);

            File dir = activity.getExternalFilesDir(null);
            if (dir == null) { return; }

            String pathFolderHasard = dir.getAbsolutePath() + "/" + numHasard + "/";
            ArrayList<String> listImage = getListImagesNonConforme(pathFolderHasard, false, false);

            // The same image URL is built once and reused for every file in the folder.
            String urlSendImage = Utils.getUrl(activity, isHttp, false, Parameters.URL_SEND_IMAGE);

            int j = 0;
            for(String pathFile: listImage){
                Log.e(Parameters.TAG_ECODM, "sendPhotoDemandeToServer - Image to send - " + j + " = " + pathFile);
                // Uploads are renamed in sequence (EcoDM_Image_0.jpg, EcoDM_Image_1.jpg, ...)
                // whatever their original name or format.
                String fileNameToUpload = "EcoDM_Image_" + j + ".jpg";
                UploadUtil.uploadImage(activity, clefDemande, pathFile, numHasard, fileNameToUpload, urlSendImage);

                j++;
            }

            Log.e(Parameters.TAG_ECODM, "sendPhotoDemandeToServer- Fin");

        }catch (Exception e){
            e.printStackTrace();
        }

        // Placed after the catch, so it is logged even when listing or uploading failed.
        Log.e(Parameters.TAG_ECODM, "sendPhotoDemandeToServer - Fin - NumHasard = " + numHasard);
    }

    /**
     * supprime un dossier et ses sous-fichiers
     * @param dir
     * @return
     */
    public static boolean deleteDir(File dir) {
        // Deletes depth-first and stops at the first child that cannot be deleted, possibly
        // leaving part of the tree in place. A plain file is deleted directly. A path that does
        // not exist returns false.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                boolean success = deleteDir(new File(dir, aChildren));
                if (!success) {
                    return false;
                }
            }
        }

        // The directory is now empty so delete it
        return dir.delete();
    }


    /**
     * retourne l'index d'un objet spécifique
     * @param liste
     * @param clef
     * @param type
     * @return
     */
    public static int getIndexSelected(List liste, int clef, String type){

        // Returns 0 both when the first element matches and when nothing matches or type is
        // unknown, so a missing key selects the first entry. The list elements must be of the
        // class named by type, or the cast throws ClassCastException.
        int index = 0;
        switch (type){

            case "Service":
                for (int i=0; i<liste.size(); i++){
                    ServiceDemande serviceDemande = (ServiceDemande)liste.get(i);
                    if (serviceDemande.getClefService() == clef){
                        index = i;
                        break;
                    }
                }
                break;

            case "TypeDemande":
                for (int i=0; i<liste.size(); i++){
                    TypeDemande typeDemande = (TypeDemande)liste.get(i);
                    if (typeDemande.getClefTypeDemande() == clef){
                        index = i;
                        break;
                    }
                }
                break;

            default:
                break;
        }

        return index;
    }

    /**
     * delete all DocDemande by clefDemande
     * @param clefDemande
     */
    public static void deleteAllDocDemandeByClefDemande(int clefDemande){
        // Loads each matching DocDemande by its key and deletes the rows one at a time through the
        // DAO.
        String WHERE_CLAUSE = DocDemandeDao.Properties.ClefDemande.columnName + " = " + clefDemande;
        Cursor cursor = ECODMApplication.getInstance().getDb().query(
                ECODMApplication.getInstance().getDaoSession().getDocDemandeDao().getTablename(),
                ECODMApplication.getInstance().getDaoSession().getDocDemandeDao().getAllColumns(),
                WHERE_CLAUSE,
                null,
                null,
                null,
                null);

        if (cursor != null && cursor.moveToFirst()) {
            do {

                DocDemande docDemandeDel = ECODMApplication.getInstance().getDaoSession().getDocDemandeDao().load(cursor.getLong(0));
                ECODMApplication.getInstance().getDaoSession().getDocDemandeDao().delete(docDemandeDel);

            } while (cursor.moveToNext());
        }

        cursor.close();
    }

    /**
     * Returns the documents of one request in no particular order, or an empty list.
     */
    public static List<DocDemande> getListDocDemande(int clefDemande){
        List<DocDemande> listDocDemande = new ArrayList<>();

        String WHERE_CLAUSE = DocDemandeDao.Properties.ClefDemande.columnName + " = " + clefDemande;
        Cursor cursor = ECODMApplication.getInstance().getDb().query(
                ECODMApplication.getInstance().getDaoSession().getDocDemandeDao().getTablename(),
                ECODMApplication.getInstance().getDaoSession().getDocDemandeDao().getAllColumns(),
                WHERE_CLAUSE,
                null,
                null,
                null,
                null);

        if (cursor != null && cursor.moveToFirst()) {
            do {

                listDocDemande.add(ECODMApplication.getInstance().getDaoSession().getDocDemandeDao().load(cursor.getLong(0)));

            } while (cursor.moveToNext());
        }

        cursor.close();

        return listDocDemande;
    }

    public static boolean checkColumnTable(Database db, String tableName, String columnToCheck){
        boolean isColumnExists = false;

        try {
            String checkQuery = "PRAGMA table_info("+tableName+")";
            Cursor cursor = db.rawQuery(checkQuery, null);
            int nameColumnIndex = cursor.getColumnIndexOrThrow("name");
            while(cursor.moveToNext()){
                String name = cursor.getString(nameColumnIndex);
                if (name.equals(columnToCheck)) {
                    isColumnExists = true;
                }
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        return isColumnExists;
    }

    /**
     * Draws the drawable onto an ARGB_8888 bitmap at its intrinsic size and wraps it as a map
     * marker icon. A drawable with no intrinsic size (width or height 0 or less) makes
     * createBitmap throw.
     */
    public static BitmapDescriptor vectorToBitmapDescriptor(Context context, int vectorResId) {

        Drawable vectorDrawable = context.getResources().getDrawable(vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static void showKeyBord(Activity activity){
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so calling this while the keyboard is
        // already visible hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
    }

    public static void hideKeyBod(Activity activity, EditText editText){
        // cache le clavier
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so the EditText must be attached to a window for the
        // keyboard to close.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * create thumbnail from an image
     * @param activity: the context
     * @param pathToRead: the full path of image to convert
     * @param width: the desired width for the thumbnail
     * @param height: the desired height for the thumbnail
     * @param pathToWrite: the full path to write the new thumbnail created
     * @param deleteMediaSource: delete the source image once the thumbnail is written
     */
    public static void createThumbnail(Activity activity, String pathToRead, int width, int height, String pathToWrite, boolean deleteMediaSource){

        // Failures are only printed, and the source is kept unless the thumbnail has been fully
        // written.
        try {
            File source = new File(pathToRead);
            if (source.exists()){

                Bitmap thumBitmap;

                // From Android 10 the platform thumbnail method reads and scales the file. Older
                // versions decode the whole image, stretch it to exactly width×height and then
                // apply the EXIF rotation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // read image and create thumbnail
                    thumBitmap = ThumbnailUtils.createImageThumbnail(source, new Size(width, height), null);
                }
                else{

                    Bitmap bitmap = BitmapFactory.decodeFile(pathToRead);
                    // The image is stretched to the exact size, ignoring its aspect ratio.
                    // Rotation happens afterwards, so a 90° EXIF tag turns a 200×100 request into
                    // a 100×200 bitmap.
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);

                    // The authority comes from a string resource and must match the FileProvider
                    // declared for the app, or getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile(activity,
                            activity.getResources().getString(R.string.file_provider_authority),
                            source);

                    thumBitmap = rotateImageIfRequired(activity, bitmap, uri, pathToRead);
                }

                // save the thumbnail
                File thumbnail = new File(pathToWrite);
                FileOutputStream out = new FileOutputStream(thumbnail);
                // JPEG at quality 100 keeps the thumbnail at the highest compression quality.
                thumBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();

                // Deletion happens only after the thumbnail was written and closed without an
                // exception.
                if (deleteMediaSource){
                    // delete source bitmap file
                    source.delete();
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * On API levels above 23 the EXIF data is read from a stream opened on the content URI; on
     * older levels it is read from the file path. A missing orientation tag counts as normal.
     * Mirrored or transposed orientations fall to the default and the bitmap comes back unrotated.
     */
    private static Bitmap rotateImageIfRequired(Context context, Bitmap img, Uri uri, String pathToRead) throws IOException {

        ExifInterface ei;
        if (Build.VERSION.SDK_INT > 23) {
            InputStream input = context.getContentResolver().openInputStream(uri);
            ei = new ExifInterface(input);
            input.close();
        } else {
            ei = new ExifInterface(pathToRead);
        }

        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img, 270);
            default:
                return img;
        }

    }

    /**
     * Returns a new rotated bitmap and recycles the input, so callers must not use img afterwards.
     * Filtering is enabled for a smoother result.
     */
    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }

    /**
     * Sends a HEAD request and treats only status 200 as "exists"; any other status or exception
     * gives false. It performs blocking network I/O and therefore must not run on the main thread.
     */
    public static boolean isFichierExist(String URLName){
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(URLName).openConnection();
            con.setRequestMethod("HEAD");
            return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Removes at most one trailing slash, so "a//" becomes "a/". An empty string makes the
     * substring call throw.
     */
    public static String removeLastSlash(String url){
        Log.e(Parameters.TAG_ECODM, "url = " + url);
        if (url.substring(url.length() - 1).equals("/")){
            url = url.substring(0, url.length() -1);
        }

        Log.e(Parameters.TAG_ECODM, "removeLastSlash - url = " + url);
        return url;
    }
}
