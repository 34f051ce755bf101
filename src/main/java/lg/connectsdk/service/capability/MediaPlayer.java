package lg.connectsdk.service.capability;

import lg.connectsdk.core.MediaInfo;
import lg.connectsdk.service.capability.listeners.ResponseListener;

/**
 * The capability of a TV that plays media and shows images sent from the phone. A TvDevice
 * answers it through getCapability(MediaPlayer.class) when it has it.
 */
public interface MediaPlayer {

    /**
     * The outcome is reported through the listener, not by a return value or exception.
     */
    void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener);

    /**
     * Like playMedia, but for a still image, so there is no looping option.
     */
    void displayImage(MediaInfo mediaInfo, LaunchListener listener);

    /** Told when the TV has started the media, or why it could not. */
    interface LaunchListener extends ResponseListener<MediaLaunchObject> {
    }

    /** What the TV started. */
    class MediaLaunchObject {
    }
}
