/*
 * Builds one process-wide store of package-name sets, drawn from two SQLite databases and from
 * built-in package lists, and keeps those sets in step with EventBus events. The constructor may
 * move an old database file, copies a bundled database out of the assets and opens it, takes a
 * second database from the DatabaseManager2 singleton, then fills the name sets by query. init
 * creates the single instance and wakes any thread blocked in getInstance. After that, the async
 * event handlers write to the second database and update storedNames and removedNames under the
 * instance lock. The IdCounter handler posts an AppListEvent built from getAllNames.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import de.greenrobot.event.EventBus;

public class LocalStore {

    /**
     * Database opened from the file copied out of the assets; null when the locator has no context
     * or the directory cannot be created.
     */
    public final SQLiteDatabase writableDb;
    /**
     * Shared by the constructor's first query and listNames; it is only touched inside
     * synchronized(this) blocks or synchronized methods.
     */
    public Cursor cursor;
    /**
     * Comes from the DatabaseManager2 databases map and may be null; every execSQL write in the
     * event handlers goes to this database.
     */
    public final SQLiteDatabase readableDb;
    /**
     * Set once by init under the LocalStore.class lock; volatile so the unlocked first check in
     * init sees a fully built object.
     */
    public static volatile LocalStore instance;
    public final DatabaseManager locator;
    /**
     * Names read from writableDb during construction.
     */
    public Set<String> cachedNames;
    /**
     * Replaced by PackageLists.getPackageNames during construction.
     */
    public Set<String> systemNames;
    /**
     * Filled at construction with the system packages plus the launcher package, when one is
     * found.
     */
    public final Set<String> excludedNames;
    /**
     * Loaded from readableDb at construction; AddPackageEvent adds to it and StringHolder2 removes
     * from it.
     */
    public Set<String> storedNames;
    /**
     * Mirror of storedNames: loaded by loadNames, and each name moves between the two sets in the
     * add and remove handlers.
     */
    public Set<String> removedNames;

    /**
     * Incremented and logged at the end of each constructor run.
     */
    public static int initCount = 0;

    public LocalStore(Context ctx) {
        this.cachedNames = new HashSet<String>();
        this.systemNames = new HashSet<String>();
        this.excludedNames = new HashSet<String>();
        this.storedNames = new HashSet<String>();
        this.removedNames = new HashSet<String>();
        this.cursor = null;
        this.locator = new DatabaseManager(ctx);

        // Stays null unless the directory check passes and the open succeeds; whatever it holds
        // becomes writableDb.
        SQLiteDatabase local_db = null;
        String db_name = StringDecoder.decode("");

        // Without a context no file work is done, so writableDb stays null.
        if (this.locator.context != null) {

            String new_path = StringDecoder.decode("") + this.locator.context.getPackageName()
                    + StringDecoder.decode("");

            File new_file = new File(StringDecoder.decode(""));
            File old_file = new File(ViewLogUtils.appendTwo(new StringBuilder(), DatabaseManager.databaseDirectory, ""));

            // Moves the database from its old location if it has not been moved yet
            if (!new_file.exists() && old_file.exists()) {
                // Copies in 1444-byte chunks until read returns -1. The old file is deleted only
                // after a full copy; any IOException is printed and construction goes on.
                try {
                    FileInputStream fis = new FileInputStream(old_file.getAbsolutePath());
                    FileOutputStream fos = new FileOutputStream(new_path);
                    byte[] buffer = new byte[1444];
                    int len;
                    do {
                        len = fis.read(buffer);
                        if (len == -1) {
                            break;
                        }
                        fos.write(buffer, 0, len);
                    } while (true);
                    fis.close();
                    fos.close();
                    old_file.delete();
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            String file_path = this.locator.getDatabasePath();
            String db_path = this.locator.getDatabasePath() + StringDecoder.decode("") + db_name;

            File name_check = new File(db_path)
              , dir_check = new File(file_path);
            // If the directory neither exists nor can be created, the copy and open are skipped
            // and writableDb stays null.
            if (dir_check.exists() || dir_check.mkdirs()) {

                FileOutputStream out = null;

                // Copies the bundled database out of the assets
                InputStream db_in = null;
                // This copy runs on every construction and FileOutputStream truncates db_path, so
                // the on-disk file is replaced by the bundled asset each time.
                try {
                    db_in = this.locator.context.getAssets().open(db_name);
                    out = new FileOutputStream(db_path);
                    byte[] buf_1 = new byte[1024];

                    int len_1;
                    // Stops when read returns 0 or -1, the latter marking end of stream.
                    while ((len_1 = db_in.read(buf_1)) > 0) {
                        out.write(buf_1, 0, len_1);
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                } finally {
                    // Closing in finally releases both streams even when the copy fails partway;
                    // errors during close are dropped.
                    if (db_in != null) {
                        try {
                            db_in.close();
                        } catch (IOException e4) {
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e3) {
                        }
                    }
                }
                // Flag 16 is SQLiteDatabase.NO_LOCALIZED_COLLATORS, and OPEN_READWRITE is 0, so
                // the file opens read-write. The open is attempted even after a failed copy, and
                // the handle is registered in the locator's databases map under db_name.
                SQLiteDatabase db_1 = local_db = SQLiteDatabase.openDatabase(db_path, null, 16);
                if (db_1 != null) {
                    ((Map) this.locator.databases).put(db_name, db_1);
                }
            }
        }

        this.writableDb = local_db;

        DatabaseManager2 shared;
        // Creates the DatabaseManager2 singleton on first use while holding its class lock, then
        // reads the shared instance.
        synchronized (DatabaseManager2.class) {
            if (DatabaseManager2.instance == null) {
                synchronized (DatabaseManager2.class) {
                    if (DatabaseManager2.instance == null) {
                        DatabaseManager2.instance = new DatabaseManager2(ctx);
                    }
                }
            }
            shared = DatabaseManager2.instance;
        }

        // The map lookup may return null, in which case readableDb is null and every step that
        // reads or writes it is skipped.
        SQLiteDatabase db_2 = shared.databases.get(StringDecoder.decode(""));

        this.readableDb = db_2;

        this.excludedNames.addAll(PackageLists.getSystemPackages());

        String selected_pkg = SystemPackages.getLauncherPackage(ctx);
        if (selected_pkg != null) {
            this.excludedNames.add(selected_pkg);
        }

        // Walks exactly getCount rows, from moveToFirst and then moveToNext, reading one named
        // column into a set. Zero rows leaves result empty, and duplicate values collapse.
        Set<String> result = new HashSet<String>();
        synchronized (this) {
            int count;
            if (this.writableDb != null) {
                String target = StringDecoder.decode("");
                String table_name = StringDecoder.decode("");
                String query_1 = StringDecoder.decode("");
                String order = StringDecoder.decode("");
                // Arguments are table, columns, selection, selectionArgs, groupBy, having, orderBy
                // and limit.
                this.cursor = this.writableDb.query(target, new String[]{table_name}, query_1, new String[]{order}, null, null, StringDecoder.decode(""), null);
                count = this.cursor.getCount();
                this.cursor.moveToFirst();
                for (int i = 0; i < count; ++i) {
                    result.add(this.cursor.getString(this.cursor.getColumnIndex(StringDecoder.decode(""))));
                    this.cursor.moveToNext();
                }
                this.cursor.close();
            }
        }

        this.cachedNames = result;

        this.systemNames = PackageLists.getPackageNames();

        // A query failure here is logged through Analytics and leaves storedNames empty instead of
        // aborting construction. loadNames on the next step has no catch, so a failure there
        // propagates out of the constructor.
        Set<String> processed_1 = new HashSet<String>();

        synchronized (this) {
            if (this.readableDb != null) {
                try {
                    SQLiteDatabase db_3 = this.readableDb;
                    String query_2 = StringDecoder.decode("");
                    String[] selectionArgs = {StringDecoder.decode("")};
                    Cursor cursor = db_3.rawQuery(query_2, selectionArgs);
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(0);
                        processed_1.add(name);
                    }
                    cursor.close();
                } catch (Exception e) {
                    Analytics.logError(StringDecoder.decode(""), StringDecoder.decode(""), e);
                }
            }
        }

        this.storedNames = processed_1;
        this.removedNames = loadNames();
        // Registration comes last, so handlers only run once all name sets are filled. EventBus
        // throws if a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Analytics.logInfo(StringDecoder.decode("") + (++initCount));
    }

    // Blocks until init has created the instance
    public static LocalStore getInstance() {
        LocalStore instance_1;
        synchronized (LocalStore.class) {
            // wait sits in a loop because it can return spuriously or on interrupt. Interrupts are
            // swallowed, so the method returns only once init has stored an instance.
            while (instance == null) {
                try {
                    LocalStore.class.wait();
                } catch (InterruptedException ignored) {
                }
            }
            instance_1 = instance;
        }
        return Objects.requireNonNull(instance_1, StringDecoder.decode(""));
    }

    /**
     * The unlocked volatile check skips the lock once an instance exists, and the second check
     * under the lock ensures a single construction. notifyAll must run while holding the
     * LocalStore.class monitor, which it does here. If the constructor throws, instance stays null
     * and getInstance callers keep waiting.
     */
    public static void init(Context ctx) {
        Class<LocalStore> clazz = LocalStore.class;
        if (instance == null) {
            synchronized (clazz) {
                if (instance == null) {
                    instance = new LocalStore(ctx);
                    LocalStore.class.notifyAll();
                }
            }
        }
    }

    /**
     * Concatenates three sets into a list, so a name present in several sets appears several
     * times, and removeAll then drops every copy of each removed name. Example: stored {a}, cached
     * {a, b}, system {c}, removed {b} gives a, a, c, with order inside each set unspecified.
     */
    public List<String> getAllNames() {
        List<String> names = new ArrayList();
        names.addAll(this.storedNames);
        names.addAll(this.cachedNames);
        names.addAll(this.systemNames);
        names.removeAll(this.removedNames);
        return names;
    }

    /**
     * Reuses the cursor field under the instance lock; a null readableDb yields an empty list.
     */
    public synchronized List<String> listNames() {
        List<String> names = new ArrayList<String>();
        if (this.readableDb != null) {
            SQLiteDatabase db = this.readableDb;
            String tableName = StringDecoder.decode("");
            String[] columns = {StringDecoder.decode("")};
            String selection = StringDecoder.decode("");
            String[] selectionArgs = {StringDecoder.decode("")};
            this.cursor = db.query(tableName, columns, selection, selectionArgs, null, null, null, null);
            while (this.cursor.moveToNext()) {
                names.add(this.cursor.getString(this.cursor.getColumnIndex(StringDecoder.decode(""))));
            }
            this.cursor.close();
        }
        return names;
    }

    /**
     * Collects column 0 of each row into a set, so repeated values appear once; a null readableDb
     * yields an empty set.
     */
    public synchronized Set<String> loadNames() {
        Set<String> names = new HashSet<String>();
        if (this.readableDb != null) {
            String query = StringDecoder.decode("");
            String[] selectionArgs = {StringDecoder.decode("")};
            Cursor cursor = this.readableDb.rawQuery(query, selectionArgs);
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                names.add(name);
            }
            cursor.close();
        }
        return names;
    }

    /**
     * Delivered by EventBus on a background thread. Inside the instance lock it runs one statement
     * with the name spliced between two fragments, then moves the name from removedNames to
     * storedNames. A null name or database does nothing.
     */
    public void onEventAsync(AddPackageEvent event) {
        String name = event.name;
        synchronized (this) {
            if (this.readableDb != null && name != null) {
                String sql = StringDecoder.decode("");
                this.readableDb.execSQL(sql + name + StringDecoder.decode(""));
                this.storedNames.add(name);
                this.removedNames.remove(name);
            }
        }
    }

    /**
     * Inverse of the AddPackageEvent handler: it runs its statement, then moves the name from
     * storedNames to removedNames under the same lock.
     */
    public void onEventAsync(StringHolder2 event) {
        String name = event.text;
        synchronized (this) {
            if (this.readableDb != null && name != null) {
                String sql = StringDecoder.decode("");
                this.readableDb.execSQL(sql + name + StringDecoder.decode(""));
                this.storedNames.remove(name);
                this.removedNames.add(name);
            }
        }
    }

    /**
     * The branch is chosen by the static IdCounter.counter, not by a field of the event. A value
     * of 1 or 2 posts an AppListEvent carrying that value as its last argument, and any other
     * value posts nothing.
     */
    public void onEventAsync(IdCounter event) {
        List<String> items;
        if (IdCounter.counter == 1) {
            // getAllNames runs outside the lock, and the systemNames set reference is handed to
            // the event as is.
            List<String> removedFromCache = this.getAllNames();
            Set assetPackages = this.systemNames;
            items = new ArrayList<String>();
            synchronized (this) {
                if (this.readableDb != null) {
                    Cursor cursor = this.readableDb.rawQuery(StringDecoder.decode(""), new String[]{StringDecoder.decode("")});
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(0);
                        items.add(name);
                    }
                    cursor.close();
                }
            }
            EventBus.getDefault().post(new AppListEvent(removedFromCache, assetPackages, items, 1));
        }
        if (IdCounter.counter == 2) {
            List<String> removedFromCache = this.getAllNames();
            Set assetPackages = this.systemNames;
            items = new ArrayList<String>();
            synchronized (this) {
                if (this.readableDb != null) {
                    Cursor cursor = this.readableDb.rawQuery(StringDecoder.decode(""), new String[]{StringDecoder.decode("")});
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(0);
                        items.add(name);
                    }
                    cursor.close();
                }
            }
            EventBus.getDefault().post(new AppListEvent(removedFromCache, assetPackages, items, 2));
        }
    }

    public void onEventAsync(ResultItem event) {
        // Only one of the three versionCode branches can match. Branch 1 also requires writableDb,
        // yet all of its writes go to readableDb. Each branch runs two statements built by
        // concatenation under the instance lock.
        if (1 == event.versionCode && this.writableDb != null) {
            String pkg = event.name;
            synchronized (this) {
                if (this.readableDb != null) {
                    String sql_1 = StringDecoder.decode("");
                    this.readableDb.execSQL(sql_1 + pkg + StringDecoder.decode(""));
                    sql_1 = StringDecoder.decode("");
                    this.readableDb.execSQL(sql_1 + pkg + StringDecoder.decode(""));
                }
            }
        }
        // Branches 2 and 3 splice name and path into the first statement, and name, path and type
        // into the second.
        if (2 == event.versionCode) {
            String pkg_1 = event.name;
            String path = event.path;
            String level = event.type;
            synchronized (this) {
                if (this.readableDb != null) {
                    String sql_2 = StringDecoder.decode("");
                    this.readableDb.execSQL(sql_2 + pkg_1 + StringDecoder.decode("") + path + StringDecoder.decode(""));
                    sql_2 = StringDecoder.decode("");
                    this.readableDb.execSQL(sql_2 + pkg_1 + StringDecoder.decode("") + path + StringDecoder.decode("") + level + StringDecoder.decode(""));
                }
            }
        }
        if (3 == event.versionCode) {
            String pkg_2 = event.name;
            String path_1 = event.path;
            String level_1 = event.type;
            synchronized (this) {
                if (this.readableDb != null) {
                    String sql_3 = StringDecoder.decode("");
                    this.readableDb.execSQL(sql_3 + pkg_2 + StringDecoder.decode("") + path_1 + StringDecoder.decode(""));
                    sql_3 = StringDecoder.decode("");
                    this.readableDb.execSQL(sql_3 + pkg_2 + StringDecoder.decode("") + path_1 + StringDecoder.decode("") + level_1 + StringDecoder.decode(""));
                }
            }
        }
    }
}
