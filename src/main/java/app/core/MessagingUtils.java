/*
 * Static helpers for Android app code, each working on its own with no shared state: string and
 * path shaping, date checks, shell execution, file hashing and deletion, stream reading, argument
 * and index checks, JSON reads with defaults, and component enabling. Several methods build format
 * patterns, folder names or separators from StringDecoder.decode, so their exact output depends on
 * those returned strings. The check helpers throw with messages built by formatMessage and
 * badIndexMessage. readAllBytes gathers growing chunks in a deque, and assembleChunks then joins
 * them into one array. No method relies on an earlier call, so any can be used in any order.
 */
package app.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.google.android.gms.common.internal.Preconditions;
import com.ns.booster.full.cleaner.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

@Deprecated
public class MessagingUtils {

    /**
     * Derives a split name from an APK file name. "_digits.apk" or ".apk" is stripped, a "base-"
     * prefix becomes "config.", the remaining dashes become ".config.", and master markers are
     * dropped. For example, "base-xxhdpi.apk" becomes "config.xxhdpi" and "split-en.apk" becomes
     * "split.config.en".
     */
    public static String getSplitName(File apkFile){
        if(apkFile.getName().endsWith(".apk")) {
            return apkFile.getName().replaceFirst("(_\\d+)?\\.apk", "").replace("base-", "config.").replace("-", ".config.").replace(".config.master", "").replace("config.master", "");
        }
        // Any file not ending in ".apk" is rejected rather than given a name.
        throw new IllegalArgumentException("Non-apk found in splits directory.");
    }

    /**
     * Formats both timestamps with one pattern in the default time zone and compares the text. The
     * two times count as the same day exactly when they render identically, so the pattern's
     * fields set the granularity.
     */
    public static boolean isSameDay(long firstTime, long secondTime){
        Date date = new Date();

        // A single Date instance is reused for both timestamps, so each setTime must be followed
        // by its format call before the next setTime.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        date.setTime(firstTime);
        String firstTimeDate = sdf.format(date);
        date.setTime(secondTime);
        String secondTimeDate = sdf.format(date);


        return firstTimeDate.equals(secondTimeDate);
    }

