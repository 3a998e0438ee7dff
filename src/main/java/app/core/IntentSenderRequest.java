package app.core;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A launch request for an IntentSender with an optional fill-in Intent and flag changes, which can
 * travel in a Parcel.
 */
@SuppressLint("BanParcelableUsage")
public final class IntentSenderRequest implements Parcelable {

    public final IntentSender intentSender;

    public final Intent fillInIntent;

    /**
     * Only bits set in this mask are changed in the Intent's flags. flagsValues gives their new
     * values.
     */
    public final int flagsMask;

    public final int flagsValues;

    /**
     * Constructs a new IntentSenderRequest with its inner IntentSender.
     *
     * @param intentSender The intent sender to launch.
     * @param fillInIntent A fill-in Intent to combined with the given IntentSender,
     * @param flagsMask Bit mask of values to be changed in the flags of Intent.
     * @param flagsValues Desired values of any bits set in flagsMask.
     */
    public IntentSenderRequest(IntentSender intentSender,
                        Intent fillInIntent,
                        int flagsMask,
                        int flagsValues) {
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in this order and read back in the same order by the Parcel constructor. A new
        // field must be added to both in step.
        dest.writeParcelable(intentSender, flags);
        dest.writeParcelable(fillInIntent, flags);
        dest.writeInt(flagsMask);
        dest.writeInt(flagsValues);
    }

    /**
     * Parcelable classes need this static CREATOR so instances can be rebuilt from a Parcel.
     */
    public static final Parcelable.Creator<IntentSenderRequest> CREATOR =
            new Parcelable.Creator<IntentSenderRequest>() {
                @Override
                public IntentSenderRequest createFromParcel(Parcel source) {
                    return new IntentSenderRequest(source);
                }

                @Override
                public IntentSenderRequest[] newArray(int size) {
                    return new IntentSenderRequest[size];
                }
            };

    public IntentSenderRequest(Parcel in) {
        // The reads must mirror writeToParcel: sender, fill-in Intent, mask, then values.
        intentSender = in.readParcelable(IntentSender.class.getClassLoader());
        fillInIntent = in.readParcelable(Intent.class.getClassLoader());
        flagsMask = in.readInt();
        flagsValues = in.readInt();
    }
}
