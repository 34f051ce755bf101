package util;

import app.discovery.rpc.SecurityLevel;

/** Tests the security flags a SearchCriteria holds. */
public final class BitFlags {
    private BitFlags() {
    }

    public static boolean hasFlag(int flags, SecurityLevel level) {
        // True if any bit of the level's value is set in flags.
        return (flags & level.getValue()) != 0;
    }
}
