package app.control;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * This phone as a TV sees it: a stable id made from its build identity, and its name.
 */
public class DeviceInfo {

    /** The same id on every call; compact leaves out the dashes (32 hex digits). */
    public static String getDeviceId(boolean compact) {
        String identity = Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.FINGERPRINT;
        // A name-based UUID of the build identity: the same phone gives the same id, and a system
        // update that changes FINGERPRINT changes it.
        String id = UUID.nameUUIDFromBytes(identity.getBytes(StandardCharsets.UTF_8)).toString();

        return compact ? id.replace("-", "") : id;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
