/*
 * Runs the whole app start once under Robolectric with native graphics. It starts the local
 * EcoServerStub and stores what a device would hold: settings, Wi-Fi state, a driver, a pending
 * demande and its photo. It then launches SplashActivity and follows its next-started intent into
 * the chosen screen. It prints that screen's texts, each table's row count, the stored demandes
 * and what the server received. It ends by drawing the screen's decor view into
 * target/start-screen.png and stopping the server.
 */
package com.brirelin.mobile.ecodm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirelin.mobile.ecodm.controllers.ECODMApplication;
import com.brirelin.mobile.ecodm.dao.DaoSession;
import com.brirelin.mobile.ecodm.dao.Demande;
import com.brirelin.mobile.ecodm.vue.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

import stubs.EcoServerStub;

/**
 * The host's part of a start (mvn -Pstart test): the stand-in server on 127.0.0.1, the settings and
 * data a driver's device holds, then the launcher as Android would start it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        EcoServerStub server = AppTestSupport.startServer();
        Activity device = Robolectric.buildActivity(Activity.class).setup().get();
        // The current and previous driver keys are both 7, so the start sees the same driver as
        // before.
        AppTestSupport.storeSettings(device, server.getPort(), AppTestSupport.PASSWORD, 7, 7);
        AppTestSupport.connectWifi(device);
        // Stored by an earlier sync and by the driver since: the driver, one demande with its log and photo.
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        // An empty 64x48 bitmap compressed to JPEG at quality 90 gives real image bytes for the
        // photo that the sync uploads.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        AppTestSupport.storePendingDemande(device, photo.toByteArray());
        // This is the application's own session, so the counts below read the rows the app itself
        // wrote.
        DaoSession session = ECODMApplication.getInstance().getDaoSession();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes only from onTaskFinished, so this waits for the LoadingTask. The
        // photo upload can still be running after that, hence the second wait on imagesRecues.
        AppTestSupport.waitUntil(splash::isFinishing);
        AppTestSupport.waitUntil(() -> !server.imagesRecues.isEmpty());
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The screen class is looked up by the name in the intent and built with that intent, so
        // it sees the same extras the app passed.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        AppTestSupport.waitUntil(() -> true);

        System.out.println("Screen opened: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
        System.out.println("Tables: CHAUFFEUR " + session.getChauffeurDao().count() + ", PARAM ECODM " + session.getParamEcodmDao().count()
                + ", SERVICE " + session.getServiceDemandeDao().count() + ", TYPE " + session.getTypeDemandeDao().count()
                + ", DEMANDE " + session.getDemandeDao().count() + ", DOC DEMANDE " + session.getDocDemandeDao().count()
                + ", LOG " + session.getLogEcoMobileDao().count());
        // Clearing the session's identity cache makes loadAll read the rows back from the
        // database, not cached entities that the sync may have changed.
        session.clear();
        for (Demande d : session.getDemandeDao().loadAll()) {
            System.out.println("  demande " + d.getClefDemande() + " transférée=" + d.getIsTransfertServeur() + " " + d.getCommentaire());
        }
        System.out.println("Server received: demandes " + server.demandesRecues + ", logs " + server.logsRecus.size()
                + ", images " + server.imagesRecues.keySet());

        View decor = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; native graphics mode is what makes draw
        // put real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/start-screen.png");
        server.stop();
    }

    /**
     * Walks the view tree depth-first and prints the text of every shown TextView, subclasses such
     * as buttons included. Children of a hidden group also fail isShown, so they print nothing.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
