/*
 * Lists rows of the "pets" table, showing each row's name next to a delete icon; deleting removes
 * that row by _id and swaps in a fresh cursor over all remaining rows.
 */
package com.quasanor.insigniatvremote.remotecontrol;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasanor.insigniatvremote.R;

import database.DatabaseHelper;

public class PetCursorAdapter extends CursorAdapter {

    public PetCursorAdapter(Context context, Cursor c) {
        // Flags 0 turns off auto-requery, so the list refreshes only through changeCursor in the
        // delete handler.
        super(context, c, 0);
    }



    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.list_view, parent, false);
    }
    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        TextView name_text = view.findViewById(R.id.name);
        ImageView delete = view.findViewById(R.id.image);
        String name = cursor.getString(cursor.getColumnIndex("name"));
        // The shared cursor moves while other rows bind, so its position is saved now and restored
        // in the click before _id is read.
        final int position = cursor.getPosition();
        name_text.setText(name);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDataSetChanged();

                DatabaseHelper dbHelper = new DatabaseHelper(context);
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                cursor.moveToPosition(position);
                Log.w("getPos", String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("_id"))));
                String selection = "_ID = ?";
                String[] selectionArgs = {cursor.getString(cursor.getColumnIndexOrThrow("_id"))};
                // Deletes by _id, then lists the rows left.
                db.delete("pets", selection, selectionArgs);
                // changeCursor closes the old cursor and redraws the list from the new one.
                changeCursor(db.query("pets", new String[]{"_id", "name"}, null, null, null, null, null));


                notifyDataSetChanged();
            }
        });
    }

}
