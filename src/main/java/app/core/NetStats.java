/*
 * Reads per-app network traffic and raises a notification event when one non-whitelisted app keeps
 * using heavy traffic. Byte counts come either from TrafficStats or from per-uid files under a
 * decoded directory, and parseEntries turns a text file into TrafficRecord rows by matching each
 * line against a decoded regular expression. processPackages keeps the last top package and a
 * streak counter in the app's SharedPreferences, and it posts a TextPair on the default EventBus
 * once that package has stayed heavy on enough consecutive calls, at most once per two hours. One
 * shared instance is obtained through getInstance.
 */
package app.core;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.util.Log;

import com.ns.phone.boost.cleaner.CleanApp;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import de.greenrobot.event.EventBus;

public class NetStats {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile NetStats instance;
    public final Application application;

    public NetStats(Application application) {
        this.application = application;
    }

    /**
     * Only the first call's application is kept; later calls return the same instance whatever
     * they pass.
     */
    public static NetStats getInstance(Application application) {
        if (instance == null) {
            synchronized (NetStats.class) {
                if (instance == null) {
                    instance = new NetStats(application);
                }
            }
        }
        return instance;
    }

    /**
     * With from_file false this is just TrafficStats.getUidRxBytes. Otherwise the uid must appear
     * as an entry name in a decoded directory or 0 is returned, and the first line of a file under
     * that uid's subdirectory is parsed as the count. from_file is unboxed, so it must not be
     * null.
     */
    public static long readRxBytes(int uid, Boolean from_file) {
        if (!from_file)
            return TrafficStats.getUidRxBytes(uid);
        long l = 0;
        String path = StringDecoder.decode("");
        BufferedReader reader = null;
        try {
            File f = new File(path);
            String[] uids = f.list();
            // list() returns null when the path is not a readable directory, which is handled the
            // same as an absent uid.
            if (uids == null || !Arrays.asList(uids).contains(String.valueOf(uid)))
                return 0;

            File f2 = new File(new File(StringDecoder.decode("") + uid), StringDecoder.decode(""));
            reader = new BufferedReader(new FileReader(f2));
            String line = reader.readLine();
            // An empty file falls back to a decoded default string; any I/O or number-format error
            // is swallowed and leaves the result at 0.
            l = Long.parseLong(line != null ? line : StringDecoder.decode(""));
        } catch (IOException | NumberFormatException ignored) {
            Log.getStackTraceString(ignored);
        } finally {
            // The reader is closed on every path after it was opened, and a failure while closing
            // is ignored.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return l;
    }

    /**
     * Same lookup as readRxBytes for the transmit count, except that a decoded constant is parsed
     * first and added to the file's value. Every exception here, not only I/O or number errors,
     * yields 0.
     */
    public static long readTxBytes(int uid, Boolean from_file) {
        if (!from_file)
            return TrafficStats.getUidTxBytes(uid);
        long l = 0;
        long pre_l;
        String path = StringDecoder.decode("");
        BufferedReader reader = null;
        try {
            pre_l = Long.parseLong(StringDecoder.decode(""));
            File f = new File(path);
            String[] uids = f.list();
            if (uids == null || !Arrays.asList(uids).contains(String.valueOf(uid)))
                return 0;

            String line;
            File f2 = new File(new File(StringDecoder.decode("") + uid), StringDecoder.decode(""));
            reader = new BufferedReader(new FileReader(f2));
            line = reader.readLine();
            String l_str = line == null ? StringDecoder.decode("") : line;

            l = Long.parseLong(l_str);
            l += pre_l;
        } catch (Exception ignored) {
            Log.getStackTraceString(ignored);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return l;
    }

    /**
     * parseEntries drops any record whose package name contains one of these four decoded
     * substrings.
     */
    public static final List<String> ignoredTokens = Arrays.asList(
            new String[]{
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            });

    /**
     * Takes the first package that is neither in a copy of TaskCleaner's whitelist nor in its
     * protected packages, then compares it with the package stored from the previous call.
     */
    public void processPackages(List<AppItem> appItems) {
        // Null or empty input does nothing, and so does a list in which every package is
        // whitelisted.
        if (appItems == null || appItems.size() < 1) return;
        Set<String> whitelist = TaskCleaner.copyWhitelist();
        whitelist.addAll(TaskCleaner.getProtectedPackages(application));
        AppItem valid = null;
        for (AppItem item : appItems) {
            String packageName = item.packageName;
            if (!whitelist.contains(packageName)) {
                valid = item;
                break;
            }
        }
        if (valid == null) return;
        AppItem target = valid;

        String pkg = valid.packageName;

        SharedPreferences prefs = CleanApp.getPrefs();
        String lastPkg = prefs.getString(StringDecoder.decode(""), StringDecoder.decode(""));

        // getString returns the decoded default when nothing is stored yet. In that case the
        // package is simply recorded and the streak is left unset, which reads as 0 later.
        if (StringDecoder.decode("").equals(lastPkg)) {
            prefs.edit().putString(StringDecoder.decode(""), pkg).apply();
            return;
        }

        // A different top package replaces the stored one and resets the streak to 0 through
        // saveLastPackage.
        if (!pkg.equals(lastPkg)) {
            saveLastPackage(pkg);
            return;
        }

        // The same package above 204800 bytes of totalDelta adds 1 to the streak per call, and
        // only when the streak exceeds 3 can an event fire. Starting from 0, the fifth consecutive
        // heavy call is the first one that can fire. The streak is not reset after firing, so
        // later heavy calls stay eligible.
        if (target.totalDelta > 204800L) {
            int streak = prefs.getInt(StringDecoder.decode(""), 0);
            if (streak > 3) {
                long currentTime = System.currentTimeMillis();
                long lastTime = prefs.getLong(StringDecoder.decode(""), 0L);
                // 7200000 ms is two hours. The timestamp is saved before posting, so further heavy
                // calls inside that window post nothing.
                if (currentTime - lastTime > 7200000L) {
                    prefs.edit().putLong(StringDecoder.decode(""), currentTime).apply();

                    String displayName;
                    try {
                        PackageManager pm = application.getPackageManager();
                        // 128 is PackageManager.GET_META_DATA. If the package cannot be resolved
                        // or labelled, the raw package name is used as the display name.
                        ApplicationInfo ai = pm.getApplicationInfo(pkg, 128);
                        displayName = pm.getApplicationLabel(ai).toString();
                    } catch (Exception ex) {
                        displayName = pkg;
                    }

                    // Subscribers on the default EventBus receive the display label as message and
                    // the package name as title.
                    TextPair payload = new TextPair();
                    payload.message = displayName;
                    payload.title = pkg;
                    EventBus.getDefault().post(payload);
                }
            } else {
                prefs.edit().putInt(StringDecoder.decode(""), streak + 1).apply();
            }
        } else {
            // Usage at or below the threshold resets the streak, so the heavy calls that lead to
            // an event must be consecutive.
            saveLastPackage(pkg);
        }
    }

    /**
     * Writes the package and a zero streak in one editor; apply() commits them asynchronously.
     */
    public final void saveLastPackage(String pkg) {
        CleanApp.getPrefs()
                .edit()
                .putString(StringDecoder.decode(""), pkg)
                .putInt(StringDecoder.decode(""), 0)
                .apply();
    }

    /**
     * Reads the whole file into memory in 4 KB chunks, decodes it with the platform default
     * charset and scans it line by line, skipping lines where the decoded pattern finds no match.
     * Errors while opening or reading the file propagate as IOException, while parsing errors are
     * caught below.
     */
    public static List<TrafficRecord> parseEntries(String filePath) throws IOException {
        List<TrafficRecord> records = new ArrayList<>();

        int len = FileUtils.DEFAULT_FLAG;

        ByteArrayOutputStream memory = new ByteArrayOutputStream(4096);
        FileInputStream reader = new FileInputStream(filePath);

        byte[] buffer = new byte[4096];
        int readnum;
        while ((readnum = reader.read(buffer)) != -1) {
            memory.write(buffer, 0, readnum);
        }

        reader.close();

        buffer = memory.toByteArray();

        memory.close();

        String fileContent = new String(buffer);

        Scanner scanner = new Scanner(fileContent);

        // Any exception while parsing ends the scan and returns the records collected so far.
        // Examples are a non-numeric or unmatched group, or a pattern with fewer than 20 groups.
        try {
            String pattern = StringDecoder.decode("");

            Pattern regex = Pattern.compile(pattern);

            while (scanner.hasNextLine()) {
                Matcher matcher = regex.matcher(scanner.nextLine());
                if (matcher.find()) {
                    TrafficRecord record = new TrafficRecord();

                    record.timestamp = Long.parseLong(matcher.group(1));
                    record.packageName = matcher.group(2);
                    // Filtered lines are dropped before their numeric groups are parsed, so those
                    // groups are never required to be numbers.
                    boolean ignore = false;
                    for (String token : ignoredTokens) {
                        if (record.packageName.contains(token)) {
                            ignore = true;
                            break;
                        }
                    }
                    if (ignore) continue;
                    // Groups 3 to 20 fill the uid and the counters in order, so the pattern must
                    // define at least 20 capturing groups.
                    record.uid = Integer.parseInt(matcher.group(3));

                    record.rxBytes = Long.parseLong(matcher.group(4));
                    record.txBytes = Long.parseLong(matcher.group(5));
                    record.rxPackets = Long.parseLong(matcher.group(6));
                    record.txPackets = Long.parseLong(matcher.group(7));

                    record.mobileRxBytes = Long.parseLong(matcher.group(8));
                    record.mobileTxBytes = Long.parseLong(matcher.group(9));

                    record.wifiRxBytes = Long.parseLong(matcher.group(10));
                    record.wifiTxBytes = Long.parseLong(matcher.group(11));

                    record.foregroundTimeMs = Long.parseLong(matcher.group(12));
                    record.backgroundTimeMs = Long.parseLong(matcher.group(13));

                    record.cpuTimeMs = Long.parseLong(matcher.group(14));
                    record.memoryKb = Long.parseLong(matcher.group(15));
                    record.threadCount = Long.parseLong(matcher.group(16));
                    record.openFileCount = Long.parseLong(matcher.group(17));
                    record.ioReadBytes = Long.parseLong(matcher.group(18));
                    record.ioWriteBytes = Long.parseLong(matcher.group(19));

                    record.startTime = Long.parseLong(matcher.group(20));

                    records.add(record);
                }
            }
            scanner.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            scanner.close();
        }

        return records;
    }


    /**
     * One parsed line of the traffic file. uid defaults to -1 until parseEntries sets it from
     * group 3.
     */
    public static class TrafficRecord {

        public long timestamp;

        public String packageName;
        public int uid = -1;
        public long rxBytes;
        public long txBytes;
        public long rxPackets;
        public long txPackets;

        public long mobileRxBytes;
        public long mobileTxBytes;

        public long wifiRxBytes;
        public long wifiTxBytes;

        public long foregroundTimeMs;
        public long backgroundTimeMs;

        public long cpuTimeMs;
        public long memoryKb;
        public long threadCount;
        public long openFileCount;
        public long ioReadBytes;
        public long ioWriteBytes;

        public long startTime;

        /**
         * Equality and hashCode use the same fields: uid, rxBytes, txBytes, txPackets and
         * packageName. Records that differ only in other counters compare equal, and packageName
         * must be non-null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || TrafficRecord.class != o.getClass()) return false;

            TrafficRecord that = (TrafficRecord) o;

            if (uid != that.uid) return false;
            if (rxBytes != that.rxBytes) return false;
            if (txBytes != that.txBytes) return false;
            if (txPackets != that.txPackets) return false;
            return packageName.equals(that.packageName);
        }

        @Override
        public int hashCode() {
            int result = packageName.hashCode();
            result = 31 * result + uid;
            result = 31 * result + (int) (rxBytes ^ (rxBytes >>> 32));
            result = 31 * result + (int) (txBytes ^ (txBytes >>> 32));
            result = 31 * result + (int) (txPackets ^ (txPackets >>> 32));
            return result;
        }

        @Override
        public String toString() {
            // The text is built by placing decoded separator strings between the simple class name
            // and the field values, and it closes with a brace.
            StringBuilder sb = new StringBuilder();
            sb.append(TrafficRecord.class.getSimpleName());
            sb.append(StringDecoder.decode(""));
            sb.append(timestamp);
            sb.append(StringDecoder.decode(""));
            sb.append(packageName);
            sb.append('\'');
            sb.append(StringDecoder.decode(""));
            sb.append(0L);
            sb.append('\'');
            sb.append(StringDecoder.decode(""));
            sb.append(uid);
            sb.append("");
            sb.append(rxBytes);
            sb.append(StringDecoder.decode(""));
            sb.append(txBytes);
            sb.append(StringDecoder.decode(""));
            sb.append(rxPackets);
            sb.append(StringDecoder.decode(""));
            sb.append(txPackets);
            sb.append(StringDecoder.decode(""));
            sb.append(mobileRxBytes);
            sb.append(StringDecoder.decode(""));
            sb.append(mobileTxBytes);
            sb.append(StringDecoder.decode(""));
            sb.append(wifiRxBytes);
            sb.append(StringDecoder.decode(""));
            sb.append(wifiTxBytes);
            sb.append(StringDecoder.decode(""));
            sb.append(foregroundTimeMs);
            sb.append(StringDecoder.decode(""));
            sb.append(backgroundTimeMs);
            sb.append(StringDecoder.decode(""));
            sb.append(cpuTimeMs);
            sb.append(StringDecoder.decode(""));
            sb.append(memoryKb);
            sb.append(StringDecoder.decode(""));
            sb.append(threadCount);
            sb.append(StringDecoder.decode(""));
            sb.append(openFileCount);
            sb.append(StringDecoder.decode(""));
            sb.append(ioReadBytes);
            sb.append(StringDecoder.decode(""));
            sb.append(ioWriteBytes);
            sb.append(StringDecoder.decode(""));
            sb.append(startTime);
            sb.append('}');
            return sb.toString();
        }
    }
}
