/*
 * Deletes stale entries from storage directories when a CleanEvent is posted on the default
 * EventBus. The constructor registers the instance, and onEventAsync then cleans two directories.
 * cleanDirectory judges each entry by parsing its name as a date: undated entries are removed, and
 * dated ones outside the kept window are removed along with a companion file named from the entry.
 * deleteRecursively removes single files and whole directory trees.
 */
package app.core;

import android.app.Application;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import de.greenrobot.event.EventBus;

public class FileCleaner {

    public final Application application;

    public static FileCleaner instance;

    public FileCleaner(Application application) {
        this.application = application;

        // Guards against registering the same object twice, which EventBus rejects.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void cleanDirectory(String path) {
        File folder =  new File(path);
        if(folder.exists()) {
            File[] files =  folder.listFiles();
            // A null listing (for example on an I/O error) or an empty folder is skipped.
            if(files!=null && files.length!=0) {
                for (File file : files) {
                    final String name = file.getName();
                    Date date = MessagingUtils.parseDate(name);
                    if (date == null) {
                        deleteRecursively(file);
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        int day = calendar.get(Calendar.DAY_OF_YEAR);
                        int today = MessagingUtils.getDayOfYearInZone();
                        // Entries dated ahead of today or more than a week back, allowing for the year wrap
                        if ((day > today && day - today < 358) ||
                                (day < today && today - day > 7)) {
                            // Example: today is day 3. An entry dated day 10 gives 7 and is
                            // deleted as ahead of today. One dated day 362 gives 359, which is not
                            // below 358, so it is kept as late last year.
                            deleteRecursively(file);
                            new File(StringDecoder.decode("") + application.getPackageName() + StringDecoder.decode("") ,
                                    ViewLogUtils.appendDecodedAndGet("", ViewLogUtils.newBuilderWith(name))).delete();
                        }
                    }
                }
            }
        }
    }

    public void deleteRecursively(File file) {
        if(!file.exists()) return;

        if(file.isFile()) {
            // A failed file delete falls through to the last attempt below.
            if(file.delete()) return;
        }

        if(file.isDirectory()) {
            File[] files = file.listFiles();
            if(files==null || files.length==0) {
                if(file.delete()) return;
            }

            if (files != null) {
                for (File f : files) {
                    deleteRecursively(f);
                }
            }
        }
        // This is the last attempt, made once the children are gone, and its result is ignored.
        file.delete();
    }

    /**
     * EventBus calls onEventAsync on a background thread, keeping the disk work off the thread
     * that posted the event.
     */
    public void onEventAsync(CleanEvent event) {
        cleanDirectory(JunkPaths.storageRoot + StringDecoder.decode(""));
        cleanDirectory(JunkPaths.rootHash);
    }
}
