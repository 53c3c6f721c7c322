/*
 * Works on the shared database and DaoSession held by ECODMApplication: the constructor caches one
 * DAO per table plus the saved preference values, and doInBackground then drives everything
 * synchronously on the worker thread. The pull is a single blocking JSON request whose sections
 * are written in a fixed order, parameters, services, types, driver, then demandes with their
 * documents, each through an upsert keyed by the server's clef. Only after that are transferred
 * demandes absent from the response removed. Failures are caught and logged rather than
 * propagated, so doInBackground always returns 1.
 */
package com.brirelin.mobile.ecodm.controllers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.brirelin.mobile.ecodm.R;
import com.brirelin.mobile.ecodm.dao.Chauffeur;
import com.brirelin.mobile.ecodm.dao.ChauffeurDao;
import com.brirelin.mobile.ecodm.dao.DaoSession;
import com.brirelin.mobile.ecodm.dao.Demande;
import com.brirelin.mobile.ecodm.dao.DemandeDao;
import com.brirelin.mobile.ecodm.dao.DocDemande;
import com.brirelin.mobile.ecodm.dao.DocDemandeDao;
import com.brirelin.mobile.ecodm.dao.LogEcoMobileDao;
import com.brirelin.mobile.ecodm.dao.ParamEcodm;
import com.brirelin.mobile.ecodm.dao.ParamEcodmDao;
import com.brirelin.mobile.ecodm.dao.ServiceDemande;
import com.brirelin.mobile.ecodm.dao.ServiceDemandeDao;
import com.brirelin.mobile.ecodm.dao.TypeDemande;
import com.brirelin.mobile.ecodm.dao.TypeDemandeDao;
import com.brirelin.mobile.ecodm.utils.AppStatus;
import com.brirelin.mobile.ecodm.utils.FileDownloader;
import com.brirelin.mobile.ecodm.utils.Parameters;
import com.brirelin.mobile.ecodm.utils.SessionUserUtils;
import com.brirelin.mobile.ecodm.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background sync run at startup. It tests connectivity, checks the server version, pushes pending
 * demandes, waits, then pulls reference data, the driver and its demandes. The listener is notified whatever the
 * outcome.
 */
public class LoadingTask extends AsyncTask<String, Integer, Integer> {

    /**
     * Callback fired from onPostExecute on the UI thread once the task ends.
     */
    public interface LoadingTaskFinishedListener {
        void onTaskFinished(); // If you want to pass something back to the listener add a param to this method
    }

    private final LoadingTaskFinishedListener finishedListener;

    private Activity activity;
    private SQLiteDatabase db;
    private DaoSession daoSession;
    private ChauffeurDao mChauffeurDao;
    private DemandeDao mDemandeDao;
    private ServiceDemandeDao mServiceDemandeDao;
    private TypeDemandeDao mTypeDemandeDao;
    private ParamEcodmDao mParamEcodmDao;
    private LogEcoMobileDao mLogEcoMobileDao;
    private DocDemandeDao mDocDemandeDao;
    private HashMap<String,String> mpPrefs;
    /**
     * Root of the app's external files directory; demande scan folders live at
     * storagePath/clefHasard and documents at storagePath/docDemande.
     */
    private String storagePath;
    /**
     * Thumbnail width and height read as floats from dimension resources and truncated to int when
     * passed to FileDownloader; they stay 0 if external storage is unavailable.
     */
    private float hauteur_img_thumb, largeur_img_thumb;
    private boolean isHttps = false;
    /**
     * Current driver key and the key seen by the previous sync. A current key of 0 skips the whole
     * sync, and any difference between the two wipes all local tables in getDataFromServer.
     */
    private int clefChauffeur = 0, ancienClefChauffeur = 0;

