/*
 * Shows the runtime error log as an HTML table in a WebView. When the activity is started with a
 * non-blank ERROR_RUNTIME extra, the error is stamped with the current date and time,
 * HTML-escaped, and appended as two table rows to the log kept in SessionUserUtils. The page shows
 * the whole stored log whenever it is non-empty, replacing the single-error table built just
 * before it. With neither an error nor a stored log, a plain default message is shown.
 */
package com.brirelin.mobile.ecodm.vue;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brirelin.mobile.ecodm.R;
import com.brirelin.mobile.ecodm.utils.Parameters;
import com.brirelin.mobile.ecodm.utils.SessionUserUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ViewListLogActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Every step, including the superclass setup, sits inside the try, so any exception is
        // caught and logged here.
        try {
            super.onCreate(savedInstanceState);
            txtv_titre_activity.setText(getString(R.string.txt_log));
            View child = getLayoutInflater().inflate(R.layout.activity_view_list_log, null);
            mFrameLayout.addView(child);
            WebView webView = findViewById(R.id.WebViewContentLog);
            webView.setWebViewClient(new ViewListLogActivity.Callback());
            WebSettings webSettings = webView.getSettings();
            webSettings.setTextSize(WebSettings.TextSize.SMALLEST);
            webSettings.setBuiltInZoomControls(true);
            String content_log = "Aucune contenu du log à afficher";

            String errorRuntime = getIntent().getStringExtra("ERROR_RUNTIME");

            // An extra that holds only whitespace is ignored, the same as a missing one.
            if( (errorRuntime != null) && (!errorRuntime.trim().isEmpty())){
                // The pattern gives day/month/year, then the French "à", then 24-hour time with
                // seconds.
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy à HH:mm:ss");
                Date dateNow = new Date();
                String date = format.format(dateNow);

                // htmlEncode escapes characters such as < and &, so the error text is displayed as
                // text and not read as markup.
                String nouvelErreur = "<tr><td style='background-color:#D4F7EB;font-family: arial; font-style: bold; color: #FF1010;'>ERREUR ECOBM du: "
                        +date
                        +"</td></tr>"
                        +"<tr><td style='background-color:#EEFAF6;font-family: arial;'>"
                        +TextUtils.htmlEncode(errorRuntime)
                        +"</td></tr>";


                // The new entry goes at the end, so the stored log lists errors oldest first.
                SessionUserUtils.setLogContent(SessionUserUtils.getLogContent()+nouvelErreur);

                content_log = "<table style='border: 1px solid gray;'>" +
                        "<tr><td style='background-color:#D4F7EB;font-family: arial; font-style: bold; color: #FF1010;'>ERREUR ECOBM du: "
                        +date
                        +"</td></tr>";

                content_log += "<tr><td style='background-color:#EEFAF6;font-family: arial;'>"
                        +TextUtils.htmlEncode(errorRuntime)
                        +"</td></tr>";

                content_log += "</table>";

            }

            // When the stored log has content it replaces content_log, including the single-error
            // table just built, so each entry appears once.
            if(!SessionUserUtils.getLogContent().equals("")) {
                content_log = "<table style='border: 1px solid gray;'>"
                        +SessionUserUtils.getLogContent();
                content_log += "</table>";
            }

            String text = "<html><head><link rel='stylesheet' type='text/css' href='css/style.css'></head><body>"
                    + content_log + "</body></html>";

            webView.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", "");

        }catch (Exception e){
            Log.e(Parameters.TAG_ECODM, "error list log = "+e.getMessage());
            e.printStackTrace();
        }
    }

    private class Callback extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) { return (false);}
    }
}
