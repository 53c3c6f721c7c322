/*
 * Drives LoadingTask and SplashActivity against a fresh EcoServerStub, started before each test
 * and stopped after it. All tests share one plain activity as the context, plus the application's
 * DaoSession. Each test stores settings through AppTestSupport, and Wi-Fi state where a connection
 * is needed. It then either launches the splash screen and waits for it to finish, or runs
 * LoadingTask directly until its listener fires. The checks cover the screen opened next, the
 * cases where nothing is pulled, the push of a pending demande with its log and photo, the pull
 * into local tables and files, and the wipe when the driver changes.
 */
package com.brirelin.mobile.ecodm.controllers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.android.volley.RequestQueue;
import com.brirelin.mobile.ecodm.AppTestSupport;
import com.brirelin.mobile.ecodm.dao.DaoSession;
import com.brirelin.mobile.ecodm.dao.Demande;
import com.brirelin.mobile.ecodm.dao.DocDemande;
import com.brirelin.mobile.ecodm.dao.ServiceDemande;
import com.brirelin.mobile.ecodm.utils.Parameters;
import com.brirelin.mobile.ecodm.utils.SessionUserUtils;
import com.brirelin.mobile.ecodm.utils.Utils;
import com.brirelin.mobile.ecodm.vue.SplashActivity;
import com.brirelin.mobile.ecodm.vue.ViewIncompatibleVersionActivity;
import com.brirelin.mobile.ecodm.vue.ViewListTableActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubs.EcoServerStub;

