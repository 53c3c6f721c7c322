/*
 * Shows the splash layout and starts a LoadingTask at once. When the task calls back through
 * onTaskFinished, it opens either the incompatible-version screen or the table list. It then
 * finishes itself, so Back does not return to it.
 */
package com.brirelin.mobile.ecodm.vue;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brirelin.mobile.ecodm.R;
import com.brirelin.mobile.ecodm.controllers.LoadingTask;
import com.brirelin.mobile.ecodm.utils.SessionUserUtils;

/**
 * Ecran de démarrage : lance la synchronisation, puis ouvre l'écran suivant
 */
public class SplashActivity extends AppCompatActivity implements LoadingTask.LoadingTaskFinishedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new LoadingTask(this, this).execute();
    }

    @Override
    public void onTaskFinished() {
        // The flag is read from SessionUserUtils only after the task ends; true opens
        // ViewIncompatibleVersionActivity.
        Class<?> next = SessionUserUtils.isIncompatibleVersion() ? ViewIncompatibleVersionActivity.class : ViewListTableActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }
}
