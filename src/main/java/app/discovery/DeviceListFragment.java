package app.discovery;

import android.app.Activity;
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
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.control.ConnectionManager;
import app.control.PrefsHelper;
import app.control.RecyclerHelper;
import app.control.RemoteSocketClient;
import app.control.SamsungRemoteConnection;
import app.control.TvDeviceManager;
import app.discovery.rpc.Device;
import app.discovery.rpc.DeviceServiceList;
import app.discovery.rpc.DiscoveryCallback;
import app.discovery.rpc.DiscoveryClient;
import app.discovery.rpc.RegistrarCallback;
import app.discovery.rpc.SearchCriteria;
import device.CastMediaPlayer;
import device.TvDevice;
import lg.connectsdk.service.capability.MediaPlayer;
import org.apache.thrift.TException;
import runtime.AppRuntime;

/**
 * The device search: starts the registrar's discovery (a search by every explorer) and lists the
 * TVs it knows (name and kind), again each time it adds or removes a service. Picking one makes it
 * the connected TV and opens the remote; the IR remote button opens the IR brand list, after
 * which (its "CLOSE_SEARCH") the remote opens in IR mode.
 */
public class DeviceListFragment extends Fragment {

    // The kinds of TV that the explorers find and the remote can work.
    private static final List<String> KINDS = Arrays.asList("roku", "samsungtv", "firetv", "androidtv");

    /**
     * Read and written only on the UI thread. The discovery thread builds a new list and hands it
     * over through runOnUiThread.
     */
    private final ArrayList<TvDevice> devices = new ArrayList<>();
    private final DeviceAdapter adapter = new DeviceAdapter();

    // The registrar's client is used from this one thread.
    private final ExecutorService discovery = Executors.newSingleThreadExecutor();
    /**
     * client and callback are set and read only on the discovery thread, so they need no locking.
     */
    private DiscoveryClient client;
    private RegistrarCallback callback;

    /**
     * Each added or removed service reloads the whole list rather than patching it. The end of a
     * search changes nothing shown.
     */
    private final DiscoveryCallback.Client listener = new DiscoveryCallback.Client() {
        @Override
        public void onServiceAdded(Device device, SearchCriteria service, String explorerId) {
            refresh();
        }

        @Override
        public void onServiceRemoved(Device device, SearchCriteria service, String explorerId) {
            refresh();
        }

        @Override
        public void onDiscoveryEnded(String explorerId) {
        }

        @Override
        public void onDiscoverableComplete(String explorerId) {
        }
    };

    /**
     * The IR path passes false: choosing an IR brand never shows the Fire TV tutorial.
     */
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

