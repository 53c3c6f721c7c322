/*
 * Shows the Ecodm and Ecorec version values kept in SessionUserUtils with an error message, and
 * offers to download and install the APK for the Ecorec version. onCreate asks for storage
 * permissions when any is missing, then hides the update button when the Ecorec version is empty
 * or numerically lower than the Ecodm version. Pressing the button starts DownloadAndInstall,
 * which fetches the APK on a worker thread into app-specific external storage, compares its
 * signatures with the installed app, and launches the system installer. Its main-thread callbacks
 * drive the loading panel, the progress bar and the status text.
 */
package com.brirelin.mobile.ecodm.vue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.brirelin.mobile.ecodm.R;
import com.brirelin.mobile.ecodm.customView.CustomFontButton;
import com.brirelin.mobile.ecodm.customView.CustomFontTextView;
import com.brirelin.mobile.ecodm.utils.Parameters;
import com.brirelin.mobile.ecodm.utils.SessionUserUtils;
import com.brirelin.mobile.ecodm.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class ViewIncompatibleVersionActivity extends AppCompatActivity {

    public static final String TAG = "ViewIncompatibleVersion";
    private ProgressBar mProgressBar;
    private LinearLayout mLoadingPanel;
    private CustomFontTextView txtAvancement;
    private CustomFontButton btnMaj;

    private final int REQUEST_CODE_PERMISSION = 187;
    private static final int KILOBYTE = 1024;

    /**
     * Requested together in onCreate when at least one of them is not yet granted.
     */
    String[] PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_incompatible_version);

        // Keeps the screen in portrait, following the sensor so that upside-down portrait is
        // allowed too.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE_PERMISSION);
        }

        String text = SessionUserUtils.getEcodmVersion() + " " + this.getResources().getString(R.string.txt_erreur_version)
                + " " + SessionUserUtils.getEcorecVersion();

        CustomFontTextView msg = findViewById(R.id.txtPasMouv);
        msg.setText(text);

        mProgressBar = findViewById(R.id.activity_splash_progress_bar);
        txtAvancement = findViewById(R.id.txtAvancement);
        mLoadingPanel = findViewById(R.id.loadingPanel);
        final Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        btnMaj = findViewById(R.id.btnMaj);
        final String versionEcorec = SessionUserUtils.getEcorecVersion();
        String versionEcodm = SessionUserUtils.getEcodmVersion();

        btnMaj.setVisibility(View.VISIBLE);

        Log.e(Parameters.TAG_ECODM, "version Ecorec = "+versionEcorec);
        Log.e(Parameters.TAG_ECODM, "version EcoBM = "+versionEcodm);
        Log.e(Parameters.TAG_ECODM, "test down = "+(((!versionEcorec.equals("")) && (!versionEcodm.equals("")) && (Float.valueOf(versionEcorec) < Float.valueOf(versionEcodm)))));

        // The button is hidden when the Ecorec version is empty, or when both are set and Ecorec
        // parses to a smaller float. For example, Ecorec 2.1 with Ecodm 2.3 hides it, while Ecorec
        // 2.5 keeps it visible. Non-empty values must parse as floats, otherwise Float.valueOf
        // throws NumberFormatException, already on the log line above.
        if ((versionEcorec.equals("")) || (((!versionEcorec.equals("")) && (!versionEcodm.equals("")) && (Float.valueOf(versionEcorec) < Float.valueOf(versionEcodm))))){
            btnMaj.setVisibility(View.GONE);
        }

        btnMaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Vibrates for 500 milliseconds as touch feedback. A new task is created on each
                // click because an AsyncTask instance can be executed only once.
                vibe.vibrate(500);
                new DownloadAndInstall(versionEcorec).execute();
            }
        });
    }

    /**
     * Returns false at the first permission that is not granted and true otherwise, including when
     * the context or the permission list is null.
     */
    public static boolean hasPermissions(Context context, String... permissions) {

        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Accepts the downloaded APK only if the package manager can read its signatures and they
     * equal those of the installed app, element by element and in order. An unreadable archive, an
     * archive without signatures, or a package-name lookup failure gives false.
     */
    private boolean hasSameSignature(File apk) {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Downloads the APK for the version given at construction and launches its installation.
     * doInBackground runs on a worker thread, and the other callbacks run on the main thread
     * before, during and after it. Progress value -1 means the download is starting, and other
     * values are percentages.
     */
    private class DownloadAndInstall extends AsyncTask<Void, Integer, Void> {

        private String mVersionEcorec;

        public DownloadAndInstall(String version){
            this.mVersionEcorec = version;
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                // getExternalFilesDir returns null when shared storage is unavailable; then
                // nothing is downloaded, and only onPostExecute follows.
                File path = getExternalFilesDir(null);
                if (path!=null){
                    String abPath = path.getAbsolutePath()+ "/";
                    File myDir = new File( abPath+"ecodm/");
                    if (!myDir.exists()) {
                        myDir.mkdirs();
                    }

                    String nomApk = "EcoDMProject-"+ mVersionEcorec + ".apk";
                    final File fichierApk = new File(myDir, nomApk);
                    Log.e(Parameters.TAG_ECODM, "sdNouvelleVersion = " + fichierApk.getAbsolutePath());
                    // A previous copy with the same file name is removed before downloading.
                    if (fichierApk.exists()) {
                        fichierApk.delete();
                    }

                    // The URL is the configured download base followed by the file name, for
                    // example EcoDMProject-2.5.apk for version 2.5.
                    String urlFichier = Parameters.URL_DOWNLOAD_APK+nomApk;

                    Log.e(TAG, "before isFichierExist");
                    /** vérifie que le fichier existe sur le serveur avant le téléchargement**/
                    if (Utils.isFichierExist(urlFichier)){

                        Log.e(TAG, "after isFichierExist");

                        // -1 tells onProgressUpdate to reset the bar to 0 out of 100 and show the
                        // downloading message.
                        publishProgress(-1);
                        boolean retour = true;

                        try {
                            int count;
                            URL url = new URL(urlFichier);
                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                            connection.connect();

                            // getContentLength returns -1 when the server sends no length;
                            // progress is then never published, but the download still runs.
                            int lengthOfFile = connection.getContentLength();

                            Log.e(TAG, "fileLength: " + lengthOfFile);


                            /** download the file**/
                            InputStream input = connection.getInputStream();
                            FileOutputStream output = new FileOutputStream(fichierApk);

                            byte data[] = new byte[KILOBYTE];

                            long total = 0;
                            // Copies in 1024-byte chunks until read returns -1 at the end of the
                            // stream.
                            while ((count = input.read(data)) > 0) {
                                output.write(data, 0, count);
                                if (lengthOfFile > 0) {
                                    total += count;
                                    Log.e(TAG, "total: " + total);
                                    // The percentage is computed in long so that total * 100
                                    // cannot overflow on large files: 512000 of 2048000 bytes
                                    // gives 51200000 / 2048000 = 25.
                                    publishProgress( (int)((total * 100) / lengthOfFile) );
                                }

                            }
                            output.close();

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            retour = false;
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                            retour = false;
                        } catch (IOException e) {
                            e.printStackTrace();
                            retour = false;
                        }

                        // A download that succeeded but carries different signatures is deleted
                        // and reported through the same failure toast.
                        if (retour && !hasSameSignature(fichierApk)) {
                            fichierApk.delete();
                            retour = false;
                        }

                        Log.e(Parameters.TAG_ECODM, "ret = " + retour);
                        if (retour) {
                            Intent promptInstall;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri apkUri = FileProvider.getUriForFile(ViewIncompatibleVersionActivity.this, getString(R.string.file_provider_authority), fichierApk);
                                promptInstall = new Intent(Intent.ACTION_VIEW, apkUri);
                                promptInstall.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
                                promptInstall.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            }
                            else {
                                Uri uri = Uri.fromFile(fichierApk);
                                promptInstall = new Intent(Intent.ACTION_VIEW);
                                promptInstall.setDataAndType(uri, "application/vnd.android.package-archive");
                                promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }

                            Log.e(Parameters.TAG_ECODM, "call start  promptInstall = " + retour);
                            startActivity(promptInstall); //installation...
                        }else {
                            // Toasts must be shown on the main thread, so both failure messages
                            // are posted with runOnUiThread from this worker thread.
                            ViewIncompatibleVersionActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(getApplicationContext(), getString(R.string.erreur_telechargement_apk_maj), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }else{
                        ViewIncompatibleVersionActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), getString(R.string.version_inexistante_apk_maj), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }

            } catch (Exception e) {
                // Any other exception from the steps above is only logged, and onPostExecute still
                // hides the panel afterwards.
                Log.e(Parameters.TAG_ECODM, "erreur_telechargement_apk_maj");
                Log.e(Parameters.TAG_ECODM, "erreur_telechargement_apk_maj" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e(TAG, "onPreExecute()");
            // Runs on the main thread before the worker starts, showing the panel and the start
            // message.
            if (!mLoadingPanel.isShown()) {
                mLoadingPanel.setVisibility(View.VISIBLE);
            }
            txtAvancement.setText(getString(R.string.txt_msg_info_begin_download));

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.e(TAG, "onPostExecute()");

            // Runs after doInBackground returns, whether the download succeeded or not, hiding the
            // panel and clearing the status text.
            if (mLoadingPanel.isShown()) {
                mLoadingPanel.setVisibility(View.GONE);
            }
            txtAvancement.setText("");
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // -1 resets the bar, exactly 100 only switches the text to the installation message
            // without moving the bar, and any other value sets the bar position as a percentage.
            if (values[0] == -1){
                mProgressBar.setProgress(0);
                mProgressBar.setMax(100);
                txtAvancement.setText(getString(R.string.txt_msg_info_downloading));
            }else if (values[0] == 100){
                txtAvancement.setText(getString(R.string.txt_msg_info_begin_installation));
            }else{
                mProgressBar.setProgress(values[0]);
                mProgressBar.setMax(100);
            }

        }
    }

}
