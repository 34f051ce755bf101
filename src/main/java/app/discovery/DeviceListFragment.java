package app.discovery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.insigniatvremote.R;
import com.quasanor.insigniatvremote.activities.FireTVTutorialActivity;
import com.quasanor.insigniatvremote.activities.IRSearchActivity;

import java.util.ArrayList;

import app.control.ConnectionManager;
import app.control.PrefsHelper;
import app.control.RecyclerHelper;
import app.control.RemoteSocketClient;
import app.control.SamsungRemoteConnection;
import app.control.TvDeviceManager;
import device.TvDevice;

/**
 * The device search: lists the TVs that discovery finds (name and kind). Picking one makes it
 * the connected TV and opens the remote; the IR remote button opens the IR brand list, after
 * which (its "CLOSE_SEARCH") the remote opens in IR mode.
 */
public class DeviceListFragment extends Fragment {

    private final ArrayList<TvDevice> devices = new ArrayList<>();
    private final DeviceAdapter adapter = new DeviceAdapter();

    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            openRemote(false);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life: the IR brand list sends it while it covers this screen.
        getActivity().registerReceiver(closeReceiver, new IntentFilter("CLOSE_SEARCH"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_list, container, false);

        RecyclerView list = (RecyclerView) view.findViewById(R.id.device_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        RecyclerHelper.attachTo(list).setOnItemClickListener(new RecyclerHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {
                if (position >= 0 && position < devices.size())
                    pick(devices.get(position));
            }
        });

        view.findViewById(R.id.btn_ir_remote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IRSearchActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(closeReceiver);
    }

    /** Shows the TVs found so far. */
    void showDevices(ArrayList<TvDevice> found) {
        devices.clear();
        devices.addAll(found);
        adapter.notifyDataSetChanged();
    }

    /**
     * Makes the TV the connected one, paired (so the remote sets its menu) and out of IR mode,
     * opens the connection its keys go through, and opens the remote.
     */
    void pick(TvDevice device) {
        Context context = getActivity();
        TvDeviceManager manager = TvDeviceManager.getInstance(context);
        device.connect();
        manager.setDevice(device);
        manager.launchPending = false;
        manager.paired = true;
        PrefsHelper.getInstance(context).putBoolean("lastModeIR", false);
        PrefsHelper.getInstance(context).putBoolean("connectedToDevice", true);

        String ip = device.getIpAddress();
        if (manager.isSamsungTv()) {
            if (device.usesLegacySocket())
                RemoteSocketClient.getInstance().connect(ip);
            else
                SamsungRemoteConnection.getInstance().connect(context, device.getFriendlyName(), ip);
        } else if (manager.isFireTv() || manager.isAndroidTv()) {
            ConnectionManager.getInstance(context).connect(ip);
        }

        // A Fire TV takes commands only once its network debugging is on: the tutorial shows how.
        openRemote(manager.isFireTv());
    }

    /**
     * Brings the remote forward (the one that opened this search, or a new one) and closes the
     * search, so the way back never leads here again.
     */
    private void openRemote(boolean withFireTvTutorial) {
        Intent remote = new Intent(getActivity(), com.quasanor.insigniatvremote.activities.MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (withFireTvTutorial)
            getActivity().startActivities(new Intent[] {remote, new Intent(getActivity(), FireTVTutorialActivity.class)});
        else
            startActivity(remote);
        getActivity().finish();
    }

    private class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView kind;

            Holder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.device_name);
                kind = (TextView) view.findViewById(R.id.device_kind);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.name.setText(devices.get(position).getFriendlyName());
            holder.kind.setText(devices.get(position).getServiceId());
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }
    }
}
