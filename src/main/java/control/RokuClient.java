package control;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Speaks Roku's external control protocol (HTTP on port 8060): launches channels and presses the
 * keys of the Roku remote. Requests run off the calling thread; a TV that can't be reached or
 * refuses leaves nothing changed, as AppsFragment treats its own queries there.
 */
public class RokuClient {

    public static final String KEY_HOME = "Home";
    public static final String KEY_BACK = "Back";
    public static final String KEY_UP = "Up";
    public static final String KEY_DOWN = "Down";
    public static final String KEY_LEFT = "Left";
    public static final String KEY_RIGHT = "Right";
    public static final String KEY_SELECT = "Select";
    public static final String KEY_PLAY = "Play";
    public static final String KEY_REV = "Rev";
    public static final String KEY_FWD = "Fwd";
    public static final String KEY_INSTANT_REPLAY = "InstantReplay";
    public static final String KEY_INFO = "Info";
    public static final String KEY_VOLUME_UP = "VolumeUp";
    public static final String KEY_VOLUME_DOWN = "VolumeDown";
    public static final String KEY_VOLUME_MUTE = "VolumeMute";
    public static final String KEY_POWER = "Power";

    private static RokuClient instance;
    /**
     * One client serves every request, so OkHttp's connection pool and threads are shared.
     */
    private final OkHttpClient httpClient = new OkHttpClient();

    public static RokuClient getInstance() {
        if (instance == null) {
            instance = new RokuClient();
        }

        return instance;
    }

    /** Starts the channel with this id (an id from /query/apps). */
    public void launchApp(String ip, String appId) {
        // The id goes into the path unescaped.
        post(ip, "/launch/" + appId);
    }

    /** Presses one key of the remote (a KEY_ name). */
    public void keyPress(String ip, String key) {
        post(ip, "/keypress/" + key);
    }

    private void post(String ip, String path) {
        Request request = new Request.Builder()
                .url("http://" + ip + ":8060" + path)
                .post(RequestBody.create(null, new byte[0]))
                .build();

        // enqueue returns at once; the request runs on OkHttp's threads.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {}

            @Override
            public void onResponse(Call call, Response response) {
                // Closed so the connection returns to the pool. The status code is never read, so
                // a refusal goes unnoticed.
                response.close();
            }
        });
    }
}
