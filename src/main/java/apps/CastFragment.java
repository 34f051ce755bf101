package apps;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.quasanor.insigniatvremote.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.control.StreamingWebServer;
import app.control.TvDeviceManager;

/**
 * Plays the phone's media on the TV: picks a video, a song or a photo and hands it to the
 * connected TV through TvDeviceManager.
 */
public class CastFragment extends Fragment {

    public static CastFragment newInstance() { return new CastFragment(); }

    // The server and the copies are looked after on this thread, off the main one.
    private static final ExecutorService serving = Executors.newSingleThreadExecutor();
    /**
     * One server for every fragment, started on the first cast. It is touched only on serving, so
     * the null check and start do not race.
     */
    private static StreamingWebServer server;

    /**
     * registerForActivityResult has to run before the fragment is created, so the launchers are
     * made as fields.
     */
    private final ActivityResultLauncher<String> pickVideo = pick("video/*");
    private final ActivityResultLauncher<String> pickAudio = pick("audio/*");
    private final ActivityResultLauncher<String> pickImage = pick("image/*");

    private ActivityResultLauncher<String> pick(final String type) {
        return registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri uri) {
                if (uri != null) {
                    cast(type, uri);
                }
            }
        });
    }

    /**
     * Casts a picked item to the connected TV; its own type wins over the kind asked for. The TV
     * fetches it from this phone's StreamingWebServer, so it is copied where the server serves it.
     */
    void cast(String type, final Uri uri) {
        String resolved = getActivity().getContentResolver().getType(uri);
        final String mimeType = resolved != null ? resolved : type;
        final String title = displayName(getActivity(), uri);
        final TvDeviceManager manager = TvDeviceManager.getInstance(getActivity());
        // With no TV connected, nothing is copied or served.
        if (!manager.isConnected()) {
            return;
        }
        // The application context keeps the background work from holding the activity.
        final Context context = getActivity().getApplicationContext();
        // The TV's address is read here on the main thread, before the work moves off it.
        final String tv = manager.getDevice().getIpAddress();
        serving.execute(new Runnable() {
            @Override
            public void run() {
                final String url;
                try {
                    // A failed copy or server start is only logged, and nothing is sent to the TV.
                    url = serve(context, uri, title, tv);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // The manager is called back on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mimeType.startsWith("video")) {
                            manager.playVideo(title, mimeType, url);
                        } else if (mimeType.startsWith("audio")) {
                            manager.playAudio(title, mimeType, url);
                        } else {
                            manager.displayImage(title, mimeType, url);
                        }
                    }
                });
            }
        });
    }

    /** The item's display name from the content resolver; the Uri's last segment where there is none. */
    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        }
        // May be null, as it is for a Uri with no path.
        return uri.getLastPathSegment();
    }

    /**
     * Copies the item into the cache under its own name (the server types a file by its
     * extension), starts the server if it is not running, adds the file to it and gives its URL at
     * this phone's address on the way to the TV.
     */
    private static String serve(Context context, Uri uri, String name, String tv) throws IOException {
        // A later item with the same name overwrites this copy.
        File file = new File(new File(context.getCacheDir(), "cast"), name);
        file.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Stops at end of stream, where read returns -1.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        }
        // Once started, the server keeps running after the cast.
        if (server == null) {
            StreamingWebServer started = new StreamingWebServer();
            started.start();
            server = started;
        }
        server.addFile(name, file.getAbsolutePath());
        // The local address of a datagram socket aimed at the TV is the address the TV reaches this phone at.
        try (DatagramSocket socket = new DatagramSocket()) {
            // Connecting a datagram socket sends nothing; it only picks the route, and so the
            // local address.
            socket.connect(InetAddress.getByName(tv), server.getListeningPort());
            // The name is encoded so spaces and other reserved characters stay valid in the URL.
            return "http://" + socket.getLocalAddress().getHostAddress() + ":" + server.getListeningPort() + "/" + Uri.encode(name);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cast, container, false);
        launch(view, R.id.btn_cast_video, pickVideo, "video/*");
        launch(view, R.id.btn_cast_audio, pickAudio, "audio/*");
        launch(view, R.id.btn_cast_photo, pickImage, "image/*");
        return view;
    }

    private static void launch(View view, int button, final ActivityResultLauncher<String> launcher, final String type) {
        view.findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launcher.launch(type);
            }
        });
    }
}
