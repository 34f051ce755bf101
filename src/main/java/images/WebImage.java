/*
 * Carries a web image's URL, width and height across a Parcel as a SafeParcel object:
 * writeToParcel writes fields 2, 3 and 4 inside an object header, and CREATOR reads them back by
 * id.
 */
package images;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;
import safeparcel.SafeParcelWriter;

/**
 * An image on the web, such as a cast device's icon: its URL and its size in pixels, 0 when not
 * known. Written as a SafeParcel.
 */
public final class WebImage implements Parcelable {
    /**
     * Reads fields in any order until the object's end; a field absent from the parcel, such as a
     * null URL that the writer left out, keeps its default of null or 0.
     */
    public static final Parcelable.Creator<WebImage> CREATOR = new Parcelable.Creator<WebImage>() {
        @Override
        public WebImage createFromParcel(final Parcel parcel) {
            final int end = SafeParcelReader.validateObjectHeader(parcel);
            String url = null;
            int width = 0;
            int height = 0;
            while (parcel.dataPosition() < end) {
                final int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2:
                        url = SafeParcelReader.createString(parcel, header);
                        // continue goes on with the while loop, not the switch, so the next field
                        // header is read.
                        continue;
                    case 3:
                        width = SafeParcelReader.readInt(parcel, header);
                        continue;
                    case 4:
                        height = SafeParcelReader.readInt(parcel, header);
                        continue;
                    default:
                        // Fields with other ids are skipped by their recorded size, so data
                        // carrying more fields still parses.
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws ParseException when the reads stopped anywhere other than the object's end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new WebImage(url == null ? null : Uri.parse(url), width, height);
        }

        @Override
        public WebImage[] newArray(final int size) {
            return new WebImage[size];
        }
    };

    private final Uri url;
    private final int width;
    private final int height;

    public WebImage(final Uri url, final int width, final int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The ids 2, 3 and 4 must match the cases in createFromParcel; a null URL writes no field
        // at all.
        SafeParcelWriter.writeString(parcel, 2, this.url == null ? null : this.url.toString());
        SafeParcelWriter.writeInt(parcel, 3, this.width);
        SafeParcelWriter.writeInt(parcel, 4, this.height);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
