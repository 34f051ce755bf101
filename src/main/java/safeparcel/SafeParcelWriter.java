/*
 * Writes SafeParcel fields as a header int followed by their data; objects and variable-length
 * values get their size filled in after the data is written, so the reader can bound or skip them.
 */
package safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes a SafeParcel that SafeParcelReader reads: each field with its id and size; a null value
 * is left out, so the reader keeps its default.
 */
public final class SafeParcelWriter {
    private SafeParcelWriter() {
    }

    /**
     * Starts an object; returns the position that finishObjectHeader takes.
     */
    public static int beginObjectHeader(final Parcel parcel) {
        return begin(parcel, SafeParcelReader.OBJECT_HEADER);
    }

    public static void finishObjectHeader(final Parcel parcel, final int start) {
        finish(parcel, start);
    }

    /**
     * The header carries 0xFFFF in its high 16 bits, meaning the size follows in the next int,
     * which is written as 0 for now; returns the position just after it, where the data starts.
     */
    private static int begin(final Parcel parcel, final int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finish(final Parcel parcel, final int start) {
        final int end = parcel.dataPosition();
        // Steps back over that size int and writes the data length, e.g. 12 for 12 bytes written
        // after start, then returns to the end; each finish needs the start from its own begin,
        // which lets fields nest inside an object.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeInt(final Parcel parcel, final int id, final int value) {
        // An int's size of 4 fits in the header itself, e.g. id 3 gives 0x00040003, the size
        // readInt requires.
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    public static void writeBoolean(final Parcel parcel, final int id, final boolean value) {
        writeInt(parcel, id, value ? 1 : 0);
    }

    public static void writeString(final Parcel parcel, final int id, final String value) {
        if (value != null) {
            final int start = begin(parcel, id);
            parcel.writeString(value);
            finish(parcel, start);
        }
    }

    public static void writeByteArray(final Parcel parcel, final int id, final byte[] value) {
        if (value != null) {
            final int start = begin(parcel, id);
            parcel.writeByteArray(value);
            finish(parcel, start);
        }
    }

    public static <T extends Parcelable> void writeTypedList(final Parcel parcel, final int id, final List<T> value) {
        if (value != null) {
            final int start = begin(parcel, id);
            parcel.writeTypedList(value);
            finish(parcel, start);
        }
    }
}
