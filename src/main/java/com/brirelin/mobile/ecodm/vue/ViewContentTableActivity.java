/*
 * Shows the rows of one local database table, chosen by the TABLE_NAME extra, as an HTML table
 * inside a WebView. onCreate reads the name and calls getContentTable. That method calls
 * getInfosTable, which runs the query and stores both the cursor and the column names in fields,
 * then reads the cursor back through getValuesFromDB, so getInfosTable must run first. Only three
 * exact names are recognised; any other name leaves the cursor null and the column list empty,
 * which gives a page with an empty header row and no data. At most 100 rows are shown, highest id
 * first.
 */
package com.brirelin.mobile.ecodm.vue;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brirelin.mobile.ecodm.R;
import com.brirelin.mobile.ecodm.controllers.ECODMApplication;
import com.brirelin.mobile.ecodm.customView.CustomFontProgressDialog;
import com.brirelin.mobile.ecodm.customView.CustomFontTextView;
import com.brirelin.mobile.ecodm.dao.ChauffeurDao;
import com.brirelin.mobile.ecodm.dao.DemandeDao;
import com.brirelin.mobile.ecodm.dao.ParamEcodmDao;

public class ViewContentTableActivity extends BaseActivity{

    private WebView webView;
    private CustomFontTextView cftv_intituletable;
    private CustomFontProgressDialog dialog;
    /**
     * Set by getInfosTable and read back through getValuesFromDB; it stays null when the table
     * name matches none of the known tables, and getContentTable closes it after reading.
     */
    private Cursor cursorTable;

    /**
     * Column names of the chosen table, in the same order as the queried columns, so index k here
     * labels cursor.getString(k); it starts empty so that both loops run zero times for an unknown
     * name.
     */
    private String[] listChamps = new String[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        txtv_titre_activity.setText(getString(R.string.txt_tables));

        View child = getLayoutInflater().inflate(R.layout.layout_details_table, null);
        mFrameLayout.addView(child);

        String nomTable = getIntent().getStringExtra("TABLE_NAME");

        cftv_intituletable=findViewById(R.id.txtNomTable);
        cftv_intituletable.setText(nomTable);

        webView = findViewById(R.id.WebViewContentTable);
        // Callback returns false, so links are loaded inside this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new ViewContentTableActivity.Callback());
        WebSettings webSettings = webView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.SMALLEST);
        webSettings.setBuiltInZoomControls(true);

        // The dialog cannot be cancelled and is shown and dismissed on the main thread around the
        // synchronous query and HTML build below.
        dialog = CustomFontProgressDialog.show(this,
                "Chargement de la base de donnée", "Veuillez patienter...", false,
                false, null);

        Log.e("ViewContent","ViewContent");
        String textTable = getContentTable(getIntent().getStringExtra("TABLE_NAME"));

