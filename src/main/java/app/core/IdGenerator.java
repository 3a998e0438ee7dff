/*
 * Hands out job ids from a counter stored in the WorkDatabase preference table. nextId reads the
 * stored value, returns it and stores the next one in a single transaction.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

public class IdGenerator {
    public final WorkDatabase workDatabase;

    public IdGenerator(WorkDatabase workDatabase) {
        this.workDatabase = workDatabase;
    }

    /**
     * Returns the next {@code jobId}.
     *
     * @param rangeStart The starting range of the id.
     * @param rangeEnd The end of the range of the id.
     * @return The next id that was generated.
     */
    public int nextJobSchedulerId(int rangeStart, int rangeEnd) {
        // Locking on the class keeps callers in this process from interleaving read and write. An
        // id outside the range restarts at rangeStart: with range 0 to 100, a stored 101 returns 0
        // and stores 1.
        synchronized (IdGenerator.class) {
            int nextId = nextId("next_job_scheduler_id");
            if (nextId < rangeStart || nextId > rangeEnd) {
                nextId = rangeStart;
                ((PreferenceStoreImpl) workDatabase.preferenceDao()).save(
                        new TimedKey("next_job_scheduler_id", nextId + 1));
            }
            return nextId;
        }
    }


    public final int nextId(String key) {
        WorkDatabase database = workDatabase;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            Long lastUsedBoxedValue = ((PreferenceStoreImpl) database.preferenceDao()).findLongValue(key);
            int lastUsedValue = (lastUsedBoxedValue != null) ? lastUsedBoxedValue.intValue() : 0;
            // A missing value counts as 0; after Integer.MAX_VALUE the counter wraps to 0.
            int nextUnusedValue = (lastUsedValue != Integer.MAX_VALUE ? lastUsedValue + 1 : 0);
            ((PreferenceStoreImpl) database.preferenceDao())
                    .save(new TimedKey(key, nextUnusedValue));
            database.setTransactionSuccessful();
            return lastUsedValue;
        } finally {
            database.endTransaction();
        }
    }
}
