package device;

import android.content.Context;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.RemotePlayer;

import java.io.IOException;

import api.ApiClient;
import castdata.LaunchOptions;
import lg.connectsdk.core.MediaInfo;
import lg.connectsdk.service.capability.MediaPlayer;
import lg.connectsdk.service.command.ServiceCommandError;

/**
 * The MediaPlayer capability of an Android TV, through the cast client: connects to the TV's cast
 * device (on the first play, then kept), launches the media receiver application, or joins it when
 * it runs, and loads the media with RemotePlayer; the receiver fetches it from the media's URL.
 */
public class CastMediaPlayer implements MediaPlayer {

    /** The capability names that TvDeviceManager asks for. */
    public static final String[] CAPABILITIES = {"MediaPlayer.Play.Video", "MediaPlayer.Play.Audio", "MediaPlayer.Display.Image"};

    /** The receiver application that plays a media URL: the default media receiver. */
    public static final String RECEIVER_APPLICATION = "CC1AD845";

    /**
     * The port the cast device is reached on, at the TV's address.
     */
    private static final int CAST_PORT = 8009;

    private final Context context;
    private final CastDevice castDevice;
    private final RemotePlayer player = new RemotePlayer();
    private ApiClient client;

    public CastMediaPlayer(Context context, TvDevice tv) {
        this.context = context.getApplicationContext();
        String address = tv.getIpAddress();
        // The TV's IP address fills both of the first two arguments.
        castDevice = new CastDevice(address, address, tv.getFriendlyName(), null, null, CAST_PORT, null, 0, -1, null, null, 0, null, null, null, false);
    }

    /** The receiver plays the item once: shouldLoop asks nothing of it. */
    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        load(mediaInfo, listener);
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        load(mediaInfo, listener);
    }

    private void load(final MediaInfo media, final LaunchListener listener) {
        // A live connection is reused, so later plays skip the connect step.
        if (client != null && client.isConnected()) {
            launchAndLoad(client, media, listener);
            return;
        }
        // A client that exists but is not connected is dropped and replaced by a new connection.
        if (client != null)
            client.disconnect();
        final ApiClient connecting = new ApiClient.Builder(context)
                .addApi(Cast.API, new Cast.CastOptions(castDevice, statusCode -> { }))
                .addOnConnectionFailedListener(statusCode -> listener.onError(new ServiceCommandError("No cast connection to the TV: status " + statusCode)))
                .addConnectionCallbacks(() -> launchAndLoad(client, media, listener))
                .build();
        // Stored before connect(), so the connection callback, posted to the looper, finds it.
        client = connecting;
        connecting.connect();
    }

    private void launchAndLoad(final ApiClient client, final MediaInfo media, final LaunchListener listener) {
        // The receiver is launched, or joined when it already runs. A failure status ends here
        // with onError and nothing loaded.
        Cast.CastApi.launchApplication(client, RECEIVER_APPLICATION, new LaunchOptions(false)).setResultCallback(launched -> {
            if (!launched.getStatus().isSuccess()) {
                listener.onError(new ServiceCommandError("The TV did not start its media receiver: status " + launched.getStatus().getStatusCode()));
                return;
            }
            try {
                // Registered after the launch and before the load, so the player receives the
                // load's replies on its namespace. A failure here stops before any load.
                Cast.CastApi.setMessageReceivedCallbacks(client, player.getNamespace(), player);
            } catch (IOException e) {
                listener.onError(new ServiceCommandError(e.getMessage()));
                return;
            }
            // Only the URL, MIME type and title reach the receiver.
            com.google.android.gms.cast.MediaInfo item = new com.google.android.gms.cast.MediaInfo(media.getUrl(), media.getMimeType(), media.getTitle());
            // onSuccess fires only when the load's status is SUCCESS. Any other code goes to
            // onError along with that code.
            player.load(client, item, true, 0, null, null).setResultCallback(loaded -> {
                if (loaded.isSuccess())
                    listener.onSuccess(new MediaLaunchObject());
                else
                    listener.onError(new ServiceCommandError("The TV could not load the media: status " + loaded.getStatusCode()));
            });
        });
    }
}
