/*
 * Marks every non-null slot among the first slotCount entries as finished.
 */
package app.core;

public class SlotArrayReset extends SlotArray {


    @Override
    public void markAllFinished(MeasureState measureState) {
        for (int i = 0; i < slotCount; i++) {
            LayoutParams params = slots[i];
            if (params != null) {
                params.finished = true;
            }
        }
    }

}