        // The asset base URL lets the relative css/style.css link in the page resolve against the
        // app's assets folder.
        webView.loadDataWithBaseURL("file:///android_asset/", textTable, "text/html", "UTF-8", "");
        dialog.dismiss();
    }

    /**
     * Builds the whole page: a header row of column names, one row per cursor row with alternating
     * backgrounds, and a body that loads the asset stylesheet; null column values become empty
     * cells.
     */
    private String getContentTable (String nomTable){

        String content_table ="";
        String content = "";

        Log.e("ViewContent", "getContentTable");
        getInfosTable(nomTable);

        String header_content_table="";
        header_content_table+="<tr style='background-color:#D4F7EB;font-family: arial;'>";
        for (int j = 0; j<listChamps.length ; j++){
            header_content_table+="<td>&nbsp;<strong>" + listChamps[j]+"</strong>&nbsp;</td>";
        }
        header_content_table+="</td>";

        content_table="<table border='0' cellpadding='0' cellspacing='0' borderColor='gray'>"+header_content_table;
        Cursor cursor = getValuesFromDB();
        boolean moveNext = false;
        if (cursor!= null){
            moveNext = cursor.moveToFirst();
        }

        // moveNext stays false when the cursor is null or has no rows, so no data rows are
        // written.
        if (moveNext) {
            int compt = 0;
            String style="";
            do {

                // Rows 0, 2, 4 and so on get the lighter #EEFAF6 background, and odd rows get the
                // #D4F7EB colour also used by the header, which gives a striped table.
                if ( (compt%2) == 0 ){
                    style=" style='background-color:#EEFAF6;font-family: arial;'";
                }else{
                    style=" style='background-color:#D4F7EB;font-family: arial;'";
                }

                content+="<tr "+style+">";
                for (int k = 0; k<listChamps.length ; k++){
                    String val = "";
                    if (cursor.getString(k) != null){
                        val = cursor.getString(k);
                    }
                    // masque l'avant-dernière colonne de la table des chauffeurs
                    if (nomTable.equals("CHAUFFEUR") && (k == listChamps.length -2)){
                        // Each word character (letter, digit or underscore) becomes an asterisk
                        // and other characters stay, so a value like AB-12 is shown as **-**.
                        content+="<td>"+val.replaceAll("\\w","*")+"</td>";
                    }else{
                        content+="<td>"+val+"</td>";
                    }
                }
                content+="</tr>";
                compt++;
            } while (cursor.moveToNext());

        }
        if (cursor != null) {
            // The cursor is read once per page build, so it is closed here.
            cursor.close();
        }
        content_table+=content;
        content_table+="</table>";

        content_table = "<html><head><link rel='stylesheet' type='text/css' href='css/style.css'></head><body>"
                + "<p>Listes des données</p>"
                + content_table + "</body></html>";

        return content_table;
    }

    /**
     * Picks the query by an exact, case-sensitive name match. Each branch selects every DAO column
     * of its table with no filter, orders by the id column descending with LOCALIZED collation,
     * limits the result to 100 rows, and stores the same column list in listChamps. A null name
     * leaves both fields unchanged.
     */
    private void getInfosTable (String nomTable){

        if (nomTable!=null){

            if(nomTable.equals("CHAUFFEUR")){
                String orderBy = ChauffeurDao.Properties.Id.columnName+ " COLLATE LOCALIZED DESC";
                cursorTable = ECODMApplication.getInstance().getDb().query(
                        ECODMApplication.getInstance().getDaoSession().getChauffeurDao().getTablename(),
                        ECODMApplication.getInstance().getDaoSession().getChauffeurDao().getAllColumns(),
                        null, null, null, null,
                        orderBy,
                        "100");
                listChamps = ECODMApplication.getInstance().getDaoSession().getChauffeurDao().getAllColumns();
            }

            if(nomTable.equals("PARAM ECODM")){
                String orderBy = ParamEcodmDao.Properties.Id.columnName+ " COLLATE LOCALIZED DESC";
                cursorTable = ECODMApplication.getInstance().getDb().query(
                        ECODMApplication.getInstance().getDaoSession().getParamEcodmDao().getTablename(),
                        ECODMApplication.getInstance().getDaoSession().getParamEcodmDao().getAllColumns(),
                        null, null, null, null,
                        orderBy,
                        "100");
                listChamps = ECODMApplication.getInstance().getDaoSession().getParamEcodmDao().getAllColumns();
            }

            if(nomTable.equals("DEMANDE")){
                String orderBy = DemandeDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                cursorTable = ECODMApplication.getInstance().getDb().query(
                        ECODMApplication.getInstance().getDaoSession().getDemandeDao().getTablename(),
                        ECODMApplication.getInstance().getDaoSession().getDemandeDao().getAllColumns(),
                        null, null, null, null,
                        orderBy,
                        "100");
                listChamps = ECODMApplication.getInstance().getDaoSession().getDemandeDao().getAllColumns();
            }

        }
    }

    /**
     * Returns the cursor stored by getInfosTable, which is null until that method has matched a
     * table name.
     */
    private Cursor getValuesFromDB () {
        return cursorTable;
    }

    private class Callback extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) { return (false);}
    }

}
