/*
 * onCreate queries the saved remotes once and gives that cursor to the list, and a tap turns the
 * tapped row's stored name into a fragment class, built by reflection and placed in the container.
 */
package com.quasanor.insigniatvremote.remotecontrol;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quasanor.insigniatvremote.R;

import database.DatabaseHelper;

/**
 * The saved remotes: lists the rows of "pets" with PetCursorAdapter (whose delete icon removes a
 * row); a tap opens that remote page over the list, where RepeatedCode hides its working / not
 * working buttons.
 */
public class TempleteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_templete);
        // No selection or ordering is given, so every row comes back in the database's own order;
        // the _id column is needed because cursor adapters require it.
        Cursor cursor = new DatabaseHelper(this).getReadableDatabase().query(
                "pets", new String[]{"_id", "name"}, null, null, null, null, null);
        ListView listView = findViewById(R.id.list);
        listView.setEmptyView(findViewById(R.id.empty));
        listView.setAdapter(new PetCursorAdapter(this, cursor));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For a cursor-backed list, the item is the adapter's cursor already moved to the
                // tapped row.
                Cursor row = (Cursor) parent.getItemAtPosition(position);
                // The name is joined to RemotePage's package, e.g. "InsigniaTV1" becomes
                // com.quasanor.insigniatvremote.remotecontrol.InsigniaTV1; a name with no public
                // no-argument Fragment class there makes instantiate throw.
                Fragment page = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(),
                        RemotePage.class.getPackage().getName() + "." + row.getString(row.getColumnIndexOrThrow("name")));
                // Added to the back stack, so Back removes the page and returns to the list.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, page)
                        .addToBackStack(null).commit();
            }
        });
    }
}
