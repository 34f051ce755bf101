package apps;

import android.content.Context;

import app.control.ConnectionManager;
import app.control.RemoteSocketClient;
import app.control.SamsungRemoteConnection;
import app.control.TvDeviceManager;
import control.RokuClient;
import device.TvDevice;

/**
 * Sends a pad key (IrManager's key names) to the connected network TV through its kind's sender:
 * Roku's control port, Samsung's websocket or, for older models, its socket, or an "input
 * keyevent" shell command for Fire TV and Android TV.
 */
final class TvKeys {

    // A pad key, then its name for Samsung and for Roku, and its Android key code.
    private static final String[][] KEYS = {
            {"power", "KEY_POWER", "Power", "26"},
            {"home", "KEY_HOME", "Home", "3"},
            {"back", "KEY_RETURN", "Back", "4"},
            {"up", "KEY_UP", "Up", "19"},
            {"down", "KEY_DOWN", "Down", "20"},
            {"left", "KEY_LEFT", "Left", "21"},
            {"right", "KEY_RIGHT", "Right", "22"},
            {"ok", "KEY_ENTER", "Select", "23"},
            {"volume_up", "KEY_VOLUP", "VolumeUp", "24"},
            {"volume_down", "KEY_VOLDOWN", "VolumeDown", "25"},
            {"mute", "KEY_MUTE", "VolumeMute", "164"},
            {"menu", "KEY_MENU", "Info", "82"},
            {"channel_up", "KEY_CHUP", "ChannelUp", "166"},
            {"channel_down", "KEY_CHDOWN", "ChannelDown", "167"},
            {"input", "KEY_SOURCE", "InputTuner", "178"},
            {"play", "KEY_PLAY", "Play", "85"},
            {"rewind", "KEY_REWIND", "Rev", "89"},
            {"forward", "KEY_FF", "Fwd", "90"},
    };

    private TvKeys() {
    }

    /**
     * A linear search of the table. A key it lacks gives null, which both senders treat as nothing
     * to send.
     */
    private static String[] names(String key) {
        for (String[] names : KEYS) {
            if (names[0].equals(key))
                return names;
        }
        return null;
    }

    /** Sends the key to a Roku. */
    static void roku(Context context, String key) {
        TvDevice device = TvDeviceManager.getInstance(context).getDevice();
        String[] names = names(key);
        // Column 2 holds the Roku name; for example, "ok" sends "Select".
        if (device != null && names != null)
            RokuClient.getInstance().keyPress(device.getIpAddress(), names[2]);
    }

    /** Sends the key through the sender of the connected TV's kind; other kinds have none. */
    static void send(Context context, String key) {
        TvDeviceManager manager = TvDeviceManager.getInstance(context);
        TvDevice device = manager.getDevice();
        String[] names = names(key);
        // Nothing is sent when no TV is connected or the key is unknown.
        if (device == null || names == null)
            return;

        // The kinds are checked in this order, so a TV that reports more than one kind takes the
        // first match.
        if (manager.isRoku()) {
            roku(context, key);
        } else if (manager.isSamsungTv()) {
            // Column 1 holds the Samsung name, and both Samsung transports use it.
            if (device.usesLegacySocket())
                RemoteSocketClient.getInstance().sendCommand(names[1]);
            else
                SamsungRemoteConnection.getInstance().sendKey(names[1]);
        } else if (manager.isFireTv() || manager.isAndroidTv()) {
            // The connection may have been closed (the apps tab closes it); connect() reuses the TV's address.
            ConnectionManager adb = ConnectionManager.getInstance(context);
            if (!adb.isReady())
                adb.connect();
            // Column 3 holds the Android key code; for example, "volume_up" gives "input keyevent
            // 24".
            adb.sendCommand("input keyevent " + names[3]);
        }
    }
}
