/*
 * Shared helper that a remote fragment uses to wire its "working" and "notworking" buttons.
 * "working" scans the "pets" table for a row named after the fragment, deletes any match through
 * deleteFragment, inserts a fresh row through saveFragment and opens TempleteActivity.
 * "notworking" moves LgActivity's pager one page on. When the host name passed in is
 * "TempleteActivity", both buttons and text1 are hidden. Save and delete both store "0" in the
 * "Activity" preferences, which MainActivity reads at startup.
 */
package com.quasanor.insigniatvremote.remotecontrol;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.quasanor.insigniatvremote.R;

import java.util.StringTokenizer;

import database.DatabaseHelper;

public class RepeatedCode {

    String mActivity;
    private DatabaseHelper mDbHelper;
    SQLiteDatabase db;
    Cursor cursor;
    ClickListener clickListener;
    Fragment mFragment;
    View mView;
    int x = 0;
    Activity mGetActivity;
    LinearLayout mLinearLayout;
    String first;
    /**
     * ActivityName selects the layout mode in sameCode; activity supplies the context for the
     * database, preferences and intents.
     */
    public RepeatedCode(View view, String ActivityName, Fragment f, Activity activity) {
        mGetActivity = activity;
        mView = view;
        mActivity = ActivityName;
        mFragment = f;

    }
        /**
         * Opens a readable database and leaves db and cursor in fields; the caller must close
         * both, as the working click does after its loop.
         */
        public void dataBase(){
            mDbHelper = new DatabaseHelper(mGetActivity);
            db = mDbHelper.getReadableDatabase();

            String[] projection = {
                    "_id",
                    "name",
            };

            cursor = db.query(
                    "pets", projection, "_ID", null, null, null, null);

        }
    public void deleteFragment() {
        // Its own database and cursor: the save button's loop is still reading the fields.
        SQLiteDatabase db = new DatabaseHelper(mGetActivity).getWritableDatabase();
        // androidx Fragment.toString begins with the simple class name followed by "{", so the
        // first token matches getSimpleName: "InsigniaTV2{...}" gives "InsigniaTV2".
        String frag = mFragment.toString();
        StringTokenizer stringTokenizer = new StringTokenizer(frag, "{");
        first = stringTokenizer.nextToken().toString();



        String[] projection = {
                "_id",
                "name",
        };
        Cursor cursor = db.query(
                "pets", projection, "_ID", null, null, null, null);
        String selection = "name = ?";
        String[] selectionArgs = {first};
        // Deletes every row with this name, so duplicates are removed together.
        db.delete("pets", selection, selectionArgs);
        cursor.close();
        db.close();

        SharedPreferences.Editor editor = mGetActivity.getSharedPreferences("Activity", Context.MODE_PRIVATE).edit();
        editor.putString("", "0");
        editor.apply();
        // MainActivity starts here, so a repeated save launches it before the working click opens
        // TempleteActivity.
        Intent intent = new Intent(mGetActivity, MainActivity.class);
        mGetActivity.startActivity(intent);
    }
    public void sameCode(){
        if ("TempleteActivity".equals(mActivity)){
            mView.findViewById(R.id.notworking).setVisibility(View.GONE);
            mView.findViewById(R.id.working).setVisibility(View.GONE);
            mView.findViewById(R.id.text1).setVisibility(View.GONE);
        }
        else if ("LgActivity".equals(mActivity)){
        }

        mView.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataBase();
                // A row whose name equals the fragment's simple class name is deleted before the
                // new insert, so afterwards the name is stored exactly once.
                while(cursor.moveToNext()) {
                    String Name =  cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    first = mFragment.getClass().getSimpleName().toString();
                    if (Name.equals(first)) {
                        Toast.makeText(mGetActivity, "Already store: ", Toast.LENGTH_LONG).show();
                        deleteFragment();
                    }
                }
                cursor.close();
                db.close();


                // Runs only after the read cursor and database are closed.
                saveFragment();

                Intent intent = new Intent(mGetActivity, TempleteActivity.class);
                mGetActivity.startActivity(intent);


            }


        });



        // The cast requires the host to be LgActivity; on TempleteActivity this button is hidden
        // above.
        mView.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ((LgActivity) mGetActivity).setCurrentItem(1, true);
            }
        });

    }

    public void saveFragment() {
        mDbHelper = new DatabaseHelper(mGetActivity);
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        String[] projection = {
                "_id",
                "name",
        };
        Cursor cursor = db.query(
            "pets", projection, "_ID", null, null, null, null);
        ContentValues values = new ContentValues();

        String frag = mFragment.toString();
        StringTokenizer stringTokenizer = new StringTokenizer(frag, "{");
        first = stringTokenizer.nextToken().toString();
        Log.v("Haier1", "ID is: " + first);
        // The row stores only the fragment's simple class name; the table assigns _id.
        values.put("name", first);
        db.insert("pets", null, values);
        cursor.close();
        db.close();


        // The stored "0" makes MainActivity's next startup open TempleteActivity when rows exist.
        SharedPreferences.Editor editor = mGetActivity.getSharedPreferences("Activity", Context.MODE_PRIVATE).edit();
        editor.putString("", "0");
        editor.apply();

    }


}
