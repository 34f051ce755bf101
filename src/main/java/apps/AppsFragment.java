/*
 * Shows a connected TV's apps in a grid and launches them on tap, with the flow picked from
 * TvDeviceManager when the view is created. In the isRoku flow it fetches an XML app list over
 * HTTP and parses each app id into channels for a ChannelAdapter, and a tap calls launchApp. In
 * the isFireTv flow it builds a fixed catalog into storeApps and sends a package-list command
 * through ConnectionManager. The APPS_LIST receiver then keeps the installed catalog entries as
 * installedApps. Two buttons switch currentTab between the lists, and every launch needs
 * AdManager.canAccess or opens PremiumActivity instead.
 */
package apps;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quasanor.insigniatvremote.R;
import com.quasanor.insigniatvremote.activities.PremiumActivity;

import app.control.AdManager;
import app.control.ConnectionManager;
import app.control.RecyclerHelper;
import control.RokuClient;
import app.control.ScreenMetrics;
import app.control.TvDeviceManager;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import adapters.AppsAdapter;
import adapters.ChannelAdapter;

import models.AppItem;
import models.ChannelItem;
import models.StoreAppItem;

public class AppsFragment extends Fragment {
    private Context context;
    /**
     * Selected tab in the isFireTv flow: 0 shows installedApps and 1 shows storeApps. The click
     * handler and the broadcast receiver both read it to pick the list.
     */
    private int currentTab = 0;
    /**
     * App entries parsed from the XML list in the isRoku flow; each parseAppList call replaces the
     * list rather than appending to it.
     */
    private ArrayList<ChannelItem> channels = new ArrayList<>();
    /**
     * Fixed catalog built by loadItems. The receiver keeps only entries of this list, so it must
     * be filled before the package list comes back.
     */
    private ArrayList<AppItem> storeApps = new ArrayList<>();
    /**
     * Subset of storeApps found in the last package list. It starts empty, so the first
     * refreshAdapter shows an empty grid.
     */
    private ArrayList<AppItem> installedApps = new ArrayList<>();

    private Button myAppsButton;
    private Button storeAppsButton;

    private RecyclerView recyclerView;
    private AppsAdapter appsAdapter;
    private ChannelAdapter channelAdapter;
    private GridLayoutManager layoutManager;

    /**
     * Grid column count, set in onCreateView and passed to every AppsAdapter.
     */
    private int spanCount = 0;

    public static AppsFragment newInstance() { return new AppsFragment(); }

    /**
     * Does nothing when no device is selected or its IP is null or empty; otherwise hands the IP
     * and app id to RokuClient.
     */
    public void launchApp(String package_id) {
        if (TvDeviceManager.getInstance(getActivity()).getDevice() == null)
            return;

        String ip = TvDeviceManager.getInstance(getActivity()).getDevice().getIpAddress();

        if (ip != null && ip.length() > 0)
            RokuClient.getInstance().launchApp(ip, package_id);
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        // Inflated for every device type. The isFireTv branch replaces it with another layout, and
        // a device that is neither gets this layout with no list wired up.
        view = inflater.inflate(R.layout.fragment_channels, container, false);

        // Two columns by default and three when the screen diagonal exceeds 6.7 inches; for
        // example 6.5 gives 2 and 7.0 gives 3.
        spanCount = 2;
        if (ScreenMetrics.getDiagonalInches(getActivity()) > 6.7)
            spanCount = 3;

        if (TvDeviceManager.getInstance(getActivity()).isRoku()) {
            recyclerView = view.findViewById(R.id.recycler_channels);

            layoutManager = new GridLayoutManager(getContext(), spanCount);
            recyclerView.setLayoutManager(layoutManager);

            RecyclerHelper.attachTo(recyclerView).setOnItemClickListener(new RecyclerHelper.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int position, View v) {
                    // When AdManager denies access, a tap opens PremiumActivity instead of
                    // launching. The position indexes channels, which parseAppList fills.
                    if (AdManager.getInstance().canAccess(getActivity()))
                        launchApp(channels.get(position).id);
                    else {
                        startActivity(new Intent(getActivity(), PremiumActivity.class));
                    }
                }
            });