/** The launcher, LoadingTask's gate, version check, push and pull, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartupSyncTest {

    private EcoServerStub server;
    private Activity activity;
    private DaoSession session;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        session = ECODMApplication.getInstance().getDaoSession();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A lambda cannot reassign a local, so the listener sets a one-element array instead.
     * waitUntil polls that flag while idling the main looper.
     */
    private void runLoadingTask() throws InterruptedException {
        boolean[] done = {false};
        new LoadingTask(() -> done[0] = true, activity).execute();
        AppTestSupport.waitUntil(() -> done[0]);
    }

    @Test
    public void startOpensDatabaseSyncsAndOpensTheTables() throws Exception {
        AppTestSupport.storeSettings(activity, server.getPort(), AppTestSupport.PASSWORD, 7, 7);
        AppTestSupport.connectWifi(activity);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.waitUntil(splash::isFinishing);

        // The start opens the application's database at the file named by Parameters.DB_NAME.
        assertTrue(ECODMApplication.getInstance().getDb().getPath().endsWith(Parameters.DB_NAME));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ViewListTableActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, session.getChauffeurDao().count());
    }

    /**
     * Three runs must all leave the tables empty. The first runs with no active network, since
     * connectWifi only follows it. The second is connected but has driver key 0. The third is
     * connected with key 7 but uses the password "faux".
     */
    @Test
    public void noSyncOfflineOrWithoutDriverKeyOrWithWrongPassword() throws Exception {
        AppTestSupport.storeSettings(activity, server.getPort(), AppTestSupport.PASSWORD, 7, 7);
        runLoadingTask();
        AppTestSupport.connectWifi(activity);
        AppTestSupport.storeSettings(activity, server.getPort(), AppTestSupport.PASSWORD, 0, 0);
        runLoadingTask();
        AppTestSupport.storeSettings(activity, server.getPort(), "faux", 7, 7);
        runLoadingTask();

        assertEquals(0, session.getChauffeurDao().count());
        assertEquals(0, session.getParamEcodmDao().count());
    }

    @Test
    public void versionMismatchOpensTheIncompatibleVersionScreen() throws Exception {
        // The server reports 2.000 while the app reports 1.200. The check therefore sets the
        // incompatible flag, and the splash opens the incompatible-version screen.
        server.version = "2.000";
        AppTestSupport.storeSettings(activity, server.getPort(), AppTestSupport.PASSWORD, 7, 7);
        AppTestSupport.connectWifi(activity);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.waitUntil(splash::isFinishing);

        assertTrue(SessionUserUtils.isIncompatibleVersion());
        assertEquals("1.200", SessionUserUtils.getEcodmVersion());
        assertEquals("2.000", SessionUserUtils.getEcorecVersion());
        assertEquals(ViewIncompatibleVersionActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pendingDemandeIsSentWithItsLogAndPhoto() throws Exception {
        AppTestSupport.storeSettings(activity, server.getPort(), AppTestSupport.PASSWORD, 7, 7);
        AppTestSupport.connectWifi(activity);
        // The stored demande has no server key yet. The push must give it the key 1001 that the
        // server returns and keep the local hasard key.
        Demande demande = AppTestSupport.storePendingDemande(activity, new byte[]{1, 2, 3, 4});
        runLoadingTask();
        // Images go up after the demande, so they get their own wait. The server files the photo
        // under the new key as 1001/EcoDM_Image_0.jpg, not under the local name photo_1.jpg.
        AppTestSupport.waitUntil(() -> !server.imagesRecues.isEmpty());

        assertEquals(1, server.demandesRecues.size());
        assertEquals("Bac renversé", server.demandesRecues.get(0).get("commentaire").getAsString());
        // 70 is the user key of driver 7 as stored by storePendingDemande, not the driver key
        // itself.
        assertEquals(70, server.demandesRecues.get(0).get("clefUser").getAsInt());
        assertEquals(1, server.logsRecus.size());
        assertArrayEquals(new byte[]{1, 2, 3, 4}, server.imagesRecues.get("1001/EcoDM_Image_0.jpg"));
        session.clear();
        Demande stored = session.getDemandeDao().load(demande.getId());
        assertTrue(stored.getIsTransfertServeur());
        assertEquals(1001, stored.getClefDemande());
        assertEquals("hasard1", stored.getClefHasard());
        // After a successful push, the demande's local log rows are deleted.
        assertEquals(0, session.getLogEcoMobileDao().count());
    }

    @Test
    public void pendingDemandeStaysPendingWhenTheServerAnswersWithAnErrorText() throws Exception {
        // A bare HttpServer on a free port answers every path with status 200 and an error text.
        // It shows that a 200 status alone does not count as a successful send.
        HttpServer refus = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refus.createContext("/", exchange -> {
            byte[] body = "Erreur : demande refusée".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refus.start();
        AppTestSupport.storeSettings(activity, refus.getAddress().getPort(), AppTestSupport.PASSWORD, 7, 7);
        Demande demande = AppTestSupport.storePendingDemande(activity, new byte[]{1, 2, 3, 4});
        boolean[] finished = {false};
        // The wait relies on the Volley queue's REQUEST_FINISHED event for any request, since no
        // LoadingTask listener is involved here.
        ECODMApplication.getInstance().getRequestQueue().addRequestEventListener(
                (request, event) -> finished[0] |= event == RequestQueue.RequestEvent.REQUEST_FINISHED);

        // The send is called directly, without LoadingTask and without Wi-Fi state being set.
        Utils.sendDemandeToServer(activity, false, Utils.getChauffeurConnecte(7));
        AppTestSupport.waitUntil(() -> finished[0]);
        refus.stop(0);

        session.clear();
        // Given the error text, the demande stays untransferred and its one log row is kept.
        assertFalse(session.getDemandeDao().load(demande.getId()).getIsTransfertServeur());
        assertEquals(1, session.getLogEcoMobileDao().count());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pullWritesDataAndDocumentsKeepingRowsOfTheSameDriver() throws Exception {
        AppTestSupport.storeSettings(activity, server.getPort(), AppTestSupport.PASSWORD, 7, 7);
        AppTestSupport.connectWifi(activity);
        // A local service with key 99 is added first. The server sends 2 services (see the
        // driver-change test), so a count of 3 afterwards means they were added beside it rather
        // than replacing it, because the keys 7 and 7 match.
        session.getServiceDemandeDao().insert(new ServiceDemande(null, 99, "Local"));
        runLoadingTask();

        assertEquals(2, session.getParamEcodmDao().count());
        assertEquals(3, session.getServiceDemandeDao().count());
        assertEquals(3, session.getTypeDemandeDao().count());
        assertEquals("Martin", session.getChauffeurDao().loadAll().get(0).getNom());
        List<Demande> demandes = session.getDemandeDao().loadAll();
        assertEquals(1, demandes.size());
        assertEquals(101, demandes.get(0).getClefDemande());
        assertEquals("Lyon", demandes.get(0).getVille());
        assertTrue(demandes.get(0).getIsTransfertServeur());
        List<DocDemande> docs = session.getDocDemandeDao().loadAll();
        assertEquals(1, docs.size());
        assertEquals("plan_101.png", docs.get(0).getNomFichier());
        assertEquals(101, docs.get(0).getClefDemande());
        // The document lands in docDemande under its final name, and no tmp_-prefixed copy is left
        // behind.
        assertTrue(new File(activity.getExternalFilesDir(null), "docDemande/plan_101.png").isFile());
        assertFalse(new File(activity.getExternalFilesDir(null), "docDemande/tmp_plan_101.png").exists());
    }

    @Test
    public void changedDriverWipesTablesFirstAndStoresItsKey() throws Exception {
        // Driver key 8 against previous key 7 marks a change of driver. The local service 99 is
        // wiped, leaving only the server's 2. Driver 8's data (Durand, demande 201) is pulled, and
        // 8 is stored as the new previous key.
        AppTestSupport.storeSettings(activity, server.getPort(), AppTestSupport.PASSWORD, 8, 7);
        AppTestSupport.connectWifi(activity);
        session.getServiceDemandeDao().insert(new ServiceDemande(null, 99, "Local"));
        runLoadingTask();

        assertEquals(2, session.getServiceDemandeDao().count());
        assertEquals("Durand", session.getChauffeurDao().loadAll().get(0).getNom());
        assertEquals(201, session.getDemandeDao().loadAll().get(0).getClefDemande());
        assertEquals(8, PreferenceManager.getDefaultSharedPreferences(activity).getInt("ancienClefChauffeur", 0));
    }
}
