/*
 * Checks how DemandeAdapter fills a row for three demandes that differ only in postal code,
 * chantier number and files. Demande 101 has a postal code, a thumbnail under its hasard folder
 * and a document row. It shows the commune and address lines and a photo strip of two items. The
 * other two have no postal code and show the detenteur line instead: "Aucun" when the chantier
 * number is empty, the number itself otherwise.
 */
package com.brirelin.mobile.ecodm.customView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecodm.controllers.ECODMApplication;
import com.brirelin.mobile.ecodm.dao.Demande;
import com.brirelin.mobile.ecodm.dao.DocDemande;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/** The demande list rows. */
@RunWith(RobolectricTestRunner.class)
public class DemandeAdapterTest {

    /**
     * Every detail is fixed except the key, hasard, postal code and chantier number. The arguments
     * are positional in the Demande constructor's order, ending with a 0 timestamp.
     */
    private static Demande demande(int clef, String hasard, String codePostal, String numChantier) {
        return new Demande(null, clef, hasard, true, 10, "Bac cassé", "2026-12-15", "08:30", "Couvercle", "", "", 1, "Ouverte",
                0, numChantier, 2, "Maintenance", 0, "", 1, codePostal, "Lyon", "12 rue Paul Bert", 0L);
    }

    @Test
    public void rowsShowCommuneOrDetenteurDetailsAndTheImageStrip() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File files = activity.getExternalFilesDir(null);
        // The test expects two strip items for demande 101, which has this one empty thumb file
        // and one DocDemande row for key 101. h2 and h3 have no folder, and their strip is
        // expected hidden.
        new File(files, "h1/thumb").mkdirs();
        new File(files, "h1/thumb/photo.jpg").createNewFile();
        ECODMApplication.getInstance().getDaoSession().getDocDemandeDao().insert(new DocDemande(null, 101, 1, "plan_101.png", "plan.png"));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        DemandeAdapter adapter = new DemandeAdapter(activity,
                Arrays.asList(demande(101, "h1", "69003", ""), demande(102, "h2", "", ""), demande(103, "h3", "", "CH-5")));
        list.setAdapter(adapter);

        // createViewHolder and bindViewHolder are called directly, so no layout pass of the
        // RecyclerView is needed to get bound rows.
        DemandeViewHolder first = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(first, 0);
        assertEquals(View.VISIBLE, first.detailCommune.getVisibility());
        assertEquals(View.GONE, first.detailDetenteur.getVisibility());
        assertEquals("Lyon (69003)", first.detailCommune.getText().toString());
        assertEquals("Maintenance", first.detailService.getText().toString());
        assertEquals("Bac cassé", first.detailTypeDemande.getText().toString());
        assertEquals("2026-12-15 08:30", first.detailDate.getText().toString());
        assertEquals("Couvercle", first.detailCommentaire.getText().toString());
        // The address line joins street, postal code and town: "12 rue Paul Bert", "69003",
        // "Lyon".
        assertEquals("12 rue Paul Bert 69003 Lyon", first.detailAdresse.getText().toString());
        assertEquals(View.VISIBLE, first.photoRecyclerView.getVisibility());
        assertEquals(2, first.photoRecyclerView.getAdapter().getItemCount());

        DemandeViewHolder second = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(second, 1);
        assertEquals(View.GONE, second.detailCommune.getVisibility());
        assertEquals("Aucun", second.detailDetenteur.getText().toString());
        assertEquals(View.GONE, second.photoRecyclerView.getVisibility());
        // The same holder is rebound to demande 103, so this also checks that binding overwrites
        // the text left by demande 102.
        adapter.bindViewHolder(second, 2);
        assertEquals("CH-5", second.detailDetenteur.getText().toString());
    }
}
