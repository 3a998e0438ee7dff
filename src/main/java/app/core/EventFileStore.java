/*
 * Stores session events as UTF-8 JSON files and keeps the number of event files in each session
 * bounded. recordEvent serializes an event, writes it under a counter-numbered name in the
 * session's directory, then prunes that directory down to the configured maximum. collectFiles
 * gathers files from the shared SessionFileManager in a fixed order, and deleteFiles removes a
 * given list. writeFile and readFile are static UTF-8 file helpers, and recordEvent writes through
 * writeFile.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public class EventFileStore {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final int MAX_EVENT_FILES = 15;
    public static final JsonSerializers EMPTY_HELPER = new JsonSerializers();
    public static final Comparator<? super File> FILE_ORDER = ReverseFileNameComparator.INSTANCE;
    public static final FilenameFilter SESSION_FILTER = EventFileFilter2.INSTANCE;
    public final SessionFileManager storage;
    public final DirectoryProvider sessionSource;
    /**
     * Per-instance sequence for event file names, starting at 0; getAndIncrement gives each call a
     * distinct number even when several threads call at once.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);

    public EventFileStore(SessionFileManager storage, DirectoryProvider sessionSource) {
        this.storage = storage;
        this.sessionSource = sessionSource;
    }

    /**
     * Overwrites the file rather than appending, and the finally block closes the writer even when
     * write throws, so the handle is released before the exception propagates.
     */
    public static void writeFile(File file, String data) throws IOException {
        OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), UTF8);
        try {
            writer.write(data);
        } finally {
            writer.close();
        }
    }

    /**
     * Copies the stream into memory in 8192-byte chunks and decodes only once at the end, so a
     * multi-byte UTF-8 character split across two chunks still decodes correctly.
     */
    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        FileInputStream input = new FileInputStream(file);
        try {
            while (true) {
                int bytesRead = input.read(buffer);
                // read returns -1 at end of stream, which ends the loop.
                if (bytesRead <= 0) {
                    break;
                }
                output.write(buffer, 0, bytesRead);
            }
            return new String(output.toByteArray(), UTF8);
        } finally {
            input.close();
        }
    }

    public final void deleteFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }

    public SortedSet<String> listSessionIds() {
        // Entry names in the storage directory, returned in reverse natural order, so "b" comes
        // before "a".
        return new TreeSet<>(SessionFileManager.toList(this.storage.directory.list())).descendingSet();
    }

    public final List<File> collectFiles() {
        ArrayList<File> result = new ArrayList<>();
        result.addAll(this.storage.newFiles());
        result.addAll(this.storage.sessionFiles());
        Collections.sort(result, FILE_ORDER);
        List<File> fallbacks = this.storage.fallbackFiles();
        Collections.sort(fallbacks, FILE_ORDER);
        // Fallback files are sorted on their own and appended, so they always follow every new and
        // session file, whatever their names.
        result.addAll(fallbacks);
        return result;
    }

    public void recordEvent(Report.Session.Event event, String sessionId, boolean isCrash) {
        // sessionSource must actually be a SettingsController or this cast throws
        // ClassCastException; the limit is read again on each call.
        int maxFiles = ((SettingsController) this.sessionSource).getSettings().sessionData.maxCustomEvents;
        Objects.requireNonNull(EMPTY_HELPER);
        ObjectStreamWriter objectWriter = (ObjectStreamWriter) JsonSerializers.serializer;
        Objects.requireNonNull(objectWriter);
        StringWriter writer = new StringWriter();
        try {
            // An IOException here is swallowed, so the file may be written with whatever partial
            // or empty text the writer holds.
            objectWriter.writeTo(event, writer);
        } catch (IOException e) {
        }
        String jsonData = writer.toString();

        int orderNumber = this.eventCounter.getAndIncrement();
        // Zero-padding to ten digits makes name order match numeric order: counter 42 gives
        // "0000000042", with "_" added for a crash event.
        String filename = ViewLogUtils.appendTwo("event",
                String.format(Locale.US, "%010d", orderNumber), isCrash ? "_" : "");
        try {
            // A failed write is only logged, and the pruning below still runs.
            writeFile(this.storage.eventFile(sessionId, filename), jsonData);
        } catch (IOException e) {
            Logger.INSTANCE.w("Could not persist event for session " + sessionId, e);
        }
        SessionFileManager sessionDirectory = this.storage;
        EventFileFilter filter = EventFileFilter.INSTANCE;
        List<File> existingFiles = SessionFileManager.toList(sessionDirectory.sessionDir(sessionId).listFiles(filter));
        Collections.sort(existingFiles, FileNameComparator.INSTANCE);
        // Delete files from the start of the sorted list until the configured maximum remains.
        int fileCount = existingFiles.size();
        // Example: with maxFiles 8 and 10 matching files, the first two in FileNameComparator
        // order are deleted and the loop returns on the third.
        for (File file : existingFiles) {
            if (fileCount <= maxFiles) {
                return;
            }
            SessionFileManager.deleteFile(file);
            fileCount--;
        }
    }
}
