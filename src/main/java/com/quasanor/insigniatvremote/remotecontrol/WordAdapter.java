/*
 * getView reuses a recycled row when the list offers one and inflates the given layout otherwise,
 * then fills both views again, so that layout must hold views with the ids image and name.
 */
package com.quasanor.insigniatvremote.remotecontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasanor.insigniatvremote.R;

import java.util.ArrayList;

/**
 * Shows the launcher's entries, each in a row of the given layout with its icon and label.
 */
public class WordAdapter extends ArrayAdapter<Word> {
    private final int mLayout;

    public WordAdapter(Context context, ArrayList<Word> words, int layout) {
        // The superclass gets resource 0 because getView inflates mLayout itself.
        super(context, 0, words);
        mLayout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A null convertView means the list has no recycled row to reuse.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(mLayout, parent, false);
        }
        Word word = getItem(position);
        ((ImageView) row.findViewById(R.id.image)).setImageResource(word.getmImageResourceId());
        ((TextView) row.findViewById(R.id.name)).setText(word.getmText());
        return row;
    }
}
