/*
 * Robolectric tests for several screens, each backed by an EcoServerStub built from a JSON data
 * file and a temporary folder. Setup points Parameters.URL_DOWNLOAD_APK at the stub's download
 * path, clears the session log text and grants storage permissions; teardown stops the stub. The
 * tests cover the host check callback, the table browser from list to HTML content, the log screen
 * that accumulates dated errors, and the incompatible-version screen. That screen's update button
 * downloads from the stub and reports failures by toast.
 */
package com.brirelin.mobile.ecodm.vue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brirelin.mobile.ecodm.AppTestSupport;
import com.brirelin.mobile.ecodm.R;
import com.brirelin.mobile.ecodm.controllers.ECODMApplication;
import com.brirelin.mobile.ecodm.controllers.HostOnlineChecker;
import com.brirelin.mobile.ecodm.dao.Chauffeur;
import com.brirelin.mobile.ecodm.utils.Parameters;
import com.brirelin.mobile.ecodm.utils.SessionUserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.EcoServerStub;

/** Host check, tables, log, incompatible version screen with its update download. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private EcoServerStub server;
    private File updates;

    @Before
    public void setUp() throws Exception {
        // Resolved against the working directory, so the tests must run from the folder that holds
        // stubs/data.
        File data = new File(System.getProperty("user.dir"), "stubs/data/server.json");
        // Creates download/Android under the temporary root that the stub is given, matching the
        // download URL path, so files copied here are what the update button fetches.
        updates = tmp.newFolder("download", "Android");
        server = new EcoServerStub(data, tmp.getRoot());
        Parameters.URL_DOWNLOAD_APK = "http://127.0.0.1:" + server.getPort() + "/download/Android/";
        // The log text lives in a session static, so it is reset before each test to keep earlier
        // errors off the log screen.
        SessionUserUtils.setLogContent("");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void hostCheckTellsWhetherTheAuthUrlAnswers() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppTestSupport.connectWifi(activity);
        List<Boolean> answers = new ArrayList<>();
        AppTestSupport.storeSettings(activity, server.getPort(), AppTestSupport.PASSWORD, 7, 7);
        // HostOnlineChecker reports through the callback; each run adds one boolean, and the test
        // waits for each answer before starting the next run so the checks do not overlap.
        new HostOnlineChecker(answers::add, activity).execute();
        AppTestSupport.waitUntil(() -> answers.size() == 1);
        // A wrong password must make the check answer false.
        AppTestSupport.storeSettings(activity, server.getPort(), "faux", 7, 7);
        new HostOnlineChecker(answers::add, activity).execute();
        AppTestSupport.waitUntil(() -> answers.size() == 2);

        assertEquals(List.of(true, false), answers);
    }

    @Test
    public void tappingATableShowsItsRowsNewestFirstWithThePasswordMasked() {
        ECODMApplication.getInstance().getDaoSession().getChauffeurDao().insert(
                new Chauffeur(null, 7, "Martin", "Luc", "M007", "lmartin", 50, "Brirelin", 3, "luc7", 70));
        ECODMApplication.getInstance().getDaoSession().getChauffeurDao().insert(
                new Chauffeur(null, 8, "Durand", "Anne", "M008", "adurand", 80, "Brirelin", 3, "anne8", 80));
        ViewListTableActivity list = Robolectric.buildActivity(ViewListTableActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.listTables);
        // Three entries are listed, and position 0 is the driver table, as the TABLE_NAME of the
        // started intent shows.
        assertEquals(3, listView.getCount());
        listView.performItemClick(null, 0, 0);

        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("CHAUFFEUR", intent.getStringExtra("TABLE_NAME"));
        ViewContentTableActivity content = Robolectric.buildActivity(ViewContentTableActivity.class, intent).setup().get();
        assertEquals("CHAUFFEUR", ((TextView) content.findViewById(R.id.txtNomTable)).getText().toString());
        // The content screen renders rows as HTML in a WebView, and the shadow keeps the last data
        // passed to loadDataWithBaseURL.
        String html = shadowOf((WebView) content.findViewById(R.id.WebViewContentTable)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<strong>PASSWORD_EDC2</strong>"));
        // Rows appear newest first, so the second inserted driver comes before the first.
        assertTrue(html.indexOf("Durand") < html.indexOf("Martin"));
        // The password column shows five asterisks and the raw value never appears, while other
        // columns are shown as stored.
        assertTrue(html.contains("<td>*****</td><td>80</td>"));
        assertFalse(html.contains("anne8"));
        assertTrue(html.contains("<td>lmartin</td>"));
    }

    /**
     * Starts the log screen, with an ERROR_RUNTIME extra when an error is given, and returns the
     * HTML it loaded.
     */
    private String showLog(String error) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewListLogActivity.class);
        if (error != null) {
            intent.putExtra("ERROR_RUNTIME", error);
        }
        ViewListLogActivity log = Robolectric.buildActivity(ViewListLogActivity.class, intent).setup().get();
        return shadowOf((WebView) log.findViewById(R.id.WebViewContentLog)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void logScreenAddsTheDatedErrorAndShowsEveryEntry() {
        // With no error and an empty session log, the screen shows a placeholder message.
        assertTrue(showLog(null).contains("Aucune contenu du log à afficher"));
        showLog("Erreur A");
        // Each error is appended to the session log under a dated header, so the third screen
        // shows both errors and no placeholder.
        String html = showLog("Erreur B");

        assertTrue(html.contains("Erreur A"));
        assertTrue(html.contains("Erreur B"));
        assertTrue(html.matches("(?s).*ERREUR ECOBM du: \\d\\d/\\d\\d/\\d{4} à \\d\\d:\\d\\d:\\d\\d.*"));
        assertFalse(html.contains("Aucune contenu"));
    }

    /**
     * The app version is fixed and the server version varies, because the screen compares the two.
     */
    private ViewIncompatibleVersionActivity versionScreen(String serveur) {
        SessionUserUtils.setEcodmVersion("1.200");
        SessionUserUtils.setEcorecVersion(serveur);
        return Robolectric.buildActivity(ViewIncompatibleVersionActivity.class).setup().get();
    }

    @Test
    public void versionMessageAndUpdateButtonOnlyForANewerServerVersion() {
        ViewIncompatibleVersionActivity screen = versionScreen("2.000");
        assertEquals("1.200 " + screen.getString(R.string.txt_erreur_version) + " 2.000",
                ((TextView) screen.findViewById(R.id.txtPasMouv)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnMaj).getVisibility());
        // An empty or older server version hides the update button; only a newer one shows it.
        assertEquals(View.GONE, versionScreen("").findViewById(R.id.btnMaj).getVisibility());
        assertEquals(View.GONE, versionScreen("1.100").findViewById(R.id.btnMaj).getVisibility());
    }

    private void clickUpdate(ViewIncompatibleVersionActivity screen) throws InterruptedException {
        screen.findViewById(R.id.btnMaj).performClick();
        // The download runs asynchronously, so the wait ends when either a toast or a started
        // activity appears.
        AppTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null || shadowOf(screen).peekNextStartedActivity() != null);
    }

    @Test
    public void updateMissingOnTheServerGivesAToast() throws Exception {
        ViewIncompatibleVersionActivity screen = versionScreen("2.000");
        clickUpdate(screen);

        // No APK for version 2.000 is in the download folder, so the stub has nothing to serve and
        // the screen reports a missing version.
        assertEquals(screen.getString(R.string.version_inexistante_apk_maj), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateWithAnotherSignatureIsDeletedWithAToast() throws Exception {
        // Copies a build resource archive under the expected APK name; it lacks the running app's
        // signature, so the download must be rejected.
        Files.copy(new File("target/resources.ap_").toPath(), new File(updates, "EcoDMProject-2.000.apk").toPath());
        ViewIncompatibleVersionActivity screen = versionScreen("2.000");
        clickUpdate(screen);

        assertEquals(screen.getString(R.string.erreur_telechargement_apk_maj), ShadowToast.getTextOfLatestToast());
        // The rejected file under ecodm in external files is removed, and no installer activity is
        // started.
        assertFalse(new File(screen.getExternalFilesDir(null), "ecodm/EcoDMProject-2.000.apk").exists());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
