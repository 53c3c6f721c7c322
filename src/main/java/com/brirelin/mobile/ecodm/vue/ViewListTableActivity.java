/*
 * Lists the table names from Parameters.LIST_TABLES and opens ViewContentTableActivity for the one
 * the user taps.
 */
package com.brirelin.mobile.ecodm.vue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brirelin.mobile.ecodm.R;
import com.brirelin.mobile.ecodm.utils.Parameters;

public class ViewListTableActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView listTable;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        txtv_titre_activity.setText(getString(R.string.txt_tables));
        View child = getLayoutInflater().inflate(R.layout.activity_view_list_table, null);
        mFrameLayout.addView(child);

        listTable = findViewById(R.id.listTables);

        // Each row uses layout_table_list_item, with the name placed in its list_content text
        // view.
        listTable.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_table_list_item, R.id.list_content, Parameters.LIST_TABLES));

        listTable.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {


        Intent intent = new Intent(this, ViewContentTableActivity.class);
        // position indexes LIST_TABLES directly because the adapter shows that same array in
        // order. The name is trimmed because ViewContentTableActivity matches it by exact string
        // equality.
        intent.putExtra("TABLE_NAME", Parameters.LIST_TABLES[position].trim());
        startActivity(intent);

    }
}
