/*
 * Robolectric tests for the app's static helpers: log insertion from the current location, the GPS
 * tracker, geocoding through a replaced Geocoder, database lookups through the shared DaoSession,
 * thumbnail and download handling, session settings and URL building, network speed checks and
 * keyboard helpers. Two nested shadow classes replace device services, and each is active only in
 * the test whose @Config names it. Each test gets its own started activity but reaches the same
 * application-wide DaoSession. Session values are set through SessionUserUtils statics before the
 * code that reads them.
 */
package com.brirelin.mobile.ecodm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brirelin.mobile.ecodm.AppTestSupport;
import com.brirelin.mobile.ecodm.controllers.ECODMApplication;
import com.brirelin.mobile.ecodm.dao.Chauffeur;
import com.brirelin.mobile.ecodm.dao.DaoSession;
import com.brirelin.mobile.ecodm.dao.DocDemande;
import com.brirelin.mobile.ecodm.dao.LogEcoMobile;
import com.brirelin.mobile.ecodm.dao.ServiceDemande;
import com.brirelin.mobile.ecodm.dao.TypeDemande;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import stubs.EcoServerStub;

/** Utils, SessionUserUtils, GPSTracker and FileDownloader. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * JUnit creates a new test instance per method, so every test gets its own started activity;
     * the runner has already set up Robolectric when these initialisers run.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Taken from the application singleton, so rows inserted through it are the ones the static
     * Utils lookups read back.
     */
    private final DaoSession session = ECODMApplication.getInstance().getDaoSession();

    @Test
    public void insertLogStoresPositionAndContext() throws Exception {
        // The coordinates, speed and accuracy asserted below all come from the simulated location,
        // so fine location is granted before that location is fed to the service.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = fix(45.76, 4.83);
        location.setSpeed(12.5f);
        location.setAccuracy(8f);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // The driver key and user type are read from these session statics when the log row is
        // built, as the assertions on clefChauffeur and typeUser show.
        SessionUserUtils.setClefChauffeur(7);
        SessionUserUtils.setTypeUser("CHAUFFEUR");

        // The first argument is the key that getLog filters on, and the timestamp is stored split
        // into a date string and a time string.
        Utils.insertLog(activity, "hasard1", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-17 09:15:30"));

        LogEcoMobile log = Utils.getLog("hasard1").get(0);
        assertEquals(45.76, log.getCoordGPSLat(), 1e-9);
        assertEquals(4.83, log.getCoordGPSLong(), 1e-9);
        assertEquals(12.5, log.getVitesse(), 1e-6);
        assertEquals(8.0, log.getPrecision(), 1e-6);
        assertEquals("2026-12-17", log.getDateLogString());
        assertEquals("09:15:30", log.getHeureLog());
        // Rows created by insertLog are expected to carry operation type key 21.
        assertEquals(21, log.getClefTypeOperation());
        assertEquals(Integer.valueOf(7), log.getClefChauffeur());
        assertEquals("CHAUFFEUR", log.getTypeUser());
        assertEquals("1.200", log.getVersion());
        assertEquals(Build.VERSION.SDK_INT + " / " + Build.VERSION.RELEASE, log.getVersionAndroid());
        // A newly inserted row is marked as not yet transferred to the server.
        assertFalse(log.getIsTransfertServeur());
        // Querying any other key returns an empty list, not null.
        assertTrue(Utils.getLog("autre").isEmpty());
    }

    /**
     * Builds a GPS-provider Location with only latitude and longitude set; speed and accuracy keep
     * their defaults unless the caller sets them.
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /** The device's location service, which gives GPS updates only with the fine location permission. */
    @Implements(LocationManager.class)
    public static class DeviceLocationManager extends ShadowLocationManager {
        @Implementation
        @Override
        protected void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener, Looper looper) {
            // Only fine location is checked, so a coarse-only grant makes the request throw;
            // GPSTracker must then report that it cannot locate.
            if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("gps provider needs ACCESS_FINE_LOCATION");
            }
            // With the permission present, the listener is registered through the parent shadow,
            // so later simulated locations reach it.
            super.requestLocationUpdates(provider, minTime, minDistance, listener, looper);
        }
    }

    @Test
    @Config(shadows = DeviceLocationManager.class)
    public void gpsTrackerFollowsNewFixesAndCannotLocateWithoutGpsUpdates() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // A coarse grant alone makes the overridden request throw, and the tracker answers false
        // without the exception reaching the test.
        assertFalse(new GPSTracker(activity).canGetLocation());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // This first location exists before the tracker is built; the assertions show that the
        // tracker ends on the second one, not this one.
        shadowOf(locationManager).simulateLocation(fix(45.76, 4.83));
        GPSTracker tracker = new GPSTracker(activity);
        shadowOf(locationManager).simulateLocation(fix(45.19, 5.72));
        // Listener callbacks are posted to the main looper, so it is drained before the tracker's
        // coordinates are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(tracker.canGetLocation());
        assertEquals(45.19, tracker.getLatitude(), 1e-9);
        assertEquals(5.72, tracker.getLongitude(), 1e-9);
        // Removes the tracker's updates so its listener does not outlive the test.
        tracker.stopUsingGPS();
    }

    /** The device's geocoding service: Robolectric's own answers only a Geocoder that the test holds. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * One static list answers both lookups; set to null, it makes getFromLocation throw
         * IOException.
         */
        static List<Address> addresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            if (addresses == null) {
                throw new IOException("no network");
            }
            // Capped at maxResults: with two addresses and maxResults 1, only the first address is
            // returned.
            return addresses.subList(0, Math.min(maxResults, addresses.size()));
        }

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            // Forward geocoding always answers from the list and has no failure path.
            return addresses.subList(0, Math.min(maxResults, addresses.size()));
        }
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void geocodingGivesTheFirstNonZeroPositionAndTheAddressOfAPosition() {
        Address zero = new Address(Locale.FRANCE);
        zero.setLatitude(0);
        zero.setLongitude(0);
        Address lyon = new Address(Locale.FRANCE);
        lyon.setLatitude(45.76);
        lyon.setLongitude(4.83);
        // The zero-coordinate entry comes first, so the forward lookup must skip it to land on the
        // second entry.
        DeviceGeocoder.addresses = Arrays.asList(zero, lyon);

        LatLng latLng = Utils.geocodeAdresseMap(activity, "12 rue Paul Bert, Lyon");
        assertEquals(45.76, latLng.latitude, 1e-9);
        assertEquals(4.83, latLng.longitude, 1e-9);
        // Reverse geocoding returns the first address unchanged, zero coordinates included; only
        // the forward lookup filters on position.
        assertEquals(zero, Utils.geocodeInverseMap(activity, new LatLng(45.76, 4.83)));
        DeviceGeocoder.addresses = null;
        // With the list cleared the shadow throws IOException, and geocodeInverseMap turns that
        // into null.
        assertNull(Utils.geocodeInverseMap(activity, new LatLng(45.76, 4.83)));
    }

    @Test
    public void lookupsReadAndDeleteTheRowsNamed() {
        // Types are spread over two services and key 11 is inserted before key 10, yet the lookup
        // for service 1 must return two rows with key 10 first.
        session.getTypeDemandeDao().insert(new TypeDemande(null, 11, 1, "Dépôt sauvage"));
        session.getTypeDemandeDao().insert(new TypeDemande(null, 10, 1, "Bac non collecté"));
        session.getTypeDemandeDao().insert(new TypeDemande(null, 20, 2, "Bac cassé"));
        session.getChauffeurDao().insert(new Chauffeur(null, 7, "Martin", "Luc", "M007", "lmartin", 50, "Brirelin", 3, "luc7", 70));
        session.getDocDemandeDao().insert(new DocDemande(null, 101, 1, "a.png", "a.png"));
        session.getDocDemandeDao().insert(new DocDemande(null, 101, 2, "b.png", "b.png"));
        session.getDocDemandeDao().insert(new DocDemande(null, 102, 3, "c.png", "c.png"));

        List<TypeDemande> types = Utils.getListTypeDemandeByClefService(1);
        assertEquals(2, types.size());
        assertEquals(10, types.get(0).getClefTypeDemande());
        // getIndexSelected gives the list position of the row whose key matches: key 11 sits at
        // index 1 because key 10 comes first.
        assertEquals(1, Utils.getIndexSelected(types, 11, "TypeDemande"));
        List<ServiceDemande> services = Arrays.asList(new ServiceDemande(null, 1, "Collecte"), new ServiceDemande(null, 2, "Maintenance"));
        assertEquals(1, Utils.getIndexSelected(services, 2, "Service"));
        // An unmatched key falls back to index 0, and so does an unknown type name even when the
        // key exists.
        assertEquals(0, Utils.getIndexSelected(services, 9, "Service"));
        assertEquals(0, Utils.getIndexSelected(services, 2, "Autre"));
        assertEquals("Martin", Utils.getChauffeurConnecte(7).getNom());
        // An unknown driver key yields null rather than an exception.
        assertNull(Utils.getChauffeurConnecte(8));
        assertEquals(2, Utils.getListDocDemande(101).size());
        // Deletion is limited to one request key, so the row of request 102 must survive.
        Utils.deleteAllDocDemandeByClefDemande(101);
        assertTrue(Utils.getListDocDemande(101).isEmpty());
        assertEquals(1, Utils.getListDocDemande(102).size());
    }

    /**
     * Writes a 400 by 300 JPEG into the activity's external files directory and returns it, giving
     * createThumbnail a real decodable source.
     */
    private File jpeg(String name) throws Exception {
        File file = new File(activity.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Native graphics mode makes Robolectric really encode and decode bitmaps, which the mime type
     * and size checks depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thumbnailsAreWrittenScaledAndTheSourceDeletedWhenAsked() throws Exception {
        File kept = jpeg("kept.jpg");
        File dropped = jpeg("dropped.jpg");
        File thumb1 = new File(kept.getParent(), "thumb1.jpg");
        File thumb2 = new File(kept.getParent(), "thumb2.jpg");

        Utils.createThumbnail(activity, kept.getPath(), 200, 150, thumb1.getPath(), false);
        // The last argument decides whether the source is deleted after the thumbnail is written:
        // false keeps kept.jpg, true removes dropped.jpg.
        Utils.createThumbnail(activity, dropped.getPath(), 200, 150, thumb2.getPath(), true);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills in the mime type and dimensions without loading the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(thumb1.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // The 200 by 150 box bounds both sides; a 400 by 300 source fits it exactly at half scale,
        // but any positive size inside the box passes.
        assertTrue(options.outWidth <= 200 && options.outHeight <= 150 && options.outWidth > 0);
        assertTrue(kept.exists());
        assertTrue(thumb2.exists());
        assertFalse(dropped.exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fileDownloaderFetchesAFileIntoItsThumbnail() throws Exception {
        // The test expects the stub to serve plan_101.png under Recylog/tmp and to have no
        // absent.png there.
        EcoServerStub server = AppTestSupport.startServer();
        File folder = activity.getExternalFilesDir(null);
        File download = new File(folder, "tmp.png");
        File thumb = new File(folder, "plan.png");
        String url = "http://127.0.0.1:" + server.getPort() + "/Recylog/tmp/";

        // On success the download becomes a thumbnail at the given path and the intermediate file
        // is deleted, as the next two assertions check.
        assertTrue(FileDownloader.downloadFile(url + "plan_101.png", download, activity, folder.getPath(), 200, 150, thumb.getPath()));
        assertTrue(thumb.length() > 0);
        assertFalse(download.exists());
        // A missing remote file makes downloadFile return false.
        assertFalse(FileDownloader.downloadFile(url + "absent.png", download, activity, folder.getPath(), 200, 150, thumb.getPath()));
        server.stop();
    }

    @Test
    public void sessionRulesAndUrls() {
        // Before any settings are stored, the read parameters are neither authenticated nor valid,
        // and an empty map fails both checks too.
        HashMap<String, String> params = SessionUserUtils.getParametreUser(activity);
        assertFalse(SessionUserUtils.isAuthentificate(params));
        assertFalse(SessionUserUtils.isParamValid(params));
        assertFalse(SessionUserUtils.isAuthentificate(new HashMap<>()));
        assertFalse(SessionUserUtils.isParamValid(new HashMap<>()));
        // With no host or port stored, getUrl yields an empty string.
        assertEquals("", Utils.getUrl(activity, false, true, Parameters.URL_AUTH));
        assertTrue(SessionUserUtils.isMissingUrlOrPort());
        assertTrue(SessionUserUtils.isIsMissingParameter());

        // Once storeSettings has run, the same checks pass and URLs are built from the stored host
        // and port.
        AppTestSupport.storeSettings(activity, 8080, "pw", 7, 7);
        params = SessionUserUtils.getParametreUser(activity);
        assertTrue(SessionUserUtils.isAuthentificate(params));
        assertTrue(SessionUserUtils.isParamValid(params));
        // The two flags pick https and whether the auth suffix ending in the stored password is
        // appended: false, true gives http with the suffix; true, false gives https and the bare
        // path.
        assertEquals("http://127.0.0.1:8080/" + Parameters.URL_AUTH + "ecodm/pw", Utils.getUrl(activity, false, true, Parameters.URL_AUTH));
        assertEquals("https://127.0.0.1:8080/" + Parameters.URL_VERSION, Utils.getUrl(activity, true, false, Parameters.URL_VERSION));
        assertFalse(SessionUserUtils.isMissingUrlOrPort());
        assertFalse(SessionUserUtils.isIsMissingParameter());
        // With only a scheme flag and a host, the URL is the scheme, the host and a trailing
        // slash.
        assertEquals("https://host/", SessionUserUtils.createURLWithPortAndIP(true, "host"));

        // Setting the quit flag to true only records it; setting it back to false finishes the
        // activity and starts the same activity class again without
        // FLAG_ACTIVITY_REORDER_TO_FRONT.
        SessionUserUtils.setIsCommandQuit(true, activity);
        assertTrue(SessionUserUtils.isIsCommandQuit());
        assertFalse(activity.isFinishing());
        SessionUserUtils.setIsCommandQuit(false, activity);
        assertTrue(activity.isFinishing());
        Intent reload = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getClass().getName(), reload.getComponent().getClassName());
        assertEquals(0, reload.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }

    @Test
    public void onlyFastNetworksCountAsConnectedFastAndWifiAloneCountsAsInternet() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each pair is a connection type and a mobile subtype; the wifi entry's subtype is 0.
        int[][] networks = {{ConnectivityManager.TYPE_WIFI, 0}, {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE}, {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UNKNOWN}};
        boolean[] fast = new boolean[networks.length];
        for (int i = 0; i < networks.length; i++) {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    networks[i][0], networks[i][1], true, NetworkInfo.State.CONNECTED));
            fast[i] = AppStatus.isConnectedFast(activity);
        }
        // Wifi and LTE count as fast; EDGE and an unknown subtype do not.
        assertTrue(Arrays.equals(new boolean[]{true, true, false, false}, fast));
        // Mobile info is cleared so that isInternetOn can only pass through the wifi connection.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        AppTestSupport.connectWifi(activity);
        assertTrue(AppStatus.getInstance(activity).isInternetOn());
    }

    @Test
    public void smallHelpers() {
        // randomNum yields exactly ten ASCII letters and no digits.
        assertTrue(Utils.randomNum().matches("[A-Za-z]{10}"));
        // removeLastSlash strips a trailing slash and leaves a string without one unchanged.
        assertEquals("http://host/a", Utils.removeLastSlash("http://host/a/"));
        assertEquals("http://host/a", Utils.removeLastSlash("http://host/a"));

        EditText edit = new EditText(activity);
        // The EditText is set as the content so that it is attached to the window for the keyboard
        // calls.
        activity.setContentView(edit);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        Utils.showKeyBord(activity);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        Utils.hideKeyBod(activity, edit);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
