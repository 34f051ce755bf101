/*
 * Rebuilds a CastDevice from a SafeParcel-encoded Parcel. createFromParcel reads the object header
 * to find where the object ends, then loops over the field headers. For each field id it stores a
 * string, int, boolean, byte array or WebImage list into a local, and at the end it passes all the
 * locals to the CastDevice constructor. Fields may come in any order or be absent, and absent ones
 * keep the defaults set before the loop.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class CastDeviceCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // end is the parcel position just past this object; the loop stops there so that fields
        // belonging to whatever follows are not consumed.
        int end = safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        String deviceId = null;
        String hostAddress = null;
        String friendlyName = null;
        String modelName = null;
        String deviceVersion = null;
        ArrayList icons = null;
        String serviceInstanceName = null;
        String receiverMetricsId = null;
        String hotspotBssid = null;
        byte[] ipLowestTwoBytes = null;
        String cloudDeviceId = null;
        int servicePort = 0;
        int capabilities = 0;
        // status is the only default that is not zero, false or null, so a parcel without field 10
        // yields a CastDevice with status -1.
        int status = -1;
        int rcnEnabledStatus = 0;
        boolean cloudOnly = false;
        while (parcel.dataPosition() < end) {
            // Each header encodes a field id, and the read call given that header consumes the
            // field's payload, so the next iteration starts at the next header.
            int header = safeparcel.SafeParcelReader.readHeader(parcel);
            switch (safeparcel.SafeParcelReader.getFieldId(header)) {
                case 2:
                    deviceId = safeparcel.SafeParcelReader.createString(parcel, header);
                    continue;
                case 3:
                    hostAddress = safeparcel.SafeParcelReader.createString(parcel, header);
                    continue;
                case 4:
                    friendlyName = safeparcel.SafeParcelReader.createString(parcel, header);
                    continue;
                case 5:
                    modelName = safeparcel.SafeParcelReader.createString(parcel, header);
                    continue;
                case 6:
                    deviceVersion = safeparcel.SafeParcelReader.createString(parcel, header);
                    continue;
                case 7:
                    servicePort = safeparcel.SafeParcelReader.readInt(parcel, header);
                    continue;
                case 8:
                    // Icons are read as a typed list, with each element rebuilt by
                    // WebImage.CREATOR.
                    icons = safeparcel.SafeParcelReader.createTypedList(parcel, header, images.WebImage.CREATOR);
                    continue;
                case 9:
                    capabilities = safeparcel.SafeParcelReader.readInt(parcel, header);
                    continue;
                case 10:
                    status = safeparcel.SafeParcelReader.readInt(parcel, header);
                    continue;
                case 11:
                    serviceInstanceName = safeparcel.SafeParcelReader.createString(parcel, header);
                    continue;
                case 12:
                    receiverMetricsId = safeparcel.SafeParcelReader.createString(parcel, header);
                    continue;
                case 13:
                    rcnEnabledStatus = safeparcel.SafeParcelReader.readInt(parcel, header);
                    continue;
                case 14:
                    hotspotBssid = safeparcel.SafeParcelReader.createString(parcel, header);
                    continue;
                case 15:
                    ipLowestTwoBytes = safeparcel.SafeParcelReader.createByteArray(parcel, header);
                    continue;
                case 16:
                    cloudDeviceId = safeparcel.SafeParcelReader.createString(parcel, header);
                    continue;
                case 17:
                    cloudOnly = safeparcel.SafeParcelReader.readBoolean(parcel, header);
                    continue;
                // Ids outside 2 to 17, including 1, are skipped rather than rejected. For example,
                // a field with id 18 is stepped over and the remaining fields still load.
                default:
                    safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        // Runs after the loop to check that reading stopped exactly at end.
        safeparcel.SafeParcelReader.ensureAtEnd(parcel, end);
        return new CastDevice(deviceId, hostAddress, friendlyName, modelName, deviceVersion, servicePort, icons, capabilities, status, serviceInstanceName, receiverMetricsId, rcnEnabledStatus, hotspotBssid, ipLowestTwoBytes, cloudDeviceId, cloudOnly);
    }

    @Override
    public final Object[] newArray(final int size) {
        // The array is typed as CastDevice[], so arrays from this creator hold CastDevice elements
        // even though the return type is Object[].
        return new CastDevice[size];
    }
}