    /*

        *************** DEBUT CONSTRUCTEUR ***************

     */
    /*
       Si vous vous intéressez à la valeur passée par le listener,
       vous pouvez la passer au constructeur
    */
    public LoadingTask(final LoadingTaskFinishedListener finishedListener, Activity activity) {
        this.activity = activity;
        this.finishedListener = finishedListener;

        this.db = ECODMApplication.getInstance().getDb();
        this.daoSession = ECODMApplication.getInstance().getDaoSession();

        // Clearing the session's identity scope makes later loads read rows from the database
        // instead of returning entities cached by an earlier run.
        this.daoSession.clear();
        this.mChauffeurDao = daoSession.getChauffeurDao();
        this.mDemandeDao = daoSession.getDemandeDao();
        this.mServiceDemandeDao = daoSession.getServiceDemandeDao();
        this.mTypeDemandeDao = daoSession.getTypeDemandeDao();
        this.mParamEcodmDao = daoSession.getParamEcodmDao();
        this.mLogEcoMobileDao = daoSession.getLogEcoMobileDao();
        this.mDocDemandeDao = daoSession.getDocDemandeDao();

        // If the returned map is empty, isHttps stays false and both keys stay 0, so
        // doInBackground skips the sync.
        mpPrefs = SessionUserUtils.getParametreUser(this.activity);
        // When the map is not empty, both key entries must hold integer strings, since
        // Integer.valueOf throws on a missing or non-numeric value; a missing isHttps entry simply
        // reads as false.
        if (!mpPrefs.isEmpty()) {
            isHttps = Boolean.valueOf(mpPrefs.get("isHttps"));
            clefChauffeur = Integer.valueOf(mpPrefs.get("clefChauffeur"));
            ancienClefChauffeur = Integer.valueOf(mpPrefs.get("ancienClefChauffeur"));
        }

        File storageDir = activity.getExternalFilesDir(null);
        // Without external storage the constructor stops here, leaving storagePath null and both
        // thumbnail sizes 0; downloadDocDemande then skips every file.
        if(storageDir == null)
            return;
        storagePath = storageDir.getAbsolutePath();
        TypedValue typedvalue = new TypedValue();
        activity.getResources().getValue(R.dimen.largeur_img_thumb, typedvalue, true);
        largeur_img_thumb = typedvalue.getFloat();
        typedvalue = new TypedValue();
        activity.getResources().getValue(R.dimen.hauteur_img_thumb, typedvalue, true);
        hauteur_img_thumb = typedvalue.getFloat();
    }
    /*

         *************** FIN CONSTRUCTEUR ***************

      */
    @Override
    protected Integer doInBackground(final String... args) {
        Log.e(Parameters.TAG_ECODM, "LoadingTask.doInBackground - Test Connexion");
        AppStatus appStatus = new AppStatus();
        String url = Utils.getUrl(activity, isHttps, true, Parameters.URL_AUTH);
        Log.e(Parameters.TAG_ECODM, "doInBackground url = "+url);
        // The auth endpoint is the URL probed; if it is unreachable or no driver key is saved,
        // nothing is pushed or pulled.
        boolean isConnected = appStatus.isOnline(activity,url,"", isHttps);
        Log.e(Parameters.TAG_ECODM, "doInBackground isConnected = "+isConnected);

        if (isConnected && clefChauffeur > 0) {
            SessionUserUtils.setIsConnected(true);
            SessionUserUtils.setUserSessionDeconnect(false);
            downloadResources();
        }
        // The result is constant; onPostExecute ignores it and only notifies the listener.
        return 1;
    }

    private void downloadResources()
    {
        Log.e(Parameters.URL_AUTH, "LoadingTask.downloadResources - Debut");

        // Only queues the version request and returns at once; its answer may arrive during or
        // after the push and pull below.
        getVersionServer();

        if(clefChauffeur > 0){
            sendDemandeEcoGEDToServer();
            try {
                // Pauses this worker thread five seconds between pushing local demandes and
                // pulling server data; an interrupt is swallowed and the pull still runs.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
            }
            getDataFromServer();
        }

      Log.e(Parameters.TAG_ECODM, "LoadingTask.downloadResources - Fin");
    }

    private void getVersionServer() {
        String urlVersion = Utils.getUrl(activity, isHttps, false, Parameters.URL_VERSION);
        // With a 1000 ms initial timeout and one doubled retry, an unresponsive server reaches the
        // error listener after about 1 s plus 2 s.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlVersion,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PackageManager manager = activity.getPackageManager();
                        PackageInfo info = null;
                        // Stays empty if the package lookup fails, in which case any non-empty
                        // server reply counts as a mismatch.
                        String version = "";

                        try {
                            info = manager.getPackageInfo(
                                    activity.getPackageName(), 0);
                            version = info.versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        // Any textual difference, even when the local version is newer, flags
                        // incompatibility; a matching reply leaves the flags as they were.
                        if(!response.equals(version)){
                            SessionUserUtils.setIncompatibleVersion(true);
                            SessionUserUtils.setEcodmVersion(version);
                            SessionUserUtils.setEcorecVersion(response);
                            Log.e(Parameters.TAG_ECODM, "LoadingTask.downloadResources - setIncompatibleVersion");
                        }
                    }
                }, new Response.ErrorListener() {
                    // A failed or timed-out version request sets none of the incompatibility
                    // flags.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        // Add the request to the RequestQueue.
        ECODMApplication.getInstance().addToRequestQueue(stringRequest, 1000);
    }

