/*
 * Checks that a CastDevice survives a parcel round trip, and that its reader handles a hand-built
 * object. In that object fields come in any order, unknown field ids are skipped and an unwritten
 * status reads as -1. A field that claims more bytes than its object holds is rejected. Devices
 * are compared by the bytes they marshal to, not by equals.
 */
package com.google.android.gms.cast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.os.Parcel;

import images.WebImage;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import safeparcel.SafeParcelReader;
import safeparcel.SafeParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class CastDeviceTest {
    /**
     * Marshals into a fresh Parcel and recycles it, so two devices match here exactly when they
     * serialise to the same bytes.
     */
    static byte[] written(CastDevice device) {
        Parcel parcel = Parcel.obtain();
        device.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    static CastDevice read(Parcel parcel) {
        // Writing leaves the position at the end of the data, so without this rewind the creator
        // would start reading past the object.
        parcel.setDataPosition(0);
        return CastDevice.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void readsBackEveryFieldItWrites() {
        CastDevice device = new CastDevice("id", "192.168.1.20", "Den TV", "Model X", "2.1", 8009,
                Arrays.asList(new WebImage(Uri.parse("http://tv/icon.png"), 48, 32), new WebImage(null, 0, 0)),
                5, 1, "instance", "metrics", 2, "bssid", new byte[] {1, 20}, "cloud", true);
        Parcel parcel = Parcel.obtain();
        device.writeToParcel(parcel, 0);
        // The device that was read back is written again and must give identical bytes, so any
        // field the reader drops or alters fails, including on the image with a null Uri.
        assertArrayEquals(written(device), written(read(parcel)));
    }

    @Test
    public void skipsUnknownFieldsAndDefaultsTheStatus() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 4, "Den TV");
        SafeParcelWriter.writeString(parcel, 40, "from a newer writer");
        SafeParcelWriter.writeInt(parcel, 41, 7);
        // This comes after the unknown ids and out of id order, so the reader has to match fields
        // by id, not by position.
        SafeParcelWriter.writeString(parcel, 2, "id");
        SafeParcelWriter.finishObjectHeader(parcel, start);
        CastDevice device = read(parcel);
        assertEquals("id", device.getDeviceId());
        assertEquals("Den TV", device.getFriendlyName());
        assertEquals(-1, device.getStatus());

        // A field whose size runs past the object's end is refused.
        Parcel corrupt = Parcel.obtain();
        start = SafeParcelWriter.beginObjectHeader(corrupt);
        // The header word holds field id 40 in its low half and all ones in its high half, and the
        // next word gives a size of 8. The object is closed right after, so the long that would be
        // those 8 bytes lies outside it.
        corrupt.writeInt(0xFFFF0000 | 40);
        corrupt.writeInt(8);
        SafeParcelWriter.finishObjectHeader(corrupt, start);
        corrupt.writeLong(0);
        try {
            read(corrupt);
            fail();
        } catch (SafeParcelReader.ParseException expected) {
        }
    }
}
