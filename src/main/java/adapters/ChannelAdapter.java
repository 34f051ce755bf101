/*
 * Binds each ChannelItem to an icon view inflated from item_channel. The channel id is set as the
 * view's content description, and Glide fetches the image. The connected device's address is read
 * from TvDeviceManager on each bind, so icons follow whichever device is connected when a row is
 * shown.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasanor.insigniatvremote.R;

import java.util.ArrayList;

import app.control.TvDeviceManager;
import models.ChannelItem;

/**
 * The Roku channels grid: each channel shows its icon, which the Roku serves at
 * /query/icon/{id} on its control port.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.Holder> {
    private final Activity activity;
    private final ArrayList<ChannelItem> channels;

    public ChannelAdapter(Activity activity, ArrayList<ChannelItem> channels) {
        this.activity = activity;
        this.channels = channels;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.channel_icon);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String id = channels.get(position).id;
        // The id is set even when no image can be loaded.
        holder.icon.setContentDescription(id);
        // With no device connected, no image request is made for this row.
        if (TvDeviceManager.getInstance(activity).getDevice() != null) {
            String ip = TvDeviceManager.getInstance(activity).getDevice().getIpAddress();
            Glide.with(activity).load("http://" + ip + ":8060/query/icon/" + id)
                    .into(holder.icon);
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }
}