    /**
     * Empties every table this task handles, logs and documents included, before another driver's
     * data is loaded.
     */
    private void reinitializeDB() {
        //Delete All
        this.mChauffeurDao.deleteAll();
        this.mDemandeDao.deleteAll();
        this.mServiceDemandeDao.deleteAll();
        this.mTypeDemandeDao.deleteAll();
        this.mParamEcodmDao.deleteAll();
        this.mLogEcoMobileDao.deleteAll();
        this.mDocDemandeDao.deleteAll();
    }

    private void getDataFromServer() {
        // A changed driver key wipes local data and records the new key under ancienClefChauffeur
        // in the default preferences.
        if(ancienClefChauffeur != clefChauffeur){
            //Verifier la distinction
            reinitializeDB();
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("ancienClefChauffeur", clefChauffeur);
            editor.commit();
            editor.apply();
        }

        // The driver key is appended to the data path, so the response holds this driver's data.
        String url = Utils.getUrl(activity, isHttps, false, Parameters.URL_GET_DATA + clefChauffeur);
        Log.e(Parameters.TAG_ECODM, "LoadingTask.downloadResources - URL DATA USER : " + url);

        // The future serves as both success and error listener, so get() returns the parsed object
        // or throws ExecutionException wrapping the Volley error.
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        JsonObjectRequest request = new JsonObjectRequest(url, null, future, future);
        ECODMApplication.getInstance().addToRequestQueue(request, 15000);
        try {
            // Blocks the worker thread until Volley delivers; with the 15000 ms policy an
            // unresponsive server fails only after the 15 s and 30 s attempts.
            JSONObject response = future.get(); // this will block
            String jsonString = response.toString();
            // The object is turned back into a string because parseJsonData takes one and builds a
            // new JSONObject from it.
            parseJsonData(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        Log.e(Parameters.TAG_ECODM, "LoadingTask.downloadResources - FIN URL DATA "+ url);
    }

    private void parseJsonData(String jsonString) throws Exception {
        Log.e(Parameters.TAG_ECODM, "DEBUT PARSE JSON DATA");
        // An empty body is skipped entirely, so nothing is written or deleted.
        if (jsonString != null && !jsonString.equals("")) {
            JSONObject json_data = new JSONObject(jsonString);

            /* *************************************** DEBUT PARAM ECODM *************************************** */
            Log.e(Parameters.TAG_ECODM, "LoadingTask.parseJSONResponse - Chargement param Ecodm");
            // getJSONArray, getInt and the other getters throw JSONException for a missing or
            // mistyped key, which aborts every section after it.
            JSONArray jsonListParamEcodm = json_data.getJSONArray(Parameters.TAG_LIST_PARAM_ECODM);//Lecture tableau Param Ecodm
            for(int i=0; i<jsonListParamEcodm.length(); i++){
                JSONObject jsonObjectParamEcodm = jsonListParamEcodm.getJSONObject(i);
                String param = jsonObjectParamEcodm.getString(Parameters.TAG_PARAM_ECODM);
                int clefParamEcodm = jsonObjectParamEcodm.getInt(Parameters.TAG_CLEF_PARAM_ECODM);
                Boolean actif = jsonObjectParamEcodm.getBoolean(Parameters.TAG_ACTIF_ECODM);

                ParamEcodm paramEcodm = new ParamEcodm();
                paramEcodm.setClefParamEcodm(clefParamEcodm);
                paramEcodm.setParam(param);
                paramEcodm.setActif(actif);
                addParamECODM(paramEcodm);
            }
            Log.e(Parameters.TAG_ECODM, "LoadingTask.parseJSONResponse - Fin Chargement param Ecodm");
            /* *************************************** FIN PARAM ECODM *************************************** */

            /* *************************************** DEBUT SERVICE DEMANDE ECOGED *************************************** */
            Log.e(Parameters.TAG_ECODM, "LoadingTask.parseJSONResponse - Chargement ServiceDemandeEcoGED");
            // Services are written before types, which refer to them by clefService.
            JSONArray jsonListServiceDemande = json_data.getJSONArray(Parameters.TAG_LIST_SERVICE);//Lecture tableau Services Demandes
            for(int i=0; i<jsonListServiceDemande.length(); i++){
                JSONObject jsonObjectService = jsonListServiceDemande.getJSONObject(i);
                String libelle = jsonObjectService.getString(Parameters.TAG_SERVICE_LIBELLE);
                int clefService = jsonObjectService.getInt(Parameters.TAG_CLEF_SERVICE);

                ServiceDemande serviceDemande = new ServiceDemande();
                serviceDemande.setClefService(clefService);
                serviceDemande.setLibelle(libelle);
                addService(serviceDemande);
            }
            /* *************************************** FIN SERVICE DEMANDE ECOGED *************************************** */

            /* *************************************** DEBUT TYPE DEMANDE *************************************** */
            Log.e(Parameters.TAG_ECODM, "LoadingTask.parseJSONResponse - Chargement Type Demande");
            JSONArray jsonListTypeDemande = json_data.getJSONArray(Parameters.TAG_LIST_TYPE_DEMANDE);//Lecture tableau Type Demandes
            for(int i=0; i<jsonListTypeDemande.length(); i++){
                JSONObject jsonObjectType = jsonListTypeDemande.getJSONObject(i);
                String libelle = jsonObjectType.getString(Parameters.TAG_TYPE_DEMANDE_LIBELLE);
                int clefTypeDemande = jsonObjectType.getInt(Parameters.TAG_CLEF_TYPE_DEMANDE);
                // Each type records the key of its service, linking it to the service rows written
                // just above.
                int clefService = jsonObjectType.getInt(Parameters.TAG_TYPE_DEMANDE_CLEF_SERVICE);

                TypeDemande typeDemande= new TypeDemande();
                typeDemande.setClefTypeDemande(clefTypeDemande);
                typeDemande.setClefService(clefService);
                typeDemande.setLibelle(libelle);
                addType(typeDemande);
            }
            Log.e(Parameters.TAG_ECODM, "LoadingTask.parseJSONResponse - Fin Chargement Type Demande");
            /* *************************************** FIN TYPE DEMANDE *************************************** */

            /* *************************************** DEBUT CHAUFFEUR *************************************** */
            Log.e(Parameters.TAG_ECODM, "LoadingTask.parseJSONResponse - Fin Chargement Chauffeur");
            // This local shadows the field; the driver row uses the key sent by the server.
            int clefChauffeur = json_data.getInt(Parameters.TAG_CLEF_CHAUFFEUR);
            int clefSite = json_data.getInt(Parameters.TAG_CHAUFFEUR_CLEF_SITE);
            int clefUser = json_data.getInt(Parameters.TAG_CHAUFFEUR_CLEF_USER);
            String nom  = json_data.getString(Parameters.TAG_CHAUFFEUR_NOM);
            String prenom = json_data.getString(Parameters.TAG_CHAUFFEUR_PRENOM);
            String matricule = json_data.getString(Parameters.TAG_CHAUFFEUR_MATRICULE);
            String login = json_data.getString(Parameters.TAG_CHAUFFEUR_LOGIN);
            String password = json_data.getString(Parameters.TAG_CHAUFFEUR_PASSWORD);
            int distanceGeoloc = json_data.getInt(Parameters.TAG_CHAUFFEUR_DISTANCE_GEOLOC);
            String nomSociete = json_data.getString(Parameters.TAG_CHAUFFEUR_NOM_SOCIETE);

            Chauffeur chauffeur = new Chauffeur();
            chauffeur.setClefChauffeur(clefChauffeur);
            chauffeur.setNom(nom);
            chauffeur.setPrenom(prenom);
            chauffeur.setMatricule(matricule);
            chauffeur.setLoginEDC2(login);
            chauffeur.setPasswordEDC2(password);
            chauffeur.setDistanceGeoloc(distanceGeoloc);
            chauffeur.setNomSociete(nomSociete);
            chauffeur.setClefSite(clefSite);
            chauffeur.setClefUser(clefUser);
            addChauffeur(chauffeur);
            Log.e(Parameters.TAG_ECODM, "LoadingTask.parseJSONResponse - Fin Chargement Chauffeur");
            /* *************************************** FIN CHAUFFEUR *************************************** */

            /* *************************************** DEBUT DEMANDE *************************************** */
            Log.e(Parameters.TAG_ECODM, "LoadingTask.parseJSONResponse - Chargement Demande");
            // Collects every demande key in the response; deleteAllDemandeNotInJson keeps only
            // these among transferred demandes.
            List<Integer> clefsDemande = new ArrayList<>();
            JSONArray jsonListDemande = json_data.getJSONArray(Parameters.TAG_LIST_DEMANDE);//Lecture tableau Demandes
            for(int i=0; i<jsonListDemande.length(); i++){
                JSONObject jsonObjectDemande = jsonListDemande.getJSONObject(i);

                Demande demande = new Demande();
                demande.setClefDemande(jsonObjectDemande.getInt(Parameters.TAG_DEMANDE_CLEF));
                // A fresh random key is kept only for new demandes; addDemande overwrites it with
                // the stored one when the demande already exists.
                demande.setClefHasard(Utils.randomNum());
                // Marks the row as received from the server, which makes it a deletion candidate
                // once the server stops listing it.
                demande.setIsTransfertServeur(true);
                demande.setClefTypeDemandeEcoGED(jsonObjectDemande.getInt(Parameters.TAG_DEMANDE_CLEF_TYPE_DEMANDE));
                demande.setLibelleTypeDemandeEcoGED(jsonObjectDemande.getString(Parameters.TAG_DEMANDE_LIBELLE_TYPE_DEMANDE));
                demande.setDate(jsonObjectDemande.getString(Parameters.TAG_DEMANDE_DATE));
                demande.setHeure(jsonObjectDemande.getString(Parameters.TAG_DEMANDE_HEURE));
                demande.setCommentaire(jsonObjectDemande.getString(Parameters.TAG_DEMANDE_COMMENTAIRE));
                demande.setDatePrevueBon(jsonObjectDemande.getString(Parameters.TAG_DEMANDE_DATE_PREVUE_BON));
                demande.setDatePrevue(jsonObjectDemande.getString(Parameters.TAG_DEMANDE_DATE_PREVUE));
                demande.setClefEtatDemandeEcoGED(jsonObjectDemande.getInt(Parameters.TAG_DEMANDE_CLEF_ETAT_DEMANDE));
                demande.setLibelleEtatDemandeEcoGED(jsonObjectDemande.getString(Parameters.TAG_DEMANDE_LIBELLE_ETAT_DEMANDE));
                demande.setClefChantier(jsonObjectDemande.getInt(Parameters.TAG_DEMANDE_CLEF_CHANTIER));
                demande.setNumChantier(jsonObjectDemande.getString(Parameters.TAG_DEMANDE_NUM_CHANTIER));
                demande.setClefServiceLite(jsonObjectDemande.getInt(Parameters.TAG_DEMANDE_CLEF_SERVICE));
                demande.setLibelleServiceLite(jsonObjectDemande.getString(Parameters.TAG_DEMANDE_LIBELLE_SERVICE));
                demande.setClefBon(jsonObjectDemande.getInt(Parameters.TAG_DEMANDE_CLEF_BON));
                demande.setNumBon(jsonObjectDemande.getString(Parameters.TAG_DEMANDE_NUM_BON));
                demande.setClefOrigineDemande(jsonObjectDemande.getInt(Parameters.TAG_DEMANDE_CLEF_ORIGINE));
                demande.setCodePostal(jsonObjectDemande.getString(Parameters.TAG_DEMANDE_CODE_POSTAL));
                demande.setVille(jsonObjectDemande.getString(Parameters.TAG_DEMANDE_VILLE));
                demande.setAdresse(jsonObjectDemande.getString(Parameters.TAG_DEMANDE_ADRESSE));
                addDemande(demande);
                clefsDemande.add(demande.getClefDemande());

                //Documents de la demande
                Utils.deleteAllDocDemandeByClefDemande(demande.getClefDemande());
                // Documents are inserted after the Utils call above for the same demande, so each
                // sync writes the server's current list, and each file is then fetched.
                JSONArray jsonListDocDemande = jsonObjectDemande.getJSONArray(Parameters.TAG_LIST_DOC_DEMANDE);
                for(int j=0; j<jsonListDocDemande.length(); j++){
                    JSONObject jsonObjectDocDemande = jsonListDocDemande.getJSONObject(j);

                    DocDemande docDemande = new DocDemande();
                    docDemande.setClefDemande(demande.getClefDemande());
                    docDemande.setClefDocDemande(jsonObjectDocDemande.getInt(Parameters.TAG_DOC_DEMANDE_CLEF));
                    docDemande.setNomFichier(jsonObjectDocDemande.getString(Parameters.TAG_DOC_DEMANDE_NOM_FICHIER));
                    docDemande.setNomFichierOriginal(jsonObjectDocDemande.getString(Parameters.TAG_DOC_DEMANDE_NOM_FICHIER_ORIGINAL));
                    // Plain insert, unlike the keyed upserts used for the other entities.
                    mDocDemandeDao.insert(docDemande);
                    downloadDocDemande(docDemande.getNomFichier());
                }
            }
            // Runs only after every demande in the response has been upserted, so their keys are
            // all in clefsDemande.
            deleteAllDemandeNotInJson(clefsDemande);
            Log.e(Parameters.TAG_ECODM, "LoadingTask.parseJSONResponse - Fin Chargement Demande");
            /* *************************************** FIN DEMANDE *************************************** */
        }
        Log.e(Parameters.TAG_ECODM, "FIN PARSE JSON DATA");
    }

    private void addParamECODM(ParamEcodm paramEcodm){
        // Upsert by server key: when a row with this clef exists, the new entity takes its local
        // id, that row is deleted and the entity reinserted. Example: server clef 7 stored at id 3
        // is rewritten as id 3 carrying the new param and actif values.
        if(!Utils.isDataExistInDB("ParamEcodm", paramEcodm.getClefParamEcodm())) {
            //Verifier si le param existe dans la BD
            mParamEcodmDao.insertOrReplace(paramEcodm);
        }
        else{
            ParamEcodm existeParamEcodm = Utils.getParamEcodmByClef(paramEcodm.getClefParamEcodm());
            paramEcodm.setId(existeParamEcodm.getId());
            mParamEcodmDao.deleteByKey(existeParamEcodm.getId());
            mParamEcodmDao.insertOrReplace(paramEcodm);
        }
    }

    private void addService(ServiceDemande serviceDemande){
        // Same keyed upsert as addParamECODM, applied to services.
        if(!Utils.isDataExistInDB("Service", serviceDemande.getClefService())) {
            //Verifier si le service existe dans la BD
            mServiceDemandeDao.insertOrReplace(serviceDemande);
        }
        else{
            ServiceDemande existeService = Utils.getServiceByClef(serviceDemande.getClefService());
            serviceDemande.setId(existeService.getId());
            mServiceDemandeDao.deleteByKey(existeService.getId());
            mServiceDemandeDao.insertOrReplace(serviceDemande);
        }
    }

    private void addType(TypeDemande typeDemande){
        // Same keyed upsert, applied to demande types.
        if(!Utils.isDataExistInDB("TypeDemande", typeDemande.getClefTypeDemande())) {
            //Verifier si le type existe dans la BD
            mTypeDemandeDao.insertOrReplace(typeDemande);
        }
        else{
            TypeDemande existeTypeDemande = Utils.getTypeByClef(typeDemande.getClefTypeDemande());
            typeDemande.setId(existeTypeDemande.getId());
            mTypeDemandeDao.deleteByKey(existeTypeDemande.getId());
            mTypeDemandeDao.insertOrReplace(typeDemande);
        }
    }

    private void addChauffeur(Chauffeur chauffeur){
        // Insert only: an existing driver row with this key is left unchanged, so later server
        // values for name, login or site are not written.
        if(!Utils.isDataExistInDB("Chauffeur", chauffeur.getClefChauffeur())) {
            //Verifier si le chauffeur existe dans la BD
            this.mChauffeurDao.insert(chauffeur);
        }
    }

    private void addDemande(Demande demande){
        // Same keyed upsert as the reference tables, with one extra value carried over from the
        // stored row.
        if(!Utils.isDataExistInDB("Demande", demande.getClefDemande())) {
            //Verifier si la demande existe dans la BD
            this.mDemandeDao.insertOrReplace(demande);
        }
        else{
            Demande existeDemande = Utils.getDemandeByClef(demande.getClefDemande());
            // The stored clefHasard is carried over because it names the demande's scan folder
            // under storagePath; a new random value would point the row at a different folder.
            demande.setClefHasard(existeDemande.getClefHasard());
            demande.setId(existeDemande.getId());

            this.mDemandeDao.deleteByKey(existeDemande.getId());
            this.mDemandeDao.insertOrReplace(demande);
        }
    }

    /**
     * The document is fetched next to its thumbnail, which replaces it at docDemande/nomFichier.
     */
    private void downloadDocDemande(String nomFichier){
        String urlDoc = Utils.getUrl(activity, isHttps, false, Parameters.URL_DOC_DEMANDE + nomFichier);
        // Utils.isFichierExist is asked about the remote URL first; when it returns false or
        // storage is unavailable, nothing is downloaded.
        if(storagePath != null && Utils.isFichierExist(urlDoc)) {
            File folderDoc = new File(storagePath + "/docDemande/");
            folderDoc.mkdirs();
            // The thumbnail size comes from the dimension resources read in the constructor,
            // truncated to whole pixels.
            FileDownloader.downloadFile(urlDoc, new File(folderDoc, "tmp_" + nomFichier), activity, folderDoc.getAbsolutePath(),
                    (int) largeur_img_thumb, (int) hauteur_img_thumb, folderDoc.getAbsolutePath() + "/" + nomFichier);
        }
    }

    private void sendDemandeEcoGEDToServer(){
        Log.e(Parameters.TAG_ECODM, "DEBUT sendDemandeEcoGEDToServer");

        // Looks up the stored driver for the current key and hands it to Utils, which performs the
        // push.
        Chauffeur chauffeurConnecte = Utils.getChauffeurConnecte(clefChauffeur);
        Utils.sendDemandeToServer(this.activity, isHttps, chauffeurConnecte);

        Log.e(Parameters.TAG_ECODM, "FIN sendDemandeEcoGEDToServer");
    }

    //Supprimer tout les dossiers inexistantes sur le serveur
    private void deleteAllDemandeNotInJson(List<Integer> clefsDemande)
    {
        String columnClefDemande = DemandeDao.Properties.ClefDemande.columnName;
        String whereClause = "";
        // Only demandes received from the server are candidates; local ones without the flag set
        // are never removed here.
        whereClause += DemandeDao.Properties.IsTransfertServeur.columnName +" = 1 " ;

        // With an empty list the NOT IN part is omitted, so every transferred demande becomes a
        // candidate. Example: keys 12 and 15 give "<transfer column> = 1 AND <key column> NOT IN
        // (12,15)".
        if(clefsDemande != null && clefsDemande.size() > 0) {
            String listClefs = "";
            for (int clef : clefsDemande) {
                // Adds a comma before every key except the first.
                if(!listClefs.trim().equals(""))
                    listClefs += ",";

                listClefs += clef;
            }

            if(!listClefs.trim().equals(""))
                whereClause += " AND "+ columnClefDemande +" NOT IN ("+listClefs+")";
        }


        //Recuperer les demandes à supprimer
        Cursor cursor = db.query(mDemandeDao.getTablename(), mDemandeDao.getAllColumns(), whereClause, null, null, null, null);

        if (cursor != null  && cursor.moveToFirst()) {
            do {
                // Column 0 of getAllColumns is read as the row id passed to load.
                Demande demande = mDemandeDao.load(cursor.getLong(0));
                String clefHasard = demande.getClefHasard();
                //Trouver le dossier du scan
                String demandeFolder = storagePath+"/"+clefHasard+"/";
                //Supprimer la demande si aucune image n'est non conforme
                List<String> listImageNonValide = Utils.getListImagesNonConforme(demandeFolder, false, false);
                // A demande is deleted along with its scan folder only when Utils reports no
                // non-conforming images there; otherwise the row and its files stay.
                if(listImageNonValide.size() == 0){
                    File image = new File(demandeFolder);
                    Utils.deleteDir(image);
                    mDemandeDao.delete(demande);
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
    }

    @Override
    protected void onProgressUpdate(final Integer... values) {
        // Nothing calls publishProgress in doInBackground, so this only forwards to the
        // superclass.
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(final Integer result) {
        super.onPostExecute(result);

        // Runs on the UI thread after doInBackground, whatever its outcome, so the listener is
        // told each time the task completes.
        finishedListener.onTaskFinished(); // Tell whoever was listening we have finished
    }
}
