package apps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quasanor.insigniatvremote.MainActivity;
import com.quasanor.insigniatvremote.R;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.control.ConnectionManager;
import app.control.TvDeviceManager;
import app.registrar.SsdpExplorer;
import control.Await;
import device.CastMediaPlayer;
import lg.connectsdk.core.MediaInfo;
import lg.connectsdk.service.capability.MediaPlayer;
import lg.connectsdk.service.command.ServiceCommandError;
import runtime.AppRuntime;
import standin.CastReceiverStandIn;
import standin.TvStandIn;

/**
 * The Android TV stand-in is found and picked; the cast tab casts the phone's files, which the cast
 * receiver stand-in fetches from the phone's StreamingWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public class CastFragmentTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared manager; setUp clears its device so each test picks the TV afresh.
     */
    private final TvDeviceManager manager = TvDeviceManager.getInstance(app);
    private TvStandIn tv;

    @Before
    public void androidTv() throws Exception {
        manager.setDevice(null);
        tv = new TvStandIn("androidtv");
        app.getSharedPreferences(SsdpExplorer.SETTINGS, Context.MODE_PRIVATE).edit()
                .putString(SsdpExplorer.HOST, InetAddress.getLoopbackAddress().getHostAddress())
                .putInt(SsdpExplorer.PORT, tv.getSsdpPort()).commit();
    }

    @After
    public void stop() {
        ConnectionManager.getInstance(app).close();
        AppRuntime.stop();
        tv.close();
    }

    /**
     * Runs everything queued on the main looper so far.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void install(CastReceiverStandIn receiver) {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.google.android.gms", "CastService"), receiver);
    }

    /** Searches, picks the TV and opens the remote's cast tab. */
    private com.quasanor.insigniatvremote.activities.MainActivity castTab() throws Exception {
        MainActivity search = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.device_list);
        // Polls with the looper idled each time, since the search results reach the list through
        // it.
        Await.until(() -> {
            idle();
            return list.getAdapter().getItemCount() == 1;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The remote is built from the intent the search screen started, so it gets the chosen TV
        // as a real start would.
        com.quasanor.insigniatvremote.activities.MainActivity remote = Robolectric.buildActivity(
                com.quasanor.insigniatvremote.activities.MainActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        ((BottomNavigationView) remote.findViewById(R.id.bottom_view)).setSelectedItemId(R.id.cast);
        idle();
        return remote;
    }

    /** Taps the button and picks the file in the picker it opens. */
    private void pick(Activity remote, int button, File file) {
        remote.findViewById(button).performClick();
        // The picker is never shown; its intent is taken and answered at once with RESULT_OK and
        // the file's Uri.
        Intent picker = shadowOf(remote).getNextStartedActivityForResult().intent;
        shadowOf(remote).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static void fetches(CastReceiverStandIn receiver, int count) throws InterruptedException {
        Await.until(() -> {
            idle();
            return receiver.getFetched().size() == count;
        });
        idle();
    }

    private File file(String name, byte[] bytes) throws Exception {
        return Files.write(folder.newFile(name).toPath(), bytes).toFile();
    }

    @Test
    public void castsAPhotoWholeAndAVideoAsAByteRangeFromThePhonesServer() throws Exception {
        CastReceiverStandIn receiver = new CastReceiverStandIn(CastMediaPlayer.RECEIVER_APPLICATION);
        install(receiver);
        byte[] photo = "a photo, pixels of a sort".getBytes();
        // 100000 bytes of a repeating pattern, (byte) (i * 31), so a body taken from a wrong
        // offset would not match.
        byte[] movie = new byte[100000];
        for (int i = 0; i < movie.length; i++)
            movie[i] = (byte) (i * 31);
        com.quasanor.insigniatvremote.activities.MainActivity remote = castTab();

        pick(remote, R.id.btn_cast_photo, file("photo.png", photo));
        fetches(receiver, 1);
        CastReceiverStandIn.Fetch fetched = receiver.getFetched().get(0);
        // The photo is served whole from the phone's loopback server at the file's name, with
        // status 200 and a content type taken from the .png name.
        assertTrue(fetched.url, fetched.url.matches("http://127\\.0\\.0\\.1:\\d+/photo\\.png"));
        assertEquals(200, fetched.code);
        assertEquals("image/png", fetched.contentType);
        assertArrayEquals(photo, fetched.body);
        assertEquals(CastMediaPlayer.RECEIVER_APPLICATION, receiver.getRunningApplication());

        pick(remote, R.id.btn_cast_video, file("my movie.mp4", movie));
        fetches(receiver, 2);
        fetched = receiver.getFetched().get(1);
        // The space in the name is percent-encoded in the URL; the video comes as a 206 range that
        // still holds all 100000 bytes.
        assertTrue(fetched.url, fetched.url.endsWith("/my%20movie.mp4"));
        assertEquals(206, fetched.code);
        assertArrayEquals(movie, fetched.body);
        assertEquals("PLAYING", receiver.getMediaStatus().getString("playerState"));
        assertEquals("my movie.mp4", receiver.getMediaStatus().getJSONObject("media").getString("title"));

        // A player that seeks asks the same address for a part of the file.
        HttpURLConnection seek = (HttpURLConnection) new URL(fetched.url).openConnection();
        // A range of 1000-1999 is inclusive, 1000 bytes; copyOfRange(1000, 2000) takes the same
        // bytes, its end being exclusive.
        seek.setRequestProperty("Range", "bytes=1000-1999");
        assertEquals(206, seek.getResponseCode());
        assertEquals("bytes 1000-1999/100000", seek.getHeaderField("Content-Range"));
        assertArrayEquals(Arrays.copyOfRange(movie, 1000, 2000), seek.getInputStream().readAllBytes());
    }

    @Test
    public void castingNeedsACastConnectionAFileWithBytesAndATv() throws Exception {
        com.quasanor.insigniatvremote.activities.MainActivity remote = castTab();
        List<String> heard = new ArrayList<>();
        MediaPlayer.LaunchListener listener = new MediaPlayer.LaunchListener() {
            @Override
            public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                heard.add("played");
            }

            @Override
            public void onError(ServiceCommandError error) {
                heard.add(error.getMessage());
            }
        };
        MediaPlayer player = manager.getDevice().getCapability(MediaPlayer.class);
        MediaInfo media = new MediaInfo.Builder("http://127.0.0.1:1/none.mp4", "video/mp4").build();
        // No cast service answers.
        player.playMedia(media, false, listener);
        idle();
        // The error only reaches the listener once the looper is idled.
        assertEquals("[No cast connection to the TV: status 1]", heard.toString());

        // An empty file has no first byte to give: the receiver's range is past its end.
        CastReceiverStandIn receiver = new CastReceiverStandIn(CastMediaPlayer.RECEIVER_APPLICATION);
        install(receiver);
        pick(remote, R.id.btn_cast_audio, file("silence.mp3", new byte[0]));
        fetches(receiver, 1);
        // 416 is the range-not-satisfiable status, and the player is left IDLE.
        assertEquals(416, receiver.getFetched().get(0).code);
        assertEquals("IDLE", receiver.getMediaStatus().getString("playerState"));

        // Without a TV nothing is cast.
        manager.disconnect();
        pick(remote, R.id.btn_cast_photo, file("photo.png", new byte[] {1}));
        idle();
        // The count stays at the one earlier fetch.
        assertEquals(1, receiver.getFetched().size());
    }
}
