package app.core;

import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScanItemDao implements ItemDataSource {

    public final AppDatabase2 database;

    public final InsertionAdapter<PromoConfig> insertionAdapter;

    public ScanItemDao(AppDatabase2 appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new InsertionAdapter<PromoConfig>(appDatabase) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(Measurable stmt, PromoConfig value) {
                stmt.bindLong(1, value.enabled ? 1L : 0L);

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

    @Override
    public LiveData<List<PromoConfig>> getItems() {
        StringDecoder.decode("");
        final String query = StringDecoder.decode("");
        final SqlStatement stmt = SqlStatement.acquire(query, 0);

        return database.invalidationTracker
                .createLiveData(new String[]{StringDecoder.decode("")}, false, new Callable<List<PromoConfig>>() {
                    @Override
                    public List<PromoConfig> call() throws Exception {
                        final Cursor cursor = DbQueryUtil.query(database, stmt, false, null);
                        try {
                            final int colEnabled = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colName = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colPackageName = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colMessage = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colUrl = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colIconUrl = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colButtonText = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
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

    @Override
    public LiveData<List<PromoConfig>> getRecentItems() {
        StringDecoder.decode("");
        final String query = StringDecoder.decode("");
        final SqlStatement stmt = SqlStatement.acquire(query, 0);

        return database.invalidationTracker
                .createLiveData(new String[]{StringDecoder.decode("")}, false, new Callable<List<PromoConfig>>() {
                    @Override
                    public List<PromoConfig> call() throws Exception {
                        final Cursor cursor = DbQueryUtil.query(database, stmt, false, null);
                        try {
                            final int colEnabled = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colName = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colPackageName = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colMessage = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colUrl = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colIconUrl = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
                            final int colButtonText = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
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

    @Override
    public SkuDetails prepare(SkuDetails scan) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            MessagingUtilsInternals.updateEntry(this, scan);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return scan;
    }

    @Override
    public SkuDetails apply(SkuDetails scan) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            MessagingUtilsInternals.addIfMissing(this, scan);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return scan;
    }
    public PromoConfig findByKey(String name) {
        StringDecoder.decode("");
        final String query = StringDecoder.decode("");
        final SqlStatement stmt = SqlStatement.acquire(query, 1);
        stmt.bindString(1, name);
        database.assertNotSuspendingTransaction();
        PromoConfig result = null;
        final Cursor cursor = DbQueryUtil.query(database, stmt, false, null);
        try {
            final int colEnabled = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
            final int colName = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
            final int colPackageName = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
            final int colMessage = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
            final int colUrl = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
            final int colIconUrl = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
            final int colButtonText = CursorUtil.getColumnIndex(cursor, StringDecoder.decode(""));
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
}
