/*
 * Wraps an activity result code and an optional Intent so the pair can travel through a Parcel.
 * The writer and the Parcel constructor must agree on one layout: the int result code, then an int
 * presence flag, then the Intent's own fields only when the flag is 1.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new Parcelable.Creator<ActivityResult>() {
        @Override // android.os.Parcelable.Creator
        public ActivityResult createFromParcel(Parcel parcel) {
            return new ActivityResult(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ActivityResult[] newArray(int i) {
            return new ActivityResult[i];
        }
    };
    public final Intent mData;
    public final int mResultCode;

    public ActivityResult(int i, Intent intent) {
        this.mResultCode = i;
        this.mData = intent;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = ViewLogUtils.newBuilderWith("ActivityResult{resultCode=");
        int i = this.mResultCode;
        builder.append(i != -1 ? i != 0 ? String.valueOf(i) : "RESULT_CANCELED" : "RESULT_OK");
        builder.append(", data=");
        builder.append(this.mData);
        builder.append('}');
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.mResultCode);
        // The flag lets the reader tell a null Intent apart: with no Intent, only the two ints are
        // written.
        parcel.writeInt(this.mData == null ? 0 : 1);
        Intent intent = this.mData;
        if (intent != null) {
            intent.writeToParcel(parcel, i);
        }
    }

    public ActivityResult(Parcel parcel) {
        // Fields are read in the order writeToParcel wrote them; changing the order in one place
        // corrupts results for the other.
        this.mResultCode = parcel.readInt();
        this.mData = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
    }
}
