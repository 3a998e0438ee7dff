/*
 * Holds an immutable list of TrackEntry records and carries it through an Android Parcel.
 * writeToParcel writes the entry count and then each entry's fields in a fixed order, with
 * booleans as single bytes and each entry's IndexEntry list as a count followed by int and long
 * pairs. The Parcel constructors read the same sequence back. Write order and read order must
 * match field by field, or every value after the first mismatch is misread.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrackEntries extends ParcelableCommand {
    /**
     * A raw Parcelable.Creator: createFromParcel calls the private Parcel constructor, and
     * newArray returns a typed array of the requested size.
     */
    public static final Parcelable.Creator<TrackEntries> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new TrackEntries(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new TrackEntries[i];
        }
    };
    /**
     * An unmodifiable view; when built by the public constructor, it still reflects later changes
     * to the caller's list.
     */
    public final List<TrackEntry> tracks;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int size = this.tracks.size();
        // The count comes first so the reader knows how many entries follow.
        parcel.writeInt(size);
        for (int i2 = 0; i2 < size; i2++) {
            TrackEntry trackEntry = this.tracks.get(i2);
            parcel.writeLong(trackEntry.timestampUs);
            // Booleans are written as 1 or 0, and the reader treats only 1 as true.
            parcel.writeByte((byte) (trackEntry.isKeyFrame ? 1 : 0));
            parcel.writeByte((byte) (trackEntry.isSync ? 1 : 0));
            parcel.writeByte((byte) (trackEntry.isEncrypted ? 1 : 0));
            // Samples are length-prefixed; for example, two samples write the int 2 followed by
            // int, long, int, long.
            int size2 = trackEntry.samples.size();
            parcel.writeInt(size2);
            for (int i3 = 0; i3 < size2; i3++) {
                IndexEntry indexEntry = trackEntry.samples.get(i3);
                parcel.writeInt(indexEntry.index);
                parcel.writeLong(indexEntry.timeUs);
            }
            parcel.writeLong(trackEntry.durationUs);
            parcel.writeByte((byte) (trackEntry.isSeekable ? 1 : 0));
            parcel.writeLong(trackEntry.offsetUs);
            parcel.writeInt(trackEntry.sampleRate);
            parcel.writeInt(trackEntry.channelCount);
            parcel.writeInt(trackEntry.encoding);
        }
    }

    public TrackEntries(List<TrackEntry> list) {
        this.tracks = Collections.unmodifiableList(list);
    }

    private TrackEntries(Parcel parcel) {
        int readInt = parcel.readInt();
        // The count read first sizes the list before the entries are read.
        ArrayList arrayList = new ArrayList(readInt);
        for (int i = 0; i < readInt; i++) {
            // Each TrackEntry consumes its own fields from the parcel in the order they were
            // written.
            arrayList.add(new TrackEntry(parcel));
        }
        this.tracks = Collections.unmodifiableList(arrayList);
    }

    /**
     * One sample reference, holding an int index and a long time.
     */
    public static final class IndexEntry {
        public final int index;
        public final long timeUs;

        public IndexEntry(int index, long timeUs) {
            this.index = index;
            this.timeUs = timeUs;
        }
    }

    public static final class TrackEntry {
        public final long timestampUs;
        public final boolean isKeyFrame;
        public final boolean isSync;
        public final boolean isEncrypted;
        public final List<IndexEntry> samples;
        public final long durationUs;
        public final boolean isSeekable;
        public final long offsetUs;
        public final int sampleRate;
        public final int channelCount;
        public final int encoding;

        public TrackEntry(long timestampUs, boolean isKeyFrame, boolean isSync, boolean isEncrypted, List<IndexEntry> samples, long durationUs, boolean isSeekable, long offsetUs, int sampleRate, int channelCount, int encoding) {
            this.timestampUs = timestampUs;
            this.isKeyFrame = isKeyFrame;
            this.isSync = isSync;
            this.isEncrypted = isEncrypted;
            // The samples list is a read-only view over the caller's list.
            this.samples = Collections.unmodifiableList(samples);
            this.durationUs = durationUs;
            this.isSeekable = isSeekable;
            this.offsetUs = offsetUs;
            this.sampleRate = sampleRate;
            this.channelCount = channelCount;
            this.encoding = encoding;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: timestamp, three flags,
         * samples, duration, seekable flag, offset, sample rate, channel count and encoding.
         */
        public TrackEntry(Parcel parcel) {
            this.timestampUs = parcel.readLong();
            this.isKeyFrame = parcel.readByte() == 1;
            this.isSync = parcel.readByte() == 1;
            this.isEncrypted = parcel.readByte() == 1;
            // The sample count comes first, then one int and long pair per sample, matching the
            // writer.
            int readInt = parcel.readInt();
            ArrayList arrayList = new ArrayList(readInt);
            for (int i = 0; i < readInt; i++) {
                arrayList.add(new IndexEntry(parcel.readInt(), parcel.readLong()));
            }
            this.samples = Collections.unmodifiableList(arrayList);
            this.durationUs = parcel.readLong();
            this.isSeekable = parcel.readByte() == 1;
            this.offsetUs = parcel.readLong();
            this.sampleRate = parcel.readInt();
            this.channelCount = parcel.readInt();
            this.encoding = parcel.readInt();
        }
    }
}