    /**
     * Decodes bytes with the platform default charset and returns whatever was gathered so far,
     * even if a read throws.
     */
    public static String readStreamToString(BufferedInputStream stream) {
        byte[] buffer = new byte[512]; // Read data in chunks of 512 bytes
        int bytesRead;
        StringBuilder output = new StringBuilder();

        try {
            // Stops after the first read that does not fill the buffer
            do {
                // A return of -1 or 0 ends the loop, because neither fills the 512-byte buffer.
                bytesRead = stream.read(buffer);
                if (bytesRead > 0) {
                    output.append(new String(buffer, 0, bytesRead));
                }
            } while (bytesRead >= 512);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return output.toString();
    }

    /**
     * Starts a process from a decoded command, feeds it one line on its standard input, waits for
     * it to exit, then returns its standard output. Any exception gives null.
     */
    public static String runShellCommand(String command) {
        BufferedOutputStream processOutputStream = null;
        BufferedInputStream processInputStream = null;
        Process process = null;
        try {
            // The argument text is not part of the exec call; it only reaches the process as input
            // written below.
            process = Runtime.getRuntime().exec(StringDecoder.decode(""));

            processOutputStream = new BufferedOutputStream(process.getOutputStream());
            processInputStream = new BufferedInputStream(process.getInputStream());

            // Write command to the shell
            processOutputStream.write(command.getBytes());
            // The newline ends the command line so the process treats it as complete input.
            processOutputStream.write('\n');
            processOutputStream.flush();

            // Close output stream to signify the end of the command
            processOutputStream.close();

            // Wait for the process to finish
            process.waitFor();

            // Read output from the shell
            return readStreamToString(processInputStream);
        } catch (Exception e) {
        } finally {
            // Close streams and destroy process in the finally block to ensure proper cleanup
            try {
                // The output stream may already be closed in the try body; closing again here
                // covers an exception thrown before that point.
                if (processOutputStream != null) {
                    processOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (processInputStream != null) {
                    processInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // destroy runs after the output has been read, because the return value is computed
            // before the finally block.
            if (process != null) {
                process.destroy();
            }
        }

        // Reached only when an exception was swallowed above.
        return null; // Return null in case of errors or process failure
    }

    /**
     * Folds the high 32 bits into the low 32 by XOR, the same mix Long.hashCode uses. For example,
     * 1L<<32 yields 1 and 0x1_0000_0001L yields 0.
     */
    public static int hashLong(long value) {
        return (int)(value ^ value >>> 32);
    }

    /**
     * Strips leading, trailing and repeated slashes, so "/a//b/" becomes "a/b". Empty or null
     * input gives "".
     */
    public static String normalizePath(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Fast path: a string with no edge slashes and no doubled slash is already normal and is
        // returned as is.
        if (!str.startsWith("/") && !str.endsWith("/") && !str.contains("//")) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        // The -1 limit keeps trailing empty parts, and the empty check below then drops them
        // together with all other empty parts.
        for (String component : str.split("/", -1)) {
            if (!TextUtils.isEmpty(component)) {
                if (sb.length() > 0) {
                    sb.append("/").append(component);
                } else {
                    sb.append(component);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Percent-encodes a path but keeps its separators. For example, "my dir/a b" becomes
     * "my%20dir/a%20b".
     */
    public static String encodeUriPath(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String str1 = Uri.encode(str);
        Preconditions.checkNotNull(str1);
        // Uri.encode escapes '/' as "%2F", and this turns it back so segments stay split.
        return str1.replace("%2F", "/");
    }

    /**
     * Builds a new list of 28 folder names on every call. cleanExternalFolders and
     * removeLegacyFolders both iterate over it.
     */
    public static List<String> getLegacyFolderNames() {
        ArrayList<String> folderNames = new ArrayList<>();
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        folderNames.add(StringDecoder.decode(""));
        return folderNames;
    }

    /**
     * Reads this app's own versionCode and returns 0 when the package lookup fails.
     */
    public static int getVersionCode(Context context){
        int version = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Compares today, formatted with a decoded pattern and read as an integer, against a half-open
     * range: startDate is included and endDate is not.
     */
    public static boolean isDateInRange(int startDate, int endDate) {
        // Define the date format
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());

        // Get the current date
        Date currentDate = new Date();

        // Format the current date and read it as a number
        String currentDateStr = sdf.format(currentDate);
        // Integer.parseInt throws NumberFormatException, which is not caught here, if the
        // formatted text is not a plain integer.
        int currentDateInt = Integer.parseInt(currentDateStr);

        // Check if the current date is within the range
        return startDate <= currentDateInt && currentDateInt < endDate;
    }

    /**
     * Moves each legacy folder under the external storage root to a new path next to it. Only
     * folders that exist as directories are moved, and the boolean from renameTo is ignored.
     */
    public static void cleanExternalFolders() {

        // Returns early unless the storage state string equals the decoded value.
        if(!Environment.getExternalStorageState().equals(StringDecoder.decode(""))){
            return;
        }

        File externalStorageDirectory = Environment.getExternalStorageDirectory();

        for (String folderName : getLegacyFolderNames()) {
            String separator = File.separator;
            File folderToMove = new File(externalStorageDirectory.getAbsolutePath() + separator
                    + StringDecoder.decode("") + separator + folderName + StringDecoder.decode(""));
            if (folderToMove.exists() && folderToMove.isDirectory()) {
                // The destination path comes from ViewLogUtils.appendDecodedAndGet, given a
                // builder holding the storage root, a separator, a decoded segment and the folder
                // name.
                folderToMove.renameTo(new File(ViewLogUtils.appendDecodedAndGet("",
                        new StringBuilder().append(externalStorageDirectory.getAbsolutePath()).append(separator)
                        .append(StringDecoder.decode("")).append(separator).append(folderName))));
            }
        }
    }

    /**
     * Returns true only for a non-null intent whose action is not the Firebase direct-boot receive
     * action, whose extras exist, and whose "google.c.a.e" extra is the string "1". Every other
     * case gives false.
     */
    public static boolean hasExplicitFlag(Intent intent) {
        if (intent != null && !"com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(intent.getAction())) {

            Bundle extras = intent.getExtras();
            if (extras != null) {
                return "1".equals(extras.getString("google.c.a.e"));
            }
        }
        return false;
    }

    /**
     * Locale.ENGLISH keeps month and day names the same on every device. A new formatter is made
     * per call, so no SimpleDateFormat instance is shared between threads.
     */
    public static String formatDate(long millis){
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""), Locale.ENGLISH);
        return sdf.format(new Date(millis));
    }

    /**
     * Same formatting as formatDate, applied to the current time.
     */
    public static String currentDate(){
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""), Locale.ENGLISH);
        return sdf.format(new Date());
    }

    /**
     * Returns the whole "from" value, prefix included ("/topics/news" stays "/topics/news"), or
     * null when it is missing or is not a topic address.
     */
    public static String getTopicFrom(Bundle bundle) {
        String from = bundle.getString("from");
        if (from == null || !from.startsWith("/topics/")) {
            return null;
        }
        return from;
    }

    /**
     * Picks the index message for checkPositionIndexes and checkIndex. A negative index is
     * reported first, then the too-large case. A negative size is treated as a caller bug and
     * thrown as IllegalArgumentException instead of returned.
     */
    public static String badIndexMessage(int index, int size, @NullableDecl String desc) {
        if (index < 0) {
            return MessagingUtils.formatMessage("%s (%s) must not be negative", desc, index);
        } else if (size >= 0) {
            return MessagingUtils.formatMessage("%s (%s) must not be greater than size (%s)", desc, index, size);
        } else {
            throw new IllegalArgumentException(ViewLogUtils.concatInt("negative size: ", size));
        }
    }

    /**
     * When condition is false, a lowercased substring match against a decoded keyword wins first,
     * and an empty list then gives false. When condition is true, only exact, case-sensitive
     * equality with a list entry counts.
     */
    public static boolean matchesKeywordOrList(String allStrings, List<String> directKeywords, boolean condition){
        if(!condition) {
            if (allStrings.toLowerCase().contains(StringDecoder.decode(""))) {
                return true;
            }
            if (directKeywords.size() == 0) {
                return false;
            }
        }

        for (String keyword: directKeywords
        ) {
            if (allStrings.equals(keyword)) {
                return true;
            }
        }
        return false;

    }

    /**
     * Splits child and parent with the decoded string, which split treats as a regular expression,
     * then trims the parts and drops empty ones. It returns true only when the parent's parts are
     * a strict leading run of the child's. For example, parent [a,b] with child [a,b,c] gives
     * true, while child [a,b] gives false because the lengths are equal.
     */
    public static boolean isPathPrefix(String parent, String child){
        String[] subDirsOfparent = child.split(StringDecoder.decode(""));
        String[] subDirsOfchild = parent.split(StringDecoder.decode(""));

        // An empty split result on either side counts as no relation.
        if(subDirsOfparent.length == 0 || subDirsOfchild.length == 0) {
            return false;
        }

        ArrayList<String> cspath = new ArrayList<>();
        for (String subdir: subDirsOfparent
        ) {
            if(!TextUtils.isEmpty(subdir)) {
                cspath.add(subdir.trim());
            }
        }
        ArrayList<String> pspath = new ArrayList<>();
        for (String subdir: subDirsOfchild
        ) {
            if(!TextUtils.isEmpty(subdir)) {
                pspath.add(subdir.trim());
            }
        }

        // A child needs strictly more parts than the parent, so equal paths are not prefixes of
        // each other.
        if(cspath.size() <= pspath.size()) {
            return false;
        }
        for(int i=0; i < pspath.size(); i++) {
            if(!pspath.get(i).equals(cspath.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hashes the bytes of all files as one concatenated stream in list order. Reordering the list
     * changes the result, and an empty list hashes empty input.
     */
    public static String hashFilesSha256(List<File> files) throws NoSuchAlgorithmException, IOException {
        MessageDigest digest = MessageDigest.getInstance("SHA256");
        byte[] buffer = new byte[8192];
        for (File file : files) {
            // try-with-resources closes each file even when reading throws. A missing file
            // propagates as FileNotFoundException.
            try (InputStream is = new FileInputStream(file)) {
                int n;
                do {
                    n = is.read(buffer);
                    if (n > 0) {
                        digest.update(buffer, 0, n);
                    }
                } while (n != -1);
            }
        }

        // The 32-byte digest becomes 43 URL-safe Base64 characters with no padding or line breaks.
        String hash = Base64.encodeToString(digest.digest(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return hash;
    }

    /**
     * Two nulls are equal. A null compared with a non-null value is unequal, and a null a is never
     * dereferenced.
     */
    public static boolean equalsNullable(@NullableDecl Object a, @NullableDecl Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Uses the system resources' locale rather than any app-level override, in MEDIUM date style.
     */
    public static String formatLocaleDate(long time){
        DateFormat mediumDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Resources.getSystem().getConfiguration().locale);
        return mediumDateFormat.format(new Date(time));
    }

    /**
     * Guard for Iterator.remove implementations: throws when remove is not allowed at this point.
     */
    public static void checkRemoveCalled(boolean canRemove) {
        if (!canRemove) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
    }

    /**
     * Joins queued chunks into one array of totalSize bytes, taking from the last chunk only what
     * is needed. For example, chunks of 128 and 512 bytes with totalSize 300 give the first 128
     * bytes and then 172 bytes of the second chunk.
     */
    public static byte[] assembleChunks(
            Queue<byte[]> bufSet, int totalSize) {
        if (bufSet.isEmpty()) {
            return new byte[0];
        }
        // If the first chunk already holds everything, it is returned without copying.
        byte[] result = bufSet.remove();
        if (result.length == totalSize) {
            return result;
        }
        // We have to copy result into a new array of the proper size.
        int inputLength = totalSize - result.length;
        result = Arrays.copyOf(result, totalSize);
        // offset starts at the first chunk's length, since totalSize minus inputLength equals
        // result's original length.
        int offset = totalSize - inputLength;
        while (inputLength > 0) {
            // The queue must hold enough bytes for totalSize; otherwise remove throws
            // NoSuchElementException.
            byte[] buffer = bufSet.remove();
            int bufferLength = Math.min(inputLength, buffer.length);
            System.arraycopy(buffer, 0, result, offset, bufferLength);

            offset += bufferLength;
            inputLength -= bufferLength;
        }
        return result;
    }

    /**
     * No alignment guarantee.
     */
    public static int readUnsignedShortLe(byte[] buf, int offset) {
        // Reads the low byte first. The 0xFF masks stop sign extension, so bytes 0x34, 0x12 give
        // 0x1234, and 0xFF, 0xFF give 65535.
        return (buf[offset] & 0xFF) | ((buf[offset + 1] & 0xFF) << 8);
    }

    /**
     * No alignment guarantee.
     */
    public static long readUnsignedIntLe(byte[] buf, int offset) {
        // The int expression can go negative when the top byte is 0x80 or more. Masking with
        // 0xFFFFFFFFL after widening restores the unsigned value, so four 0xFF bytes give
        // 4294967295.
        return (readUnsignedShortLe(buf, offset)
                | (readUnsignedShortLe(buf, offset + 2) << 16)) & 0xFFFFFFFFL;
    }

    /**
     * Validates a [start, end) range within size. The message reports the start when it is
     * invalid, then an end outside [0, size], and only otherwise end < start. For example, (3, 2,
     * 5) reports "end index (2) must not be less than start index (3)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? formatMessage("end index (%s) must not be less than start index (%s)", end, start)
                    : badIndexMessage(end, size, "end index")
                    : badIndexMessage(start, size, "start index"));
        }
    }

    /**
     * Lists are read by index. Other iterables are walked to the end. An empty input throws
     * NoSuchElementException on both paths, in the second case from iterator.next().
     */
    public static <T> T lastElement(Iterable<T> iterable) {
        if (iterable instanceof List) {
            List<T> list = (List) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException();
            }
            return list.get(list.size() - 1);
        }
        Iterator<T> iterator = iterable.iterator();
        T current;
        do {
            current = iterator.next();
        } while (iterator.hasNext());
        return current;
    }

    /**
     * The builder is presized from both lengths plus the colon. A null bString counts as the 4
     * characters of "null", while a null aString throws NullPointerException.
     */
    public static String joinWithColon(String aString, String bString) {
        return ViewLogUtils.appendThree(new StringBuilder(aString.length() + 1 + String.valueOf(bString).length()), aString, ":", bString);
    }

    /**
     * Presized for two colons plus the lengths of the three parts.
     */
    public static String joinThreeWithColon(String aString, String bString, String cString) {
        StringBuilder sb = new StringBuilder(aString.length() + 2 + String.valueOf(bString).length() + String.valueOf(cString).length());
        ViewLogUtils.appendFour(sb, aString, ":", bString, ":");
        sb.append(cString);
        return sb.toString();
    }

    /**
     * Lenient formatting that substitutes only "%s" and leaves other percent sequences untouched.
     * For example, ("%s (%s) x", "index", 5) gives "index (5) x", and ("a %s", 1, 2) gives "a 1
     * [2]".
     */
    public static String formatMessage(@NullableDecl String template, @NullableDecl Object... args) {
        template = String.valueOf(template);

        // turn every argument into a string, tolerating broken toString() implementations
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            try {
                arg = String.valueOf(arg);
            } catch (Exception e) {
                // Uses the identity hash so the fallback text does not call the failing object's
                // methods again.
                String objectToString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
                arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
            }
            // The caller's args array is overwritten in place with the string form of each
            // argument.
            args[i] = arg;
        }

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Narrows a long to an int and throws if any information is lost. For example, 2147483648
     * would become -2147483648, which differs, so it throws.
     */
    public static int checkedCast(long value) {
        int result = (int) value;
        if (result != value) {
            throw new IllegalArgumentException(formatMessage("Out of range: %s", Long.valueOf(value)));
        }
        return result;
    }

    /**
     * Any exception, including a missing key, an incompatible value or a null jsonObject, returns
     * defaultValue.
     */
    public static int getIntOrDefault(JSONObject jsonObject, String key, int defaultValue) {
        try {
            return jsonObject.getInt(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Follows the same default-on-any-exception rule as getIntOrDefault.
     */
    public static long getLongOrDefault(JSONObject jsonObject, String key, long defaultValue) {
        try {
            return jsonObject.getLong(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Follows the same default-on-any-exception rule as getIntOrDefault.
     */
    public static boolean getBooleanOrDefault(JSONObject jsonObject, String key, boolean defaultValue) {
        try {
            return jsonObject.getBoolean(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static <T> void requireNonNullWithMessage(T obj, Object errorMessage) {
        // The cast runs before the null check, so a non-String message throws ClassCastException
        // even when obj is not null.
        Objects.requireNonNull(obj, (String) errorMessage);
    }

    public static void checkArgument(boolean expression, @NullableDecl Object errorMessage) {
        if (!expression) {
            // A null message becomes the text "null".
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Returns the value unchanged so it can be checked inline in an assignment.
     */
    public static int checkNonNegative(int value, String name)
    {
        if (value < 0)
        {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(name);
            stringBuilder.append(" cannot be negative but was: ");
            stringBuilder.append(value);
            throw new IllegalArgumentException(stringBuilder.toString());
        }
        return value;
    }

    /**
     * Copies length bytes from the patch stream to the output in 16384-byte steps through tmpBuf.
     * tmpBuf must hold at least min(length, 16384) bytes. The caller is responsible for lowering
     * outputLengthRemaining afterwards.
     */
    public static void copyFromPatch(byte[] tmpBuf, DataInputStream di, OutputStream outStream, int length,
                                      long outputLengthRemaining) throws IOException {
        // Both bounds are checked before any byte is written, so a rejected length leaves the
        // output untouched.
        if (length < 0) {
            throw new IOException("copyLength negative");
        } else if (length > outputLengthRemaining) {
            throw new IOException("Output length overrun");
        }
        while (length > 0) {
            try {
                int chunk = Math.min(length, 16384);
                di.readFully(tmpBuf, 0, chunk);
                outStream.write(tmpBuf, 0, chunk);
                length -= chunk;
            } catch (EOFException e) {
                throw new IOException("patch underrun");
            }
        }
    }

    /**
     * Checks the key first, so an entry with both values null reports the key.
     */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    /**
     * Position check: index may equal size, for insertion or end positions. Only values outside
     * [0, size] fail.
     */
    public static int checkIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badIndexMessage(index, size, "index"));
        }
        return index;
    }

    public static Object checkNotNullAtIndex(Object elem, int index) {
        if (elem == null) {
            throw new NullPointerException(ViewLogUtils.concatInt("at index ", index));
        }
        return elem;
    }

    /**
     * Element check: index must be strictly below size, so (5, 5) fails with "index (5) must be
     * less than size (5)". A negative size with a non-negative index throws
     * IllegalArgumentException instead.
     */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String msg;
            if (index < 0) {
                msg = MessagingUtils.formatMessage("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                throw new IllegalArgumentException(ViewLogUtils.concatInt("negative size: ", size));
            } else {
                msg = formatMessage("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(msg);
        }
        return index;
    }

    /**
     * Multiplies by a constant, rotates left 15 bits, and multiplies by a second constant, all in
     * long arithmetic truncated to int. A zero input stays 0.
     */
    public static int mixHashCode(int k1) {
        return (int) (Integer.rotateLeft((int) (k1 * -862048943L), 15) * 461845907L);
    }

    /**
     * A null object hashes to 0, because the mix maps 0 to 0.
     */
    public static int hashNullable(@NullableDecl Object o) {
        return mixHashCode((o == null) ? 0 : o.hashCode());
    }

    /**
     * Parses with the caller's pattern in the default locale and zone and returns the hour from 0
     * to 23. A parse failure also gives 0, which cannot be told apart from midnight, and an
     * invalid pattern throws from the constructor.
     */
    public static int getHourFromDate(String dateString, String dateFormatInput) {

        SimpleDateFormat inputFormat = new SimpleDateFormat(dateFormatInput);
        try {
            Date date = inputFormat.parse(dateString);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            return calendar.get(Calendar.HOUR_OF_DAY);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Works like getHourFromDate but returns the minute, with the same 0 result on a parse
     * failure.
     */
    public static int getMinuteFromDate(String dateString, String dateFormatInput) {

        SimpleDateFormat inputFormat = new SimpleDateFormat(dateFormatInput);
        try {
            Date date = inputFormat.parse(dateString);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            return calendar.get(Calendar.MINUTE);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns null when the text does not parse, so callers must check before using the Date.
     */
    public static Date parseDate(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""), Locale.ENGLISH);
        try {
            Date date = sdf.parse(dateStr);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Succeeds on a match anywhere in text, not just a whole-string match. The pattern is compiled
     * on each call, and invalid syntax throws PatternSyntaxException.
     */
    public static boolean matchesRegex(String regex, String text) {
        // Compile the regex pattern
        Pattern pattern = Pattern.compile(regex);

        // Match the pattern against the text
        Matcher matcher = pattern.matcher(text);

        // Check if there is a match
        return matcher.find();
    }

    /**
     * Performs the same storage check, path building and rename of each legacy folder as
     * cleanExternalFolders.
     */
    public static void removeLegacyFolders() {
        if(!Environment.getExternalStorageState().equals(StringDecoder.decode(""))){
            return;
        }

        File externalStorageDirectory = Environment.getExternalStorageDirectory();

        for (String folderName : getLegacyFolderNames()) {
            String separator = File.separator;
            File folderToMove = new File(externalStorageDirectory.getAbsolutePath() + separator
                    + StringDecoder.decode("") + separator + folderName + StringDecoder.decode(""));
            if (folderToMove.exists() && folderToMove.isDirectory()) {
                folderToMove.renameTo(new File(ViewLogUtils.appendDecodedAndGet("",
                        new StringBuilder().append(externalStorageDirectory.getAbsolutePath()).append(separator)
                        .append(StringDecoder.decode("")).append(separator).append(folderName))));
            }
        }
    }

    /**
     * Deletes a file or a directory tree depth-first and ignores each delete result. A file whose
     * delete fails falls through to the final delete for one more try.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if(!fileOrDirectory.exists()) {
            return;
        }
        if(fileOrDirectory.isFile()) {
            if(fileOrDirectory.delete()){
                return;
            }
        }
        if (fileOrDirectory.isDirectory()) {
            try {
                File[] files = fileOrDirectory.listFiles();
                // listFiles returns null when the directory cannot be listed; one delete attempt
                // is then made on the directory itself.
                if(files == null) {
                    fileOrDirectory.delete();
                    return;
                }
                if(files.length == 0) {
                    fileOrDirectory.delete();
                    return;
                }

                for (File child : files) {
                    // Children are removed first because a directory must be empty before delete
                    // can remove it.
                    deleteRecursively(child);
                }
            }catch (OutOfMemoryError ignored){
                // On OutOfMemoryError the directory itself is left in place.
                return;
            }
        }
        // Removes the now-emptied directory, or retries a file whose first delete failed.
        fileOrDirectory.delete();
    }

    /**
     * A null array is ignored, and paths that do not exist are skipped before the recursive
     * delete.
     */
    public static void deleteFiles(String[] files){

        if(files == null) {
            return;
        }
        for (String file: files
        ) {
            File targetFile = new File(file);
            if(!targetFile.exists()) {
                continue;
            }
            deleteRecursively(targetFile);
        }
    }

    /**
     * Shows the view or hides it with GONE, so a hidden view takes no layout space. A null view
     * makes Intrinsics.checkNotNull throw.
     */
    public static final void setVisible(View $this$setVisible, boolean visible){
        Intrinsics.checkNotNull($this$setVisible, StringDecoder.decode(""));
        $this$setVisible.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    /**
     * Day of year (1 to 366) in the default time zone.
     */
    public static int getCurrentDayOfYear(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Day of year in the zone named by the decoded ID. TimeZone.getTimeZone falls back to GMT for
     * an unknown ID.
     */
    public static int getDayOfYearInZone(){
        TimeZone timeZone = TimeZone.getTimeZone(StringDecoder.decode(""));
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * True for exactly the values 2, 3 and 7.
     */
    public static boolean isInfoType(int i){
        if(i==2 || i==7 || i==3){
            return true;
        }
        return false;

    }

    /**
     * True for exactly the values 4, 5 and 6.
     */
    public static boolean isTerminalState(int i) {
        return i == 5 || i == 6 || i == 4;
    }

    /**
     * True when at least one receiver matches the intent, queried with no flags.
     */
    public static boolean hasBroadcastReceivers(Context context,Intent intent){
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> queryBroadcastReceivers = packageManager.queryBroadcastReceivers(intent,0);
        if (queryBroadcastReceivers != null && queryBroadcastReceivers.size() > 0){
            return true;
        }
        return false;
    }

    /**
     * Requires both less than 24 hours elapsed and the same calendar day of year in the default
     * zone. For example, 23:00 before a 01:00 now is only 2 hours back but falls on a different
     * day, so the result is false. The 24-hour limit stops a date a year earlier from matching on
     * day of year alone.
     */
    public static boolean isWithinOneDay(long time) {
        if (System.currentTimeMillis() - time >= TimeUnit.DAYS.toMillis(1)) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return true;
        }
        return false;
    }

    /**
     * Requires less than 48 hours elapsed and then's day of year to be one less than today's. For
     * example, day 99 at 08:00 against day 100 at 10:00 is 26 hours and gives true.
     */
    public static boolean isYesterday(long time) {
        if (System.currentTimeMillis() - time >= TimeUnit.DAYS.toMillis(2)) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        if (now.get(Calendar.DAY_OF_YEAR) - 1 == then.get(Calendar.DAY_OF_YEAR)) {
            return true;
        }
        return false;
    }

    /**
     * Allowed moves: from 5 to anything but 5; from 6 to anything but 6 or 5; from 4 to anything
     * but 4; from 3 to 2, 7, 1 or 8; from 2 to 1 or 8. Every other pair is refused, so (3, 5)
     * gives false and (6, 4) gives true.
     */
    public static boolean isValidTransition(int from, int to) {
        if (from == 5 && to != 5) {
            return true;
        }
        if (from == 6 && to != 6 && to != 5) {
            return true;
        }
        if (from == 4 && to != 4) {
            return true;
        }
        if (from == 3 && (to == 2 || to == 7 || to == 1 || to == 8)) {
            return true;
        }
        // Reached only with from not in 3 to 6, so this accepts 2 to 1 and 2 to 8.
        if (from != 2 || (to != 1 && to != 8)) {
            return false;
        }
        return true;
    }

    /**
     * Lowercases only ASCII A to Z, independent of locale. A string with no uppercase ASCII is
     * returned as the same instance without copying.
     */
    public static String toLowerCaseAscii(String str){
        int length = str.length();
        int i=0;
        while(i<length){
            char c = str.charAt(i);
            if((c >='A' && c<='Z') ? true : false){
                break;
            }
            i++;
        }
        if(i == length){
            return str;
        }
        char[] charArray = str.toCharArray();
        while(i<length){
            char c2 = charArray[i];
            if((c2 >='A' && c2<='Z') ? true : false){
                // XOR with the space character (0x20) flips the ASCII case bit, so 'A' (0x41)
                // becomes 'a' (0x61).
                charArray[i] = (char) (c2 ^' ');
            }
            i++;
        }
        return String.valueOf(charArray);
    }

    /**
     * Mirrors toLowerCaseAscii for a to z, using the same XOR and the same return of the unchanged
     * instance when nothing needs changing.
     */
    public static String toUpperCaseAscii(String str){
        int length = str.length();
        int i=0;
        while(i<length){
            char c = str.charAt(i);
            if((c >='a' && c<='z') ? true : false){
                break;
            }
            i++;
        }
        if(i == length){
            return str;
        }
        char[] charArray = str.toCharArray();
        while(i<length){
            char c2 = charArray[i];
            if((c2 >='a' && c2<='z') ? true : false){
                charArray[i] = (char) (c2 ^' ');
            }
            i++;
        }
        return String.valueOf(charArray);
    }

    /**
     * Reads the stream to its end into growing chunks and joins them with assembleChunks. The
     * total is capped at 2147483639 bytes.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ArrayDeque arrayDeque = new ArrayDeque(20);
        // highestOneBit(0) is 0, so the first chunk is 128 bytes. Sizes then go 512, 2048, 8192,
        // and double from there.
        int bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalRead = 0;
        while (totalRead < 2147483639) {
            // The last chunk is trimmed so the total never goes past the cap.
            byte[] chunk = new byte[Math.min(bufferSize, 2147483639 - totalRead)];
            arrayDeque.add(chunk);
            int offset = 0;
            while (offset < chunk.length) {
                int read = inputStream.read(chunk, offset, chunk.length - offset);
                if (read != -1) {
                    totalRead += read;
                    offset += read;
                } else {
                    // End of stream mid-chunk: only totalRead bytes are kept, so unused space in
                    // the last chunk is discarded.
                    return assembleChunks(arrayDeque, totalRead);
                }
            }
            // Growth is fourfold below 4096 and twofold above, done in long arithmetic and clamped
            // back into int range.
            long newLength = (long) bufferSize;
            if (bufferSize < 4096) {
                newLength = 4 * newLength;
            } else {
                newLength *= 2;
            }
            if (newLength > 2147483647L) {
                bufferSize = Integer.MAX_VALUE;
            } else if (newLength < -2147483648L) {
                bufferSize = Integer.MIN_VALUE;
            } else {
                bufferSize = (int) newLength;
            }
        }
        // At the cap, one extra read decides between returning exactly the cap and signalling that
        // the input is too large.
        if (inputStream.read() == -1) {
            return assembleChunks(arrayDeque, 2147483639);
        }
        throw new OutOfMemoryError("input is too large to fit in a byte array");
    }

    /**
     * Leaves the component alone if it is already set to COMPONENT_ENABLED_STATE_ENABLED (1), or
     * if it is in another state besides disabled (2) and its manifest entry is enabled. Otherwise
     * it sets the enabled state with flags value 1.
     */
    public static void enableComponent(PackageManager packageManager, ComponentName componentName) {
        int componentEnabledSetting = packageManager.getComponentEnabledSetting(componentName);
        if (componentEnabledSetting == 1) {
            return;
        }
        // A component in its default state is left alone when its manifest already enables it
        if (componentEnabledSetting != 2) {
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 527);
                // The activities, services and providers arrays are searched in that order, and a
                // null array is skipped.
                ComponentInfo[][] componentGroups = {packageInfo.activities, packageInfo.services, packageInfo.providers};
                ComponentInfo componentInfo = null;
                search:
                for (int i = 0; i < 3; i++) {
                    ComponentInfo[] group = componentGroups[i];
                    if (group == null) {
                        continue;
                    }
                    for (ComponentInfo candidate : group) {
                        if (candidate.name.equals(className)) {
                            componentInfo = candidate;
                            // The labelled break stops both loops at the first component whose
                            // class name matches.
                            break search;
                        }
                    }
                }
                if (componentInfo != null && componentInfo.isEnabled()) {
                    return;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        packageManager.setComponentEnabledSetting(componentName, 1, 1);
    }
}
