/*
 * Binds each AppItem's title to a tile inflated from item_app. The tile's height is set only once,
 * when its holder is created, from the grid's current width. The list is held by reference, not
 * copied, so the adapter must be notified after the caller changes it.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.insigniatvremote.R;

import java.util.ArrayList;

import models.AppItem;

/**
 * The apps grid: one square tile per app, its width shared out by the span count.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.Holder> {
    private final ArrayList<AppItem> items;
    private final GridLayoutManager layoutManager;
    private final int spanCount;

    public AppsAdapter(ArrayList<AppItem> items, GridLayoutManager layoutManager, int spanCount) {
        this.items = items;
        this.layoutManager = layoutManager;
        this.spanCount = spanCount;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.app_title);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
        // Sizes the tile from the grid's measured width: a 1080-pixel grid with spanCount 3 gives
        // 360-pixel tiles. spanCount must be above zero, or the division throws
        // ArithmeticException.
        int side = layoutManager.getWidth() / spanCount;
        // Before the grid is measured its width is 0, so the tile keeps its inflated height. Bound
        // holders are never resized later.
        if (side > 0) {
            view.getLayoutParams().height = side;
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.title.setText(items.get(position).title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
