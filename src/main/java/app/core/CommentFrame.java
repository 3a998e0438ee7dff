/*
 * Holds an ID3 comment frame, always with id "COMM", made of a language, a description and the
 * comment text. It can be rebuilt from a Parcel, and it compares and hashes by all three strings.
 * The Parcel layout is language, description, text, and the frame id is not written because both
 * constructors set it.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommentFrame extends Id3Frame {
    public static final Parcelable.Creator<CommentFrame> CREATOR = new Parcelable.Creator<CommentFrame>() {

        public CommentFrame createFromParcel(Parcel parcel) {
            return new CommentFrame(parcel);
        }

        public CommentFrame[] newArray(int i) {
            return new CommentFrame[i];
        }
    };
    public final String description;
    public final String language;
    public final String text;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CommentFrame.class != obj.getClass()) {
            return false;
        }
        CommentFrame commentFrame = (CommentFrame) obj;
        return ByteUtils.areEqual(this.description, commentFrame.description) && ByteUtils.areEqual(this.language, commentFrame.language) && ByteUtils.areEqual(this.text, commentFrame.text);
    }

    @Override
    public int hashCode() {
        String str = this.language;
        int i = 0;
        int hashCode = (527 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.description;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.text;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode2 + i;
    }

    @Override // app.core.Id3Frame
    public String toString() {
        String str = this.id;
        String str2 = this.language;
        String str3 = this.description;
        return ViewLogUtils.buildString(ViewLogUtils.lengthPlus(str3, ViewLogUtils.lengthPlus(str2, ViewLogUtils.lengthPlus(str, 25))), str, ": language=", str2, ", description=").append(str3).toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.language);
        parcel.writeString(this.description);
        parcel.writeString(this.text);
    }

    public CommentFrame(String str, String str2, String str3) {
        super("COMM");
        this.language = str;
        this.description = str2;
        this.text = str3;
    }

    /**
     * The id is fixed to "COMM" rather than read, because writeToParcel never stores it.
     */
    public CommentFrame(Parcel parcel) {
        super("COMM");
        String readString = parcel.readString();
        int i = ByteUtils.sdkInt;
        this.language = readString;
        this.description = parcel.readString();
        this.text = parcel.readString();
    }
}
