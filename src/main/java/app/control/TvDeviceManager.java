/*
 * Holds the currently selected TvDevice for the whole app and answers questions about it. The
 * platform checks test the device's service id in lower case. The media methods send a URL, MIME
 * type and title to the device's MediaPlayer capability, but only when the device is connected and
 * reports the matching capability string. Playback results are ignored because each launch
 * listener is empty.
 */
package app.control;

import android.content.Context;
import android.content.Intent;

import com.quasanor.insigniatvremote.MainActivity;

import device.TvDevice;
import lg.connectsdk.core.MediaInfo;
import lg.connectsdk.service.capability.MediaPlayer;
import lg.connectsdk.service.command.ServiceCommandError;

public class TvDeviceManager {

    private static TvDeviceManager instance;
    /**
     * Replaced on each getInstance call; isSamsungTv uses whichever context was passed last.
     */
    private static Context appContext;
    private TvDevice device;


    /**
     * Only a connected device is disconnected and cleared; a device that is already disconnected
     * stays set.
     */
    public void disconnect(){

        if (device!=null && device.isConnected()) {
            device.disconnect();
            device = null;
        }
    }


    public static TvDeviceManager getInstance(Context context){
        appContext = context;

        if (instance==null) {
            instance = new TvDeviceManager();
        }

        return instance;
    }



    public TvDevice getDevice(){
        return device;
    }



    /**
     * Substring test, so any service id containing the text counts; a null device or id gives
     * false.
     */
    public boolean isAndroidTv() {

        if (device!=null) {
            String deviceId = device.getServiceId();
            if (deviceId != null) {
                return deviceId.toLowerCase().contains("androidtv");
            }
        }

        return false;
    }

    public boolean isConnected() { return device!=null && device.isConnected(); }

    /**
     * Unlike the other checks, this needs an exact case-insensitive match. With no device or no
     * service id, the exception is caught, MainActivity is started from the last stored context,
     * and false is returned.
     */
    public boolean isSamsungTv() {

        try{
            String deviceId = device.getServiceId();
            if (deviceId.toLowerCase().equals("samsungtv")) {
                return true;
            }
        }
        catch (Exception ex){

            Intent intent = new Intent(appContext, MainActivity.class);
            appContext.startActivity(intent);
        }

        return false;
    }

    public boolean isVizio() {

        if (device!=null) {
            String deviceId = device.getServiceId();
            if (deviceId != null) {
                return deviceId.toLowerCase().contains("vizio");
            }
        }

        return false;
    }

    public boolean isFireTv() {

        if (device!=null) {
            String deviceId = device.getServiceId();
            if (deviceId != null) {
                return deviceId.toLowerCase().contains("firetv");
            }
        }

        return false;
    }

    public final boolean isWebOs() {

        if (device==null) return false;

        String deviceId = device.getServiceId();
        if (deviceId != null) {
            return deviceId.toLowerCase().contains("webos");
        }

        return false;
    }

    public final boolean isRoku() {

        if (device!=null) {
            String deviceId = device.getServiceId();
            if (deviceId != null) {
                return deviceId.toLowerCase().contains("roku");
            }
        }

        return false;
    }


    public void playAudio(String title, String mimeType, String url){

        // Nothing happens when no connected device is set or when it lacks the audio capability.
        if (device!=null && device.isConnected()) {

            if (device.hasCapability("MediaPlayer.Play.Audio")) {

                MediaInfo.Builder mediaItem = new MediaInfo.Builder(url, mimeType);
                mediaItem = mediaItem.setTitle(title);

                device.getCapability(MediaPlayer.class).playMedia(mediaItem.build(), false, new MediaPlayer.LaunchListener() {
                    @Override
                    public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                    }
                });


            }
        }
    }

    public void playVideo(String title, String mimeType, String url){

        // Any exception while starting video is swallowed, while playAudio lets exceptions
        // propagate.
        try {
            if (device != null && device.isConnected()) {

                if (device.hasCapability("MediaPlayer.Play.Video")) {

                    MediaInfo.Builder mediaItem = new MediaInfo.Builder(url, mimeType);
                    mediaItem = mediaItem.setTitle(title);

                    device.getCapability(MediaPlayer.class).playMedia(mediaItem.build(), false, new MediaPlayer.LaunchListener() {
                        @Override
                        public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                        }
                    });


                }
            }
        }
        catch (Exception ex){

        }
    }

    /**
     * Replaces the device without disconnecting the previous one.
     */
    public void setDevice(TvDevice device){
        this.device = device;
    }

    public void setPaired(boolean paired) {
    }

    public  boolean paired = false;
    public boolean launchPending = false;





    /**
     * Same guards and swallowed exceptions as playVideo, but it calls displayImage, which takes no
     * looping flag.
     */
    public void displayImage(String title, String mimeType, String url){


        try {
            if (device != null && device.isConnected()) {

                if (device.hasCapability("MediaPlayer.Display.Image")) {

                    MediaInfo.Builder mediaItem = new MediaInfo.Builder(url, mimeType);
                    mediaItem = mediaItem.setTitle(title);

                    device.getCapability(MediaPlayer.class).displayImage(mediaItem.build(), new MediaPlayer.LaunchListener() {
                        @Override
                        public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                        }
                    });


                }
            }
        }
        catch (Exception ex){

        }
    }
}
