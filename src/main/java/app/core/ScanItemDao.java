/*
 * Stores PromoConfig rows in a Room database and builds them from Play Billing SkuDetails. Writes
 * go through insertItem, which runs the insertion adapter inside a transaction. Reads map seven
 * cursor columns back into PromoConfig, either once (findByKey) or as LiveData that Room re-runs
 * when the watched table changes (getItems, getRecentItems). prepare and apply wrap updateEntry
 * and addIfMissing in a transaction. updateEntry always writes a row and keeps an existing row's
 * enabled flag, while addIfMissing writes only when no row matches the SKU.
 */
package app.core;

import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.SkuDetails;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class ScanItemDao implements ItemDataSource {

    /**
     * Supplies the transactions, thread assertions and invalidation tracker that every method here
     * relies on.
     */
    public final RoomDatabase database;

    /**
     * Inserts one PromoConfig by binding its seven fields to the statement that createQuery
     * returns.
     */
    public final EntityInsertionAdapter<PromoConfig> insertionAdapter;

    public ScanItemDao(RoomDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<PromoConfig>(appDatabase) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PromoConfig value) {
                // Parameter 1 carries enabled as 1 or 0, because SQLite has no boolean type.
                stmt.bindLong(1, value.enabled ? 1L : 0L);

                // Each nullable string field binds SQL NULL when it is null, instead of passing
                // null to bindString, which rejects it.
                if (value.name == null) stmt.bindNull(2);
                else stmt.bindString(2, value.name);

                if (value.packageName == null) stmt.bindNull(3);
                else stmt.bindString(3, value.packageName);

                if (value.message == null) stmt.bindNull(4);
                else stmt.bindString(4, value.message);

                if (value.url == null) stmt.bindNull(5);
                else stmt.bindString(5, value.url);

                if (value.iconUrl == null) stmt.bindNull(6);
                else stmt.bindString(6, value.iconUrl);

                if (value.buttonText == null) stmt.bindNull(7);
                else stmt.bindString(7, value.buttonText);
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Must run off the main thread and outside a suspending transaction, or the asserts throw.
     * endTransaction in finally rolls the insert back if it throws before
     * setTransactionSuccessful.
     */
    public void insertItem(PromoConfig promoConfig) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertionAdapter.insert(promoConfig);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns LiveData that runs the query on Room's background executor when observed, and again
     * whenever the named table is invalidated. The false argument runs each query outside a
     * transaction.
     */
    @Override
    public LiveData<List<PromoConfig>> getItems() {
        StringDecoder.decode("");
        final String query = StringDecoder.decode("");
        // Takes a pooled statement with zero bind arguments. It is released only in the callable's
        // finalize, not after each run, because the LiveData re-runs it on every invalidation.
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(query, 0);

        return database.getInvalidationTracker()
                .createLiveData(new String[]{StringDecoder.decode("")}, false, new Callable<List<PromoConfig>>() {
                    @Override
                    public List<PromoConfig> call() throws Exception {
                        // maybeCopy false returns the cursor as is, without copying it into
                        // memory, and no cancellation signal is passed.
                        final Cursor cursor = DBUtil.query(database, stmt, false, null);
                        try {
                            // Column indexes are looked up once per run, before the loop;
                            // CursorUtil.getColumnIndex returns -1 for a column it cannot find.
                            final int colEnabled = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colName = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colPackageName = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colMessage = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colUrl = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colIconUrl = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colButtonText = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            // Presized to the row count; no rows gives an empty list, not null.
                            final List<PromoConfig> result = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                // Any non-zero stored integer reads as true.
                                final boolean enabled = cursor.getInt(colEnabled) != 0;
                                // isNull is checked first so that a NULL column becomes a Java
                                // null.
                                final String name = cursor.isNull(colName) ? null : cursor.getString(colName);
                                final String packageName = cursor.isNull(colPackageName) ? null : cursor.getString(colPackageName);
                                final String message = cursor.isNull(colMessage) ? null : cursor.getString(colMessage);
                                final String url = cursor.isNull(colUrl) ? null : cursor.getString(colUrl);
                                final String iconUrl = cursor.isNull(colIconUrl) ? null : cursor.getString(colIconUrl);
                                final String buttonText = cursor.isNull(colButtonText) ? null : cursor.getString(colButtonText);
                                // Values are passed in column order: enabled, then the six strings
                                // as read above.
                                result.add(new PromoConfig(enabled, name, packageName, message, url, iconUrl, buttonText));
                            }
                            return result;
                        } finally {
                            // Closing in finally frees the cursor even if a read throws; the
                            // statement stays acquired for the next run.
                            cursor.close();
                        }
                    }

                    // Returns the pooled statement only when the garbage collector finalizes this
                    // callable, which can happen well after the LiveData is dropped.
                    @Override
                    public void finalize() {
                        stmt.release();
                    }
                });
    }

    /**
     * Maps rows exactly as getItems does, but with its own query string and its own watched table
     * list.
     */
    @Override
    public LiveData<List<PromoConfig>> getRecentItems() {
        StringDecoder.decode("");
        final String query = StringDecoder.decode("");
        // This statement is separate from the one getItems uses, and it too is held until its
        // callable is finalized.
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(query, 0);

        return database.getInvalidationTracker()
                .createLiveData(new String[]{StringDecoder.decode("")}, false, new Callable<List<PromoConfig>>() {
                    @Override
                    public List<PromoConfig> call() throws Exception {
                        // Each invalidation opens a fresh cursor on the same acquired statement.
                        final Cursor cursor = DBUtil.query(database, stmt, false, null);
                        try {
                            final int colEnabled = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colName = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colPackageName = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colMessage = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colUrl = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colIconUrl = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colButtonText = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            // An empty result still yields an empty list for observers.
                            final List<PromoConfig> result = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                final boolean enabled = cursor.getInt(colEnabled) != 0;
                                final String name = cursor.isNull(colName) ? null : cursor.getString(colName);
                                final String packageName = cursor.isNull(colPackageName) ? null : cursor.getString(colPackageName);
                                final String message = cursor.isNull(colMessage) ? null : cursor.getString(colMessage);
                                final String url = cursor.isNull(colUrl) ? null : cursor.getString(colUrl);
                                final String iconUrl = cursor.isNull(colIconUrl) ? null : cursor.getString(colIconUrl);
                                final String buttonText = cursor.isNull(colButtonText) ? null : cursor.getString(colButtonText);
                                result.add(new PromoConfig(enabled, name, packageName, message, url, iconUrl, buttonText));
                            }
                            return result;
                        } finally {
                            cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        stmt.release();
                    }
                });
    }

    /**
     * Runs updateEntry in one transaction, so the findByKey lookup and the insert commit or roll
     * back together. Must run off the main thread. Returns the same SkuDetails it was given.
     */
    @Override
    public SkuDetails prepare(SkuDetails scan) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            updateEntry(this, scan);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return scan;
    }

    /**
     * Wraps addIfMissing in a transaction the same way prepare does, so an existing row for the
     * SKU is left untouched.
     */
    @Override
    public SkuDetails apply(SkuDetails scan) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            addIfMissing(this, scan);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return scan;
    }
    /**
     * Binds name as the single query argument and maps at most the first row; an empty cursor
     * returns null. Unlike the LiveData queries, this method releases its statement in finally
     * right after its one use.
     */
    public PromoConfig findByKey(String name) {
        StringDecoder.decode("");
        final String query = StringDecoder.decode("");
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(query, 1);
        stmt.bindString(1, name);
        // There is no main-thread assertion here; when called through prepare or apply, their
        // assertNotMainThread covers it.
        database.assertNotSuspendingTransaction();
        PromoConfig result = null;
        final Cursor cursor = DBUtil.query(database, stmt, false, null);
        try {
            final int colEnabled = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
            final int colName = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
            final int colPackageName = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
            final int colMessage = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
            final int colUrl = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
            final int colIconUrl = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
            final int colButtonText = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
            // Only the first row is read, and any further matches are ignored.
            if (cursor.moveToFirst()) {
                final boolean enabled = cursor.getInt(colEnabled) != 0;
                final String itemName = cursor.isNull(colName) ? null : cursor.getString(colName);
                final String packageName = cursor.isNull(colPackageName) ? null : cursor.getString(colPackageName);
                final String message = cursor.isNull(colMessage) ? null : cursor.getString(colMessage);
                final String url = cursor.isNull(colUrl) ? null : cursor.getString(colUrl);
                final String iconUrl = cursor.isNull(colIconUrl) ? null : cursor.getString(colIconUrl);
                final String buttonText = cursor.isNull(colButtonText) ? null : cursor.getString(colButtonText);
                result = new PromoConfig(enabled, itemName, packageName, message, url, iconUrl, buttonText);
            }
            return result;
        } finally {
            cursor.close();
            stmt.release();
        }
    }

    /**
     * Builds a PromoConfig from the SkuDetails and inserts it. enabled is copied from the stored
     * row with the same SKU, or is true when there is none, so a refresh keeps a row's enabled
     * state. The SKU, the toString text and the substring cut from it must be non-empty, or the
     * checks throw before any insert. Type, price, title and description are passed without
     * checks.
     */
    public static SkuDetails updateEntry(ItemDataSource dataSource, SkuDetails title) {
        Intrinsics.checkNotNull(title, StringDecoder.decode(""));
        String key = title.getSku();
        Preconditions.checkNotEmpty(key, StringDecoder.decode(""));
        // The cast requires dataSource to be a ScanItemDao; any other ItemDataSource throws
        // ClassCastException.
        ScanItemDao store = (ScanItemDao) dataSource;
        PromoConfig entry = store.findByKey(key);
        // Example: a stored row with enabled 0 yields false here, and no stored row yields true.
        boolean enabled = (entry != null) ? entry.enabled : true;
        String packageName = title.toString();
        Preconditions.checkNotEmpty(packageName, StringDecoder.decode(""));
        // Drops as many leading characters as the decoded string has. substring throws
        // StringIndexOutOfBoundsException if the text is shorter.
        String uri = packageName.substring(StringDecoder.decode("").length());
        Preconditions.checkNotEmpty(uri, StringDecoder.decode(""));
        String key2 = title.getSku();
        Preconditions.checkNotEmpty(key2, StringDecoder.decode(""));
        String url = title.getType();
        String iconUrl = title.getPrice();
        String titleText = title.getTitle();
        String message = title.getDescription();
        // The positional order (enabled, SKU, type, price, title, description, cut text) decides
        // which field each value fills, whatever the local names suggest.
        PromoConfig promoConfig = new PromoConfig(enabled, key2, url, iconUrl, titleText, message, uri);
        // insertItem begins its own transaction, which nests inside the caller's when reached
        // through prepare.
        store.insertItem(promoConfig);
        return title;
    }

    /**
     * Inserts a row for the SkuDetails only when findByKey finds none for its SKU; an existing row
     * is not changed. New rows start enabled, and values go in the same order as in updateEntry.
     */
    public static SkuDetails addIfMissing(ItemDataSource dataSource, SkuDetails title) {
        Intrinsics.checkNotNull(title, StringDecoder.decode(""));
        String key = title.getSku();
        Preconditions.checkNotEmpty(key, StringDecoder.decode(""));
        ScanItemDao store = (ScanItemDao) dataSource;
        PromoConfig entry = store.findByKey(key);

        if(entry == null){

            String packageName = title.toString();
            Preconditions.checkNotEmpty(packageName, StringDecoder.decode(""));
            String appCategory = packageName.substring(StringDecoder.decode("").length());
            Preconditions.checkNotEmpty(appCategory, StringDecoder.decode(""));
            String key2 = title.getSku();
            Preconditions.checkNotEmpty(key2, StringDecoder.decode(""));
            String url = title.getType();
            String iconUrl = title.getPrice();
            String titleText = title.getTitle();
            String message = title.getDescription();

            PromoConfig promoConfig = new PromoConfig(true, key2, url, iconUrl, titleText, message, appCategory);

            store.insertItem(promoConfig);
        }

        // Returns the input unchanged whether or not a row was written.
        return title;
    }
}
