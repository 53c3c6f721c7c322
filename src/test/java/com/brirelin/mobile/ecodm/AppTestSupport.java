package com.brirelin.mobile.ecodm;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.brirelin.mobile.ecodm.utils.SessionUserUtils;

import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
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
