/*
 * Mutable holder of media format details (MIME type, codecs, language, label, size, title, artist,
 * album and bitrate) that Android can pass between components in a Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order, and that order is not the
 * declaration order, because Parcel values carry no names.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableState implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel, and the second constructor argument is
     * always passed as null.
     */
    public static final Creator<ParcelableState> CREATOR = new Creator<ParcelableState>() {
        public ParcelableState createFromParcel(Parcel in) {
            return new ParcelableState(in, null);
        }

        public ParcelableState[] newArray(int size) {
            return new ParcelableState[size];
        }
    };
    public String album;
    public String artist;
    public String codecs;
    public int height;
    public String label;
    public String language;
    public String mimeType;
    public int width;
    public String title;
    public int bitrate;

    public ParcelableState() {
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.mimeType);
        out.writeString(this.codecs);
        out.writeString(this.language);
        out.writeString(this.label);
        out.writeInt(this.width);
        out.writeString(this.title);
        out.writeString(this.artist);
        out.writeString(this.album);
        out.writeInt(this.height);
        out.writeInt(this.bitrate);
    }

    public ParcelableState(Parcel in, ParcelableStateAccess access) {
        this.mimeType = in.readString();
        this.codecs = in.readString();
        this.language = in.readString();
        this.label = in.readString();
        this.width = in.readInt();
        this.title = in.readString();
        this.artist = in.readString();
        this.album = in.readString();
        this.height = in.readInt();
        this.bitrate = in.readInt();
    }
}
