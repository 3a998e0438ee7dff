/*
 * Parcelable snapshot made of several lists, an array of b5, a count and a name. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them. A new field must go at
 * the same position in both, or every later field is read from the wrong bytes. CREATOR lets
 * Android rebuild an instance, or an array of them, from a Parcel.
 */
package app.core;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

@SuppressLint("BanParcelableUsage")
public final class SavedState implements Parcelable {
    public ArrayList<RecordState> records;
    public ArrayList<String> paths;
    public ArrayList<String> urls;
    public b5[] blocks;
    public int count;
    public String name = null;
    /**
     * names, entries, tags and bundles start empty, while records, paths, urls, blocks and nodes
     * start null; Parcel writes a null list or array as null, and it reads back as null.
     */
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<EntryState> entries = new ArrayList<>();
    public ArrayList<String> tags = new ArrayList<>();
    public ArrayList<Bundle> bundles = new ArrayList<>();
    public ArrayList<StateManager.NodeInfo> nodes;

    public SavedState() {
    }
    
    /**
     * Each read mirrors the matching write below, field for field.
     */
    public SavedState(Parcel in) {
        records = in.createTypedArrayList(RecordState.CREATOR);
        paths = in.createStringArrayList();
        urls = in.createStringArrayList();
        blocks = in.createTypedArray(b5.CREATOR);
        count = in.readInt();
        name = in.readString();
        names = in.createStringArrayList();
        entries = in.createTypedArrayList(EntryState.CREATOR);
        tags = in.createStringArrayList();
        bundles = in.createTypedArrayList(Bundle.CREATOR);
        nodes = in.createTypedArrayList(StateManager.NodeInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no file descriptors among the contents.
        return 0;
    }
    
    public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(records);
        dest.writeStringList(paths);
        dest.writeStringList(urls);
        // flags is passed on to each b5 element as it is written.
        dest.writeTypedArray(blocks, flags);
        dest.writeInt(count);
        dest.writeString(name);
        dest.writeStringList(names);
        dest.writeTypedList(entries);
        dest.writeStringList(tags);
        dest.writeTypedList(bundles);
        dest.writeTypedList(nodes);
    }
}