        // The application context, not the activity, goes to the runtime, because the task may run
        // after the activity is gone.
        final Context context = getActivity().getApplicationContext();
        discovery.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AppRuntime runtime = AppRuntime.start(context);
                    client = runtime.connect();
                    callback = runtime.addListener(listener);
                    client.search(null, null);
                } catch (TException e) {
                    // A failure here leaves client null, so every later refresh returns without
                    // listing anything.
                    e.printStackTrace();
                }
            }
        });
        // Queued behind the start-up task on the same single thread, so it runs after client is
        // set. It lists what the registrar already knows.
        refresh();
    }

    /** Lists the TVs the registrar knows now. */
    private void refresh() {
        discovery.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<TvDevice> found = new ArrayList<>();
                try {
                    // client is still null when start-up failed.
                    if (client == null)
                        return;
                    for (DeviceServiceList listed : client.getAllServices()) {
                        for (SearchCriteria service : listed.services) {
                            // Only services whose id is one of KINDS are listed. A device with
                            // several matching services appears once for each of them.
                            if (KINDS.contains(service.id))
                                found.add(new TvDevice(listed.device, service));
                        }
                    }
                } catch (TException e) {
                    // A failed query keeps the list shown before.
                    return;
                }
                final Activity activity = getActivity();
                // The fragment may have left its activity by the time the query returns. The
                // result is then dropped.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDevices(found);
                        }
                    });
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_list, container, false);

        RecyclerView list = view.findViewById(R.id.device_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        RecyclerHelper.attachTo(list).setOnItemClickListener(new RecyclerHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {
                // A position outside the list can arrive, for example from a click while the list
                // changes. Such clicks are ignored.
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
        // Matches the registration in onCreate.
        getActivity().unregisterReceiver(closeReceiver);
        // Removal runs on the discovery thread, queued behind any pending refresh. shutdown()
        // still runs tasks already queued but accepts no new ones.
        discovery.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (client != null && callback != null) {
                        client.removeRegistrarListener(callback);
                        client.deregisterCallback(callback);
                    }
                } catch (TException e) {
                    // The registrar is gone already.
                }
            }
        });
        discovery.shutdown();
    }

    /** Shows the TVs found so far. */
    private void showDevices(ArrayList<TvDevice> found) {
        devices.clear();
        devices.addAll(found);
        adapter.notifyDataSetChanged();
    }

    /**
     * Makes the TV the connected one, paired (so the remote sets its menu) and out of IR mode,
     * opens the connection its keys go through, gives an Android TV its media player, and opens
     * the remote.
     */
    void pick(TvDevice device) {
        // Runs on the UI thread from a list click.
        Context context = getActivity();
        TvDeviceManager manager = TvDeviceManager.getInstance(context);
        device.connect();
        manager.setDevice(device);
        manager.launchPending = false;
        manager.paired = true;
        PrefsHelper.getInstance(context).putBoolean("lastModeIR", false);
        PrefsHelper.getInstance(context).putBoolean("connectedToDevice", true);

        String ip = device.getIpAddress();
        // A Samsung TV takes one of two connections, chosen by the device. A Roku opens no
        // connection here.
        if (manager.isSamsungTv()) {
            if (device.usesLegacySocket())
                RemoteSocketClient.getInstance().connect(ip);
            else
                SamsungRemoteConnection.getInstance().connect(context, device.getFriendlyName(), ip);
        } else if (manager.isFireTv() || manager.isAndroidTv()) {
            // A connection to a TV picked before is closed first: connect() keeps a ready one.
            ConnectionManager.getInstance(context).close();
            ConnectionManager.getInstance(context).connect(ip);
        }
        // An Android TV plays the phone's media through its cast receiver.
        if (manager.isAndroidTv())
            device.addCapability(MediaPlayer.class, new CastMediaPlayer(context, device), CastMediaPlayer.CAPABILITIES);

        // A Fire TV takes commands only once its network debugging is on: the tutorial shows how.
        openRemote(manager.isFireTv());
    }

    /**
     * Brings the remote forward (the one that opened this search, or a new one) and closes the
     * search, so the way back never leads here again.
     */
    private void openRemote(boolean withFireTvTutorial) {
        // CLEAR_TOP with SINGLE_TOP reuses a remote already in the task: the activities above it
        // are finished and it gets onNewIntent rather than a new instance.
        Intent remote = new Intent(getActivity(), com.quasanor.insigniatvremote.activities.MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The tutorial is started on top of the remote, so leaving the tutorial lands on the
        // remote.
        if (withFireTvTutorial)
            getActivity().startActivities(new Intent[] {remote, new Intent(getActivity(), FireTVTutorialActivity.class)});
        else
            startActivity(remote);
        // The search is finished on both paths, including when the IR brand list's broadcast gets
        // here.
        getActivity().finish();
    }

    /**
     * Reads devices directly, so every change must be announced to it, as showDevices does.
     */
    private class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView kind;

            Holder(View view) {
                super(view);
                name = view.findViewById(R.id.device_name);
                kind = view.findViewById(R.id.device_kind);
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
            // The kind shown is the service id, for example "roku".
            holder.kind.setText(devices.get(position).getServiceId());
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }
    }
}
