package com.brirelin.mobile.ecodm;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.brirelin.mobile.ecodm.controllers.ECODMApplication;
import com.brirelin.mobile.ecodm.dao.Chauffeur;
import com.brirelin.mobile.ecodm.dao.DaoSession;
import com.brirelin.mobile.ecodm.dao.Demande;
import com.brirelin.mobile.ecodm.dao.LogEcoMobile;
import com.brirelin.mobile.ecodm.utils.SessionUserUtils;

import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubs.EcoServerStub;

/** What a user's device holds before the app runs, and the wait for the app's background work. */
public final class AppTestSupport {

    public static final String LOGIN = "ecodm";
    public static final String PASSWORD = "ecodm2024";

    private AppTestSupport() {
    }

    public static EcoServerStub startServer() throws Exception {
        return EcoServerStub.startWithShippedData(new File(System.getProperty("user.dir")));
    }

    /** The settings the app's settings screen stores, pointed at the stand-in on this machine. */
    public static void storeSettings(Context context, int port, String password, int clefChauffeur, int ancienClefChauffeur) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("prefIpEcorec", "127.0.0.1")
                .putString("prefPortIpEcorec", String.valueOf(port))
                .putString("prefLoginEcorec", LOGIN)
                .putString("prefPasswordEcorec", password)
                .putBoolean("isHttps", false)
                .putInt("clefChauffeur", clefChauffeur)
                .putInt("ancienClefChauffeur", ancienClefChauffeur)
                .commit();
        SessionUserUtils.setIncompatibleVersion(false);
    }

    /**
     * What an earlier sync and the driver since have stored: driver 7 (user 70) and one demande not yet
     * transferred ("hasard1", commented "Bac renversé") with a log row and a photo of the given bytes.
     */
    public static Demande storePendingDemande(Context context, byte[] photo) throws IOException {
        DaoSession session = ECODMApplication.getInstance().getDaoSession();
        session.getChauffeurDao().insert(new Chauffeur(null, 7, "Martin", "Luc", "M007", "lmartin", 50, "Brirelin", 3, "luc7", 70));
        Demande demande = new Demande();
        demande.setClefHasard("hasard1");
        demande.setCommentaire("Bac renversé");
        demande.setCodePostal("69001");
        demande.setVille("Lyon");
        session.getDemandeDao().insert(demande);
        LogEcoMobile log = new LogEcoMobile();
        log.setHeureLog("09:15:00");
        log.setClefHasard("hasard1");
        session.getLogEcoMobileDao().insert(log);
        File file = new File(context.getExternalFilesDir(null), "hasard1/photo_1.jpg");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), photo);
        return demande;
    }

    public static void connectWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper, as the device would, until the condition holds (at most 30 s). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
