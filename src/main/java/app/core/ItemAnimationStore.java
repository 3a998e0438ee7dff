/*
 * Tracks per-ViewHolder animation state for a RecyclerView. Each holder maps to a pooled
 * InfoRecord whose flag bits record state: 1 means pre-layout, 4 means pre info is held, and 8
 * means post info is held. The set methods create a record on demand. popInfo hands the infos back
 * one at a time and returns the record to the pool once neither info bit is left. removeViewHolder
 * drops a holder from both the hidden-view array and the info map.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public class ItemAnimationStore {
    public final IndexedMap<RecyclerView.ViewHolder, InfoRecord> infoMap = new IndexedMap<>();
    public final SparseValueArray<RecyclerView.ViewHolder> hiddenViews = new SparseValueArray<>(10);
    
    public interface ViewInfoCallback {
	}
    
    public static class InfoRecord {
        /**
         * The shared pool holds up to 20 records, so obtain and recycle avoid an allocation for
         * each animated holder.
         */
        public static ObjectPool2<InfoRecord> pool = new ObjectPool2<>(20);
        public int flags;
        public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;
        public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;

        public static InfoRecord obtain() {
            InfoRecord record = pool.acquire();
            return record == null ? new InfoRecord() : record;
        }

        /**
         * Fields are cleared before release so a reused record carries no stale flags or infos;
         * callers must not touch the record after recycling it.
         */
        public static void recycle(InfoRecord record) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            pool.release(record);
        }
    }
    
    public ItemAnimationStore() {
    }

    public void clearPreLayout(RecyclerView.ViewHolder handle) {
        InfoRecord record = (InfoRecord) this.infoMap.getOrDefault(handle, null);
        if (record != null) {
            // AND with -2 clears only bit 1 and keeps the pre/post info bits.
            record.flags &= -2;
        }
    }

    public void markPreLayout(RecyclerView.ViewHolder handle) {
        InfoRecord record = (InfoRecord) this.infoMap.getOrDefault(handle, null);
        if (record == null) {
            record = InfoRecord.obtain();
            this.infoMap.put(handle, record);
        }
        record.flags |= 1;
    }

    public void removeViewHolder(RecyclerView.ViewHolder vh) {
        // The scan runs from the end and stops at the first match; slots that do not hold this
        // holder are left untouched.
        int i = this.hiddenViews.size() - 1;
        while (i >= 0) {
            if (vh != this.hiddenViews.valueAt(i)) {
                i--;
            } else {
                SparseValueArray<RecyclerView.ViewHolder> views = this.hiddenViews;
                // The slot is marked DELETED in place instead of shifting entries, and the garbage
                // flag records that the array now holds such a slot; a slot already marked is left
                // as is.
                if (views.values[i] != SparseValueArray.DELETED) {
                    views.values[i] = SparseValueArray.DELETED;
                    views.garbage = true;
                }
                break;
            }
        }
        InfoRecord record = (InfoRecord) this.infoMap.remove(vh);
        if (record != null) {
            InfoRecord.recycle(record);
        }
    }

    public void setPreInfo(RecyclerView.ViewHolder handle, RecyclerView.ItemAnimator.ItemHolderInfo pre) {
        InfoRecord record = (InfoRecord) this.infoMap.getOrDefault(handle, null);
        if (record == null) {
            record = InfoRecord.obtain();
            this.infoMap.put(handle, record);
        }
        record.preInfo = pre;
        record.flags |= 4;
    }

    public void setPostInfo(RecyclerView.ViewHolder handle, RecyclerView.ItemAnimator.ItemHolderInfo post) {
        InfoRecord record = (InfoRecord) this.infoMap.getOrDefault(handle, null);
        if (record == null) {
            record = InfoRecord.obtain();
            this.infoMap.put(handle, record);
        }
        record.postInfo = post;
        record.flags |= 8;
    }

    public boolean isPreLayout(RecyclerView.ViewHolder handle) {
        InfoRecord record = (InfoRecord) this.infoMap.getOrDefault(handle, null);
        return (record == null || (record.flags & 1) == 0) ? false : true;
    }

    // Takes the pre (4) or post (8) info out of the record; drops the record once neither is left
    public final RecyclerView.ItemAnimator.ItemHolderInfo popInfo(RecyclerView.ViewHolder handle, int flagMask) {
        RecyclerView.ItemAnimator.ItemHolderInfo info = null;
        int i = this.infoMap.indexOfKey(handle);
        // A missing holder, a null record or a mask bit that is not set all yield null.
        if (i < 0) {
            return info;
        }
        InfoRecord record2 = (InfoRecord) this.infoMap.valueAt(i);
        if (record2 != null) {
            int flag = record2.flags;
            if ((flag & flagMask) != 0) {
                // XOR with -1 is the bitwise complement, so this clears only the mask bits.
                flag = (flag & (flagMask ^ -1));
                record2.flags = flag;
                if (flagMask == 4) {
                    info = record2.preInfo;
                } else if (flagMask == 8) {
                    info = record2.postInfo;
                } else {
                    throw new IllegalArgumentException("Must provide flag PRE or POST");
                }
                if ((flag & 12) == 0) {
                    this.infoMap.removeAt(i);
                    InfoRecord.recycle(record2);
                }
                return info;
            }
        }
        return null;
    }
}