            // The grid has no adapter until the HTTP reply is parsed and parseAppList sets a
            // ChannelAdapter.
            requestAppList();
        }
        else if (TvDeviceManager.getInstance(getActivity()).isFireTv()) {
            view = inflater.inflate(R.layout.fragment_apps, container, false);
            myAppsButton = view.findViewById(R.id.btn_my_apps);
            myAppsButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    refreshAdapter();
                    myAppsButton.setBackground(getResources().getDrawable(R.drawable.firetv_back_apps_btn));
                    storeAppsButton.setBackground(getResources().getDrawable(android.R.color.transparent));
                    // Marks the installed tab and asks for a fresh package list. The APPS_LIST
                    // receiver then rebuilds installedApps and redraws, because currentTab is 0.
                    currentTab = 0;
                    ConnectionManager.getInstance(getActivity()).sendCommand("pm list packages -3\n");
                }
            });

            storeAppsButton = view.findViewById(R.id.btn_store_apps);
            storeAppsButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    myAppsButton.setBackground(getResources().getDrawable(android.R.color.transparent));
                    storeAppsButton.setBackground(getResources().getDrawable(R.drawable.firetv_back_apps_btn));
                    // showStoreApps rebuilds the catalog each time this tab is picked.
                    showStoreApps();
                    currentTab = 1;
                }
            });

            recyclerView = view.findViewById(R.id.recycler);
            recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            recyclerView.setHasFixedSize(true);

            layoutManager = new GridLayoutManager(getContext(), spanCount);
            recyclerView.setLayoutManager(layoutManager);

            // A ready connection is reconnected first, and connect is called in either case.
            if (ConnectionManager.getInstance(getContext()).isReady())
                ConnectionManager.getInstance(getContext()).reconnect();

            ConnectionManager.getInstance(getContext()).connect();
            // Shows the installed tab, still empty, until the receiver fills installedApps.
            refreshAdapter();

            RecyclerHelper.attachTo(recyclerView).setOnItemClickListener(new RecyclerHelper.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int position, View v) {
                    if (currentTab == 1) {
                        // Positions outside storeApps, including NO_POSITION, are ignored before
                        // the access check.
                        if (position == RecyclerView.NO_POSITION || position < 0 || position >= storeApps.size())
                            return;
                        if (!AdManager.getInstance().canAccess(getActivity())) {
                            startActivity(new Intent(getActivity(), PremiumActivity.class));
                            return;
                        }

                        // Only StoreAppItem entries carry an asin, so other AppItem types are
                        // skipped.
                        if (!(storeApps.get(position) instanceof StoreAppItem))
                            return;

                        // Sends an am start command with a VIEW intent whose data URI holds the
                        // entry's asin, then switches the bottom navigation to the remote item.
                        ConnectionManager.getInstance(getActivity()).sendCommand("am start -a android.intent.action.VIEW -d amzn://apps/android?asin=" + ((StoreAppItem)storeApps.get(position)).asin + "\n");
                        BottomNavigationView bottomNavigationView = getActivity().findViewById(R.id.bottom_view);
                        bottomNavigationView.setSelectedItemId(R.id.remote);
                    }
                    else {
                        // Works the same as the store tab but indexes installedApps, which holds
                        // the StoreAppItem objects the receiver copied from storeApps.
                        if (position == RecyclerView.NO_POSITION || position < 0 || position >= installedApps.size())
                            return;
                        if (!AdManager.getInstance().canAccess(getActivity())) {
                            startActivity(new Intent(getActivity(), PremiumActivity.class));
                            return;
                        }

                        if (!(installedApps.get(position) instanceof StoreAppItem))
                            return;

                        ConnectionManager.getInstance(getActivity()).sendCommand("am start -a android.intent.action.VIEW -d amzn://apps/android?asin=" + ((StoreAppItem)installedApps.get(position)).asin + "\n");
                        BottomNavigationView bottomNavigationView = getActivity().findViewById(R.id.bottom_view);
                        bottomNavigationView.setSelectedItemId(R.id.remote);
                    }
                }
            });

            // Order matters here: storeApps must be filled before the package list arrives, since
            // the receiver keeps only catalog entries. The shell command pm list packages -3 lists
            // third-party packages.
            loadItems();
            ConnectionManager.getInstance(getActivity()).sendCommand("pm list packages -3\n");
            getActivity().registerReceiver(appsReceiver, new IntentFilter("APPS_LIST"));
        }

        return view;
    }

    @Override public void onDestroy() { super.onDestroy();

        // Drops Glide's in-memory image cache when the fragment is destroyed.
        com.bumptech.glide.Glide.get(getContext()).clearMemory();

        // Unregisters and closes only in the isFireTv flow, because that is the one branch that
        // registered the receiver and opened the connection.
        if (TvDeviceManager.getInstance(getActivity()).isFireTv()) {
            getActivity().unregisterReceiver(appsReceiver);
            ConnectionManager.getInstance(getContext()).close();
        }
    }

    /**
     * Clearing context makes parseAppList skip its UI update once the fragment is detached.
     */
    @Override public void onDetach() { super.onDetach(); context = null; }

    /**
     * Requests port 8060, path /query/apps, on the selected device's IP. With no device it returns
     * silently, and an empty IP shows the noroku toast.
     */
    public void requestAppList() {
        if (TvDeviceManager.getInstance(getActivity()).getDevice() == null)
            return;

        String ip = TvDeviceManager.getInstance(getActivity()).getDevice().getIpAddress();

        if (ip != null && ip.length() > 0) {
            String url = "http://" + ip + ":8060/query/apps";

            // From API 21 the request goes through OkHttp asynchronously; older versions use
            // RequestTask.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                OkHttpClient httpClient = new OkHttpClient();

                httpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {}

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Runs on an OkHttp worker thread, and parseAppList moves the adapter
                        // change onto the UI thread. Failed requests and non-success codes leave
                        // the grid unchanged.
                        ResponseBody responseBody = response.body();

                        if (response.isSuccessful())
                            parseAppList(responseBody.string());
                        // The body is closed whether or not it was read.
                        responseBody.close();
                    }
                });
            }
            else
                new RequestTask().execute(url);
        }
        else {
            Toast.makeText(getContext(), getString(R.string.noroku), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the "apps" extra as newline-separated "package:" lines. A catalog StoreAppItem is kept
     * once if any line, with spaces removed, contains its packageName as a substring. For example,
     * the extra "package:x.y.z\npackage:q" with an item whose packageName is "x.y" keeps that
     * item. Catalog entries that share a packageName always match together.
     */
    BroadcastReceiver appsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<AppItem> list = new ArrayList<>();

            String[] apps = intent.getExtras().getString("apps").replace("package:", "").split("\n");

            for (AppItem item : storeApps) {
                if (!(item instanceof StoreAppItem))
                    continue;

                for (String name : apps) {
                    if (name.replace(" ", "").contains(((StoreAppItem)item).packageName))
                        if (!list.contains(item))
                            list.add(item);
                }
            }

            // The list is replaced, not merged, and the grid is redrawn only while the installed
            // tab is showing.
            installedApps = list;

            if (currentTab == 0)
                refreshAdapter();
        }
    };

    /**
     * Used below API 21 in place of the OkHttp call; a non-empty result is passed to parseAppList.
     */
    public class RequestTask extends AsyncTask<String, String, String> {
        RequestTask() {}

        @Override
        public String doInBackground(String... uri) {
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result.length() > 0)
                parseAppList(result);
        }
    }

    /**
     * Fills storeApps with 20 fixed entries, each holding a name resource, a package name and an
     * asin. Nothing changes unless R.bool.firetv is true and R.bool.amazon is false.
     */
    public void loadItems() {
        if (!getResources().getBoolean(R.bool.firetv))
            return;

        if (getResources().getBoolean(R.bool.amazon))
            return;

        ArrayList<AppItem> items = new ArrayList<>();
        items.add(new StoreAppItem(R.string.app_hbomax, "com.hbo.hbonow", "B0DPR77LJV"));
        items.add(new StoreAppItem(R.string.app_netflix, "com.netflix.ninja", "B007WTAJ6I"));
        items.add(new StoreAppItem(R.string.app_hulu, "aa.bb.cc", "B008I9QG4I"));
        items.add(new StoreAppItem(R.string.app_disneyplus, "com.disney.disneyplus", "B07TFQR6Y6"));
        items.add(new StoreAppItem(R.string.app_youtube, "com.amazon.firetv.youtube", "B00OGNJ5X4"));
        items.add(new StoreAppItem(R.string.app_sling, "aa.bb.cc", "B00GVCSMGC"));
        items.add(new StoreAppItem(R.string.app_crackle, "aa.bb.cc", "B00IINH1LS"));
        items.add(new StoreAppItem(R.string.app_xumo, "aa.bb.xx", "B01H72ULDC"));
        items.add(new StoreAppItem(R.string.app_vudu, "aa.bb.xx", "B010NJLJBW"));
        items.add(new StoreAppItem(R.string.app_direct_tv_now, "aa.bb.xx", "B0731VWHK4"));
        items.add(new StoreAppItem(R.string.app_plex, "aa.bb.xx", "B00AZF9W44"));

        items.add(new StoreAppItem(R.string.app_twitter, "aa.bb.xx", "B0171ZC43I"));
        items.add(new StoreAppItem(R.string.app_duolingo, "aa.bb.xx", "B00XXQIBEO"));
        items.add(new StoreAppItem(R.string.app_peacock, "aa.bb.xx", "B09665JXGK"));
        items.add(new StoreAppItem(R.string.app_tubi, "aa.bb.xx", "B00LQXRIVU"));
        items.add(new StoreAppItem(R.string.app_adobe, "aa.bb.xx", "B00QJUQR6Y"));
        items.add(new StoreAppItem(R.string.app_skype, "aa.bb.xx", "B00KYTLTGO"));
        items.add(new StoreAppItem(R.string.app_facebook, "aa.bb.xx", "B00FC980GQ"));
        items.add(new StoreAppItem(R.string.app_twitch, "aa.bb.xx", "B00MF27E4W"));
        items.add(new StoreAppItem(R.string.app_samsung_tv_plus, "aa.bb.xx", "B08V5GVMFT"));

        storeApps = items;
    }

    /**
     * Builds a new AppsAdapter over installedApps on each call. recyclerView and layoutManager
     * must already be set, and only the isFireTv branch of onCreateView sets them.
     */
    public void refreshAdapter() {
        appsAdapter = new AppsAdapter(installedApps, layoutManager, spanCount);
        recyclerView.setAdapter(appsAdapter);
        appsAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds channels from the XML, where each <app> start tag adds a ChannelItem with its id
     * attribute. For example, <apps><app id="12">Name</app></apps> yields one item with id "12",
     * and the text is discarded.
     */
    public void parseAppList(String xmlString) {
        channels = new ArrayList();

        try {
            XmlPullParserFactory builderFactory = XmlPullParserFactory.newInstance();
            builderFactory.setNamespaceAware(true);

            XmlPullParser xpp = builderFactory.newPullParser();
            xpp.setInput(new StringReader(xmlString));

            while (xpp.getEventType() != XmlPullParser.END_DOCUMENT) {
                if(xpp.getEventType() == XmlPullParser.START_TAG) {
                    if(xpp.getName().equals("app")) {
                        ChannelItem channelItem = new ChannelItem();

                        String id = xpp.getAttributeValue(null, "id");
                        // nextText skips the element text and leaves the parser on the end tag,
                        // which the following next() moves past.
                        xpp.nextText();
                        channelItem.id = id;

                        channels.add(channelItem);
                    }
                }
                xpp.next();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The adapter change is posted to the UI thread because the HTTP callback runs off it. The
        // cast requires context to be the host Activity.
        if (context != null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    channelAdapter = new ChannelAdapter(getActivity(), channels);
                    recyclerView.setAdapter(channelAdapter);
                }
            });
        }
    }

    /**
     * Reloads the catalog, then shows it in a new AppsAdapter; if loadItems returns early, the
     * previous storeApps is shown.
     */
    public void showStoreApps() {
        loadItems();

        appsAdapter = new AppsAdapter(storeApps, layoutManager, spanCount);
        recyclerView.setAdapter(appsAdapter);
        appsAdapter.notifyDataSetChanged();
    }
}
