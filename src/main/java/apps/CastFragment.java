package apps;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.quasanor.insigniatvremote.R;

import app.control.TvDeviceManager;

/**
 * Plays the phone's media on the TV: picks a video, a song or a photo and hands it to the
 * connected TV through TvDeviceManager.
 */
public class CastFragment extends Fragment {

    public static CastFragment newInstance() { return new CastFragment(); }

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

    /** Casts a picked item; its own type wins over the kind asked for. */
    void cast(String type, Uri uri) {
        String mimeType = getActivity().getContentResolver().getType(uri);
        if (mimeType == null) {
            mimeType = type;
        }
        String title = uri.getLastPathSegment();
        TvDeviceManager manager = TvDeviceManager.getInstance(getActivity());
        if (mimeType.startsWith("video")) {
            manager.playVideo(title, mimeType, uri.toString());
        } else if (mimeType.startsWith("audio")) {
            manager.playAudio(title, mimeType, uri.toString());
        } else {
            manager.displayImage2(title, mimeType, uri.toString());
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
