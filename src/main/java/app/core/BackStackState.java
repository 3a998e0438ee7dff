/*
 * Flattens a FragmentTransactionImpl's list of fragment ops and its metadata into plain arrays and
 * lists, so the result can be written to a Parcel and rebuilt from one. The first constructor
 * walks the ops once. It packs six ints per op into opCodes, the fragment's mWho into
 * fragmentTags, and two state ordinals into commands and lifecycleStates. It then copies the
 * transaction's titles, name, transition values and shared element names. writeToParcel and the
 * Parcel constructor move the same fields in one fixed order, and CREATOR lets the platform reach
 * that constructor.
 */
package app.core;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

@SuppressLint("BanParcelableUsage")
public final class BackStackState implements Parcelable {
    /**
     * One oldState ordinal per op, in op order, index-aligned with lifecycleStates and
     * fragmentTags.
     */
    public final int[] commands;
    public final int[] opCodes;
    public final int breadCrumbShortTitleRes;
    public final CharSequence breadCrumbShortTitleText;
    public final int breadCrumbTitleRes;
    public final CharSequence breadCrumbTitleText;
    public final ArrayList<String> fragmentTags;
    public final int[] lifecycleStates;
    public final String name;
    public final boolean reorderingAllowed;
    public final ArrayList<String> sharedElementSourceNames;
    public final ArrayList<String> sharedElementTargetNames;
    public final int transition;
    public final int transitionStyle;

    /**
     * Used by the Parcelable machinery to rebuild instances through the Parcel constructor.
     */
    public static final Creator<BackStackState> CREATOR = new Creator<BackStackState>() {
        @Override
        public BackStackState createFromParcel(Parcel in) {
            return new BackStackState(in);
        }

        @Override
        public BackStackState[] newArray(int size) {
            return new BackStackState[size];
        }
    };

    /**
     * Precondition: the transaction's reorderingAllowed flag must be set, otherwise
     * IllegalStateException is thrown.
     */
    public BackStackState(FragmentTransactionImpl fragmentTransactionImpl) {
        int size = fragmentTransactionImpl.ops.size();
        // For example, three ops give an 18-int array, with op 2 at indices 12 to 17.
        opCodes = new int[size * 6];

        if (!fragmentTransactionImpl.reorderingAllowed) {
            throw new IllegalStateException("Not on back stack");
        }

        fragmentTags = new ArrayList<>(size);
        commands = new int[size];
        lifecycleStates = new int[size];

        // Six entries per op: command, hidden flag and four animation ids
        int i = 0;
        // i advances by six per op, so after op i2 it equals (i2 + 1) * 6; the temporaries i3 to
        // i7 each name the next slot in turn.
        for (int i2 = 0; i2 < size; i2++) {
            BaseTransaction.FragmentOp fragmentOp = fragmentTransactionImpl.ops.get(i2);
            int i3 = i + 1;
            opCodes[i] = fragmentOp.cmd;

            Fragment fragment = fragmentOp.fragment;
            // A null fragment still adds a null entry, so fragmentTags keeps one entry per op.
            fragmentTags.add(fragment != null ? fragment.mWho : null);

            int[] iArr = this.opCodes;
            int i4 = i3 + 1;
            iArr[i3] = fragmentOp.isHidden ? 1 : 0;
            int i5 = i4 + 1;
            iArr[i4] = fragmentOp.enterAnim;
            int i6 = i5 + 1;
            iArr[i5] = fragmentOp.exitAnim;
            int i7 = i6 + 1;
            iArr[i6] = fragmentOp.popEnterAnim;
            i = i7 + 1;
            iArr[i7] = fragmentOp.popExitAnim;
            // States are stored by ordinal, so reordering the enum constants would change what a
            // restored value means.
            commands[i2] = fragmentOp.oldState.ordinal();
            lifecycleStates[i2] = fragmentOp.newState.ordinal();
        }

        breadCrumbTitleRes = fragmentTransactionImpl.breadCrumbTitleRes;
        name = fragmentTransactionImpl.name;
        breadCrumbShortTitleRes = fragmentTransactionImpl.breadCrumbShortTitleRes;
        transition = fragmentTransactionImpl.transitionStyle;
        breadCrumbTitleText = fragmentTransactionImpl.breadCrumbTitle;
        transitionStyle = fragmentTransactionImpl.transitionStyleRes;
        breadCrumbShortTitleText = fragmentTransactionImpl.breadCrumbShortTitle;
        // The lists are assigned by reference, so this object shares them with the transaction.
        sharedElementSourceNames = fragmentTransactionImpl.sharedElementSourceNames;
        sharedElementTargetNames = fragmentTransactionImpl.sharedElementTargetNames;
        reorderingAllowed = fragmentTransactionImpl.allowAddToBackStack;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel carries no field names, so this write order must match the read order in the
        // Parcel constructor exactly; any swap or insertion shifts every later read.
        parcel.writeIntArray(opCodes);
        parcel.writeStringList(fragmentTags);
        parcel.writeIntArray(commands);
        parcel.writeIntArray(lifecycleStates);
        parcel.writeInt(breadCrumbTitleRes);
        parcel.writeString(name);
        parcel.writeInt(breadCrumbShortTitleRes);
        parcel.writeInt(transition);
        // TextUtils.writeToParcel keeps CharSequence spans that writeString would drop; it pairs
        // with CHAR_SEQUENCE_CREATOR on read.
        TextUtils.writeToParcel(breadCrumbTitleText, parcel, 0);
        parcel.writeInt(transitionStyle);
        TextUtils.writeToParcel(breadCrumbShortTitleText, parcel, 0);
        parcel.writeStringList(sharedElementSourceNames);
        parcel.writeStringList(sharedElementTargetNames);
        // The boolean travels as 1 or 0 and is read back as nonzero.
        parcel.writeInt(reorderingAllowed ? 1 : 0);
    }

    public BackStackState(Parcel parcel) {
        opCodes = parcel.createIntArray();
        fragmentTags = parcel.createStringArrayList();
        commands = parcel.createIntArray();
        lifecycleStates = parcel.createIntArray();
        breadCrumbTitleRes = parcel.readInt();
        name = parcel.readString();
        breadCrumbShortTitleRes = parcel.readInt();
        transition = parcel.readInt();
        breadCrumbTitleText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        transitionStyle = parcel.readInt();
        breadCrumbShortTitleText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        sharedElementSourceNames = parcel.createStringArrayList();
        sharedElementTargetNames = parcel.createStringArrayList();
        reorderingAllowed = parcel.readInt() != 0;
    }
}
