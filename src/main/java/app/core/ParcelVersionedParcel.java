/*
 * Reads and writes numbered fields on an Android Parcel, bounded by startPos and endPos.
 * writeField begins each field with a two-int header, a zero size placeholder followed by the
 * field id, and records where the header began. closeField later patches that placeholder with the
 * byte count from the header start to the current position. isFieldSet reads headers from position
 * onward, jumping by each stored size, until the wanted id appears or a larger one is met.
 * Sub-parcels share the parcel and the three caches, and their indent is two spaces deeper.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public class ParcelVersionedParcel extends VersionedParcel {

    /**
     * Maps each field id to the data position of its header, so closeField can find that field's
     * placeholder.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    public final Parcel parcel;
    public final int endPos;
    public final int startPos;
    public final String indent;
    /**
     * Id of the field being written; -1 means none is open, in which case closeField does nothing.
     */
    public int currentField = -1;
    /**
     * Read cursor pointing at the next unread header.
     */
    public int position = 0;
    /**
     * Id from the last header read, or -1 before any header is read.
     */
    public int currentFieldId = -1;

    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new LookupMap<String, Method>(),
                new LookupMap<String, Method>(), new LookupMap<String, Class>());
    }

    public ParcelVersionedParcel(
            Parcel parcel,
            int start,
            int end,
            String indent,
            LookupMap<String, Method> readMethodCache,
            LookupMap<String, Method> writeMethodCache,
            LookupMap<String, Class> writeParcelizerCache) {
        super(readMethodCache, writeMethodCache, writeParcelizerCache);
        this.parcel = parcel;
        this.startPos = start;
        this.endPos = end;
        this.position = this.startPos;
        this.indent = indent;
    }

    @Override
    public VersionedParcel createSubParcel() {
        // The child starts at the parcel's current data position. It ends at position, or at
        // endPos while nothing has been read yet.
        return new ParcelVersionedParcel(
                parcel,
                parcel.dataPosition(),
                this.position == this.startPos ? this.endPos : this.position,
                ViewLogUtils.appendTwo(new StringBuilder(), indent, "  "),
                readMethodCache,
                writeMethodCache,
                parcelizerCache);
    }

    @Override
    public boolean isFieldSet(int fieldId) {
        while (position < endPos) {
            if (currentFieldId == fieldId) {
                return true;
            } else if (String.valueOf(currentFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            } else {
                // A stored size counts from the header's first int, so position lands on the next
                // header, while the parcel is left just past this header at the field's payload.
                int headerSize;
                parcel.setDataPosition(position);
                headerSize = parcel.readInt();
                currentFieldId = parcel.readInt();
                position += headerSize;
            }
        }
        return currentFieldId == fieldId;
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeString(String value) {
        parcel.writeString(value);
    }

    @Override
    public void writeField(int fieldId) {
        // The previous field is closed first, which means the last field written still needs its
        // own closeField call to receive its size.
        closeField();
        currentField = fieldId;
        offsets.put(currentField, parcel.dataPosition());
        // Size placeholder, patched later by closeField.
        parcel.writeInt(0);
        parcel.writeInt(currentField);
    }

    @Override
    public void writeByteArray(byte[] b) {
        // Writes a length prefix, or -1 for null, which readByteArray reads back.
        if (b != null) {
            parcel.writeInt(b.length);
            parcel.writeByteArray(b);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeBoolean(boolean value) {
        // Stored as an int and read back by readBoolean as nonzero.
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeParcelable(Parcelable p) {
        parcel.writeParcelable(p, 0);
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public void writeCharSequence(CharSequence val) {
        TextUtils.writeToParcel(val, parcel, 0);
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public byte[] readByteArray() {
        int n = parcel.readInt();
        if (n < 0) {
            return null;
        }
        byte[] b = new byte[n];
        parcel.readByteArray(b);
        return b;
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // Resolves the Parcelable class with this class's class loader.
        return parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public void closeField() {
        // Example: with the header at 100 and the current position at 140, this writes 40 at 100
        // and returns to 140.
        if (currentField >= 0) {
            final int pos = offsets.get(currentField);
            final int curr = parcel.dataPosition();
            parcel.setDataPosition(pos);
            parcel.writeInt(curr - pos);
            parcel.setDataPosition(curr);
        }
    }
}
