/*
 * Stores the helper as a tag on its RecyclerView, so later attachTo calls return it. It gives each
 * row view one shared click listener as the row is attached to the window. A click maps the tapped
 * view back to its ViewHolder and reports its adapter position to the current listener.
 */
package app.control;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.insigniatvremote.R;

/**
 * Item clicks for a RecyclerView: attachTo gives the helper of a list (one per list), whose
 * listener is told the adapter position of the row tapped.
 */
public class RecyclerHelper {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener listener;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
            // Clicks before a listener is set are ignored. The position can be
            // RecyclerView.NO_POSITION (-1) while the adapter is updating.
            if (listener != null && holder != null) {
                listener.onItemClick(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private RecyclerHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The tag must be set before any listener is added, so that attachTo finds this helper and
        // never builds a second one.
        recyclerView.setTag(R.id.recycler_helper, this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Replaces any click listener the adapter set on the row's root view.
                view.setOnClickListener(clickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    public static RecyclerHelper attachTo(RecyclerView recyclerView) {
        RecyclerHelper helper = (RecyclerHelper) recyclerView.getTag(R.id.recycler_helper);
        // A second attachTo returns the tagged helper, so its listener set by
        // setOnItemClickListener is replaced, not doubled.
        return helper != null ? helper : new RecyclerHelper(recyclerView);
    }

    public RecyclerHelper setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
