/*
 * Inflates the shared activity_base layout and keeps its title text view and its frame layout in
 * protected fields for subclasses to fill. Both fields stay null until this onCreate has run.
 */
package com.brirelin.mobile.ecodm.vue;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.brirelin.mobile.ecodm.R;
import com.brirelin.mobile.ecodm.customView.CustomFontTextView;

/**
 * Ecran commun : un titre et un FrameLayout dans lequel chaque écran ajoute son contenu
 */
public class BaseActivity extends AppCompatActivity {

    protected CustomFontTextView txtv_titre_activity;
    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        // These lookups must follow setContentView, or findViewById finds nothing in the window
        // and returns null.
        txtv_titre_activity = findViewById(R.id.txtTitreActivity);
        mFrameLayout = findViewById(R.id.frameLayout);
    }
}
