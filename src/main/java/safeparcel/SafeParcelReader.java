package safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads a SafeParcel: an object header, then fields that each start with a header holding the
 * field id (low 16 bits) and the field's size in bytes (high 16 bits, or 0xFFFF and the size in
 * the next int). A reader skips the fields it does not know.
 */
public final class SafeParcelReader {
    /**
     * Unchecked, so the static read methods need no throws clause.
     */
    public static final class ParseException extends RuntimeException {
        ParseException(final String message) {
            super(message);
        }
    }

    /**
     * Only the low 16 bits are compared with this id; the high bits carry the size.
     */
    static final int OBJECT_HEADER = 0x4F45;

    private SafeParcelReader() {
    }

    /**
     * Reads the object header; returns the data position at which the object ends.
     */
    public static int validateObjectHeader(final Parcel parcel) {
        // Example: header 0xFFFF4F45 followed by the int 24 at position 4 gives start 8 and end
        // 32, which needs dataSize of at least 32.
        final int header = readHeader(parcel);
        if (getFieldId(header) != OBJECT_HEADER) {
            throw new ParseException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        final int size = readSize(parcel, header);
        final int start = parcel.dataPosition();
        final int end = start + size;
        // A negative extended size is rejected here, as is an object claiming more bytes than the
        // parcel holds.
        if (size < 0 || end > parcel.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static int readHeader(final Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(final int header) {
        return header & 0xFFFF;
    }

    private static int readSize(final Parcel parcel, final int header) {
        // A high half of 0xFFFF means the size follows as its own int. Example: 0x00040002 is
        // field 2 with 4 bytes inline. A size of 0xFFFF or more can only use the extended form.
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    public static void skipUnknownField(final Parcel parcel, final int header) {
        final int size = readSize(parcel, header);
        // Only the size is read; the field's bytes are jumped over unread.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int readInt(final Parcel parcel, final int header) {
        final int size = readSize(parcel, header);
        // An int field must be exactly 4 bytes. Any other size fails here, before the value is
        // read.
        if (size != 4) {
            throw new ParseException("Expected size 4 got " + size);
        }
        return parcel.readInt();
    }

    public static boolean readBoolean(final Parcel parcel, final int header) {
        return readInt(parcel, header) != 0;
    }

    public static String createString(final Parcel parcel, final int header) {
        final int size = readSize(parcel, header);
        final int start = parcel.dataPosition();
        final String value = parcel.readString();
        // Seeking to start + size puts the position at the field's end, whatever readString
        // consumed, so padding or trailing bytes are skipped.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static byte[] createByteArray(final Parcel parcel, final int header) {
        final int size = readSize(parcel, header);
        final int start = parcel.dataPosition();
        final byte[] value = parcel.createByteArray();
        // As with strings, the field's own size decides where the next read starts.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T> ArrayList<T> createTypedList(final Parcel parcel, final int header, final Parcelable.Creator<T> creator) {
        final int size = readSize(parcel, header);
        final int start = parcel.dataPosition();
        final ArrayList<T> value = parcel.createTypedArrayList(creator);
        // As with strings, the field's own size decides where the next read starts.
        parcel.setDataPosition(start + size);
        return value;
    }

    /**
     * Throws unless the reads ended exactly at the object's end.
     */
    public static void ensureAtEnd(final Parcel parcel, final int end) {
        // Fails both when the reads stopped short of the end and when they ran past it.
        if (parcel.dataPosition() != end) {
            throw new ParseException("Overread allowed size end=" + end);
        }
    }
}
