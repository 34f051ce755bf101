/*
 * Holds the description of one cast receiver as immutable fields set in a single constructor, with
 * getters for the id, the friendly name and the status. writeToParcel writes all sixteen fields
 * into one SafeParcel object under the ids 2 to 17. CREATOR is used to read a parcel back into a
 * CastDevice.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import safeparcel.SafeParcelWriter;

/**
 * A cast receiver on the network. Written as a SafeParcel with the field ids that
 * CastDeviceCreator reads back.
 */
public final class CastDevice implements Parcelable {
    /**
     * The suppression covers the assignment of CastDeviceCreator to the generic
     * Parcelable.Creator<CastDevice> type.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<CastDevice> CREATOR = new CastDeviceCreator();

    private final String deviceId;
    private final String hostAddress;
    private final String friendlyName;
    private final String modelName;
    private final String deviceVersion;
    private final int servicePort;
    /**
     * Stored as given, not copied, so later changes the caller makes to the list show up here and
     * are written to the parcel.
     */
    private final List<images.WebImage> icons;
    private final int capabilities;
    private final int status;
    private final String serviceInstanceName;
    private final String receiverMetricsId;
    private final int rcnEnabledStatus;
    private final String hotspotBssid;
    /**
     * The array is kept by reference, like icons, so the caller must not change it after
     * construction.
     */
    private final byte[] ipLowestTwoBytes;
    private final String cloudDeviceId;
    private final boolean cloudOnly;

    /**
     * The parameters are in the same order as the parcel ids 2 to 17 in writeToParcel, which helps
     * keep the two in step.
     */
    public CastDevice(final String deviceId, final String hostAddress, final String friendlyName, final String modelName, final String deviceVersion, final int servicePort, final List<images.WebImage> icons, final int capabilities, final int status, final String serviceInstanceName, final String receiverMetricsId, final int rcnEnabledStatus, final String hotspotBssid, final byte[] ipLowestTwoBytes, final String cloudDeviceId, final boolean cloudOnly) {
        this.deviceId = deviceId;
        this.hostAddress = hostAddress;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.deviceVersion = deviceVersion;
        this.servicePort = servicePort;
        this.icons = icons;
        this.capabilities = capabilities;
        this.status = status;
        this.serviceInstanceName = serviceInstanceName;
        this.receiverMetricsId = receiverMetricsId;
        this.rcnEnabledStatus = rcnEnabledStatus;
        this.hotspotBssid = hotspotBssid;
        this.ipLowestTwoBytes = ipLowestTwoBytes;
        this.cloudDeviceId = cloudDeviceId;
        this.cloudOnly = cloudOnly;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getFriendlyName() {
        return this.friendlyName;
    }

    /**
     * The receiver's status, -1 when not known.
     */
    public int getStatus() {
        return this.status;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // The returned position must be passed to finishObjectHeader after the last field so that
        // the object's total length can be recorded around all the fields.
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Each id and its value type must match what CastDeviceCreator reads; renumbering a field
        // or changing its writer breaks reading parcels written by either side.
        SafeParcelWriter.writeString(parcel, 2, this.deviceId);
        SafeParcelWriter.writeString(parcel, 3, this.hostAddress);
        SafeParcelWriter.writeString(parcel, 4, this.friendlyName);
        SafeParcelWriter.writeString(parcel, 5, this.modelName);
        SafeParcelWriter.writeString(parcel, 6, this.deviceVersion);
        SafeParcelWriter.writeInt(parcel, 7, this.servicePort);
        // The icons are written as a typed list, so each WebImage is written with its own parcel
        // code.
        SafeParcelWriter.writeTypedList(parcel, 8, this.icons);
        SafeParcelWriter.writeInt(parcel, 9, this.capabilities);
        SafeParcelWriter.writeInt(parcel, 10, this.status);
        SafeParcelWriter.writeString(parcel, 11, this.serviceInstanceName);
        SafeParcelWriter.writeString(parcel, 12, this.receiverMetricsId);
        SafeParcelWriter.writeInt(parcel, 13, this.rcnEnabledStatus);
        SafeParcelWriter.writeString(parcel, 14, this.hotspotBssid);
        SafeParcelWriter.writeByteArray(parcel, 15, this.ipLowestTwoBytes);
        SafeParcelWriter.writeString(parcel, 16, this.cloudDeviceId);
        // The last field goes in before finishObjectHeader; any new field needs a new id and must
        // also be written before that call.
        SafeParcelWriter.writeBoolean(parcel, 17, this.cloudOnly);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
