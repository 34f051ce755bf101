/*
 * Keeps two lists: the full brand list and the shown one, which start as the same object. The
 * Filter from getFilter builds a new shown list off the UI thread, then swaps it in and refreshes
 * on the UI thread. Binding, item count and getBrand all read the shown list, so a tapped position
 * must be turned into a brand through getBrand, not through the full list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.insigniatvremote.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The IR brand list. Its filter keeps the brands whose name contains the query, ignoring case;
 * positions, and getBrand, refer to the filtered list.
 */
public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.Holder> implements Filterable {
    private final Context context;
    private final ArrayList<String> brands;
    /**
     * Not final because each filter result replaces it; until the first filter it is the full list
     * itself.
     */
    private ArrayList<String> shown;

    public BrandAdapter(Context context, ArrayList<String> brands) {
        this.context = context;
        this.brands = brands;
        this.shown = brands;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.brand_name);
        }
    }

    public String getBrand(int position) {
        return shown.get(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(shown.get(position));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // A null or blank query becomes "", which every name contains, so all brands
                // return in their original order. " SON " becomes "son" and matches "Sony".
                String q = query == null ? "" : query.toString().trim().toLowerCase(Locale.ROOT);
                ArrayList<String> found = new ArrayList<>();
                // Always matches against the full list, never the shown one, so a shorter query
                // widens the results again.
                for (String brand : brands) {
                    if (brand.toLowerCase(Locale.ROOT).contains(q)) {
                        found.add(brand);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // values is always the ArrayList that performFiltering built.
                shown = (ArrayList<String>) results.values;
                // The whole list is refreshed because filtering can add, drop or reorder any rows.
                notifyDataSetChanged();
            }
        };
    }
}
