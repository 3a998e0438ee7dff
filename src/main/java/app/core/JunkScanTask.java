/*
 * Cleans junk files for JunkClearActivity one category of paths at a time, through shell sessions.
 * For each category it first looks for a matching command among eight keys: through listeners on
 * the non-root session, then by direct lookup, then by trying the entries of an environment
 * variable. It then confirms the root session with KeywordScanner, builds one command per path and
 * runs them there. Progress goes to the activity's uiHandler: 22 after each finished category, or
 * 21 when a category fails, which also ends the run. It blocks while waiting, so calling run on
 * the UI thread would stall the interface.
 */
package app.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

public class JunkScanTask implements Runnable {

    public final JunkClearActivity activity;

    public JunkScanTask(JunkClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Categories are processed in the map's key order. A category whose items list is null or
        // empty breaks out of the block below, which sends 21 and ends the whole run.
        for (String selectedKey : this.activity.pathsByCategory.keySet()) {
            JunkClearActivity activity = this.activity;
            StorageUtils scanner = activity.scanner;
            List<String> items = activity.pathsByCategory.get(selectedKey);
            // keepFiles is inverted once per category and later chooses between two command forms.
            boolean removeFiles = !this.activity.keepFiles;
            Objects.requireNonNull(scanner);
            boolean cleaned = false;
            // Any break out of this labeled block leaves cleaned false, so the failure path after
            // it runs; only reaching the end of the block counts as success.
            neqActions:
            {
                if (items == null || items.isEmpty()) {
                    break neqActions;
                }
                Logger2.enabled = false;
                final String suffix = StringDecoder.decode("");
                ThreadMonitor monitor = Logger2.getMonitor();
                Objects.requireNonNull(monitor);
                // outputLines is cleared before each category's search, so matches from an earlier
                // category do not carry over.
                Logger2.outputLines.clear();
                boolean result;
                List<String> matchedCommands = new ArrayList<>();
                final String[] tuneKeys = {
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                };
                Logger2.log(StringDecoder.decode("") + suffix);
                try {
                    for (String key : tuneKeys) {
                        StringBuilder cmdToTest = new StringBuilder();
                        cmdToTest.append(StringDecoder.decode(""));
                        cmdToTest.append(key);
                        cmdToTest.append(suffix);
                        String cmd = cmdToTest.toString();
                        LineFilterListener filterListener = new LineFilterListener(
                                monitor,
                                0,
                                false,
                                new String[]{cmd},
                                suffix,
                                matchedCommands,
                                key
                        );
                        // Each listener is submitted and then awaited before the next key, so the
                        // keys are tested one at a time. The outcome is read from matchedCommands,
                        // which each listener receives along with its key.
                        Logger2.getSession(false).submit(filterListener);
                        monitor.awaitResult(Logger2.getSession(false), filterListener);
                    }
                    // An exception from any submit or await drops into the catch and marks the
                    // first attempt as failed, even if some keys had already matched.
                    result = !matchedCommands.isEmpty();
                } catch (Exception e) {
                    Logger2.log(TextHelper.builder(suffix).append(StringDecoder.decode("")).toString());
                    result = false;
                }
                // second attempt: look the commands up directly
                if (!result) {
                    Logger2.log(StringDecoder.decode(""));
                    // The 8 is the length of tuneKeys, so the two must change together.
                    for (int i = 0; i < 8; i++) {
                        String key = tuneKeys[i];
                        String cmd = key + suffix;
                        if (Logger2.commandExists(cmd)) {
                            Logger2.log(TextHelper.builder(suffix).append(StringDecoder.decode("")).append(key).toString());
                            matchedCommands.add(key);
                            result = true;
                        } else {
                            Logger2.log(TextHelper.builder(suffix).append(StringDecoder.decode("")).append(key).toString());
                        }
                    }
                }
                // third attempt: search the directories listed in an environment variable
                if (!result) {
                    Logger2.log(StringDecoder.decode(""));
                    try {
                        // If the variable is unset, getenv returns null and split throws. The
                        // catch below turns that into a log line and leaves result false.
                        String[] extraTunes = System.getenv(StringDecoder.decode("")).split(StringDecoder.decode(""));
                        List<String> extraTunes2 = Arrays.asList(extraTunes);
                        if (extraTunes2 != null) {
                            for (String key : extraTunes2) {
                                String cmd = key + StringDecoder.decode("") + suffix;
                                if (Logger2.commandExists(cmd)) {
                                    Logger2.log(suffix + StringDecoder.decode("") + key);
                                    matchedCommands.add(key);
                                    result = true;
                                } else {
                                    Logger2.log(suffix + StringDecoder.decode("") + key);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger2.log(TextHelper.builder(suffix).append(StringDecoder.decode("")).toString());
                    }
                }
                // Reversing puts the last-found key first before the matches are copied into
                // Logger2.outputLines.
                Collections.reverse(matchedCommands);
                Logger2.outputLines.addAll(matchedCommands);
                if (!result) {
                    ((Activity) scanner.context).runOnUiThread(new ToastRunnable(scanner));
                } else {
                    ThreadMonitor monitor_status = Logger2.getMonitor();
                    Objects.requireNonNull(monitor_status);
                    boolean decodeDispatch;
                    try {
                        Logger2.log(StringDecoder.decode(""));
                        // The flag is cleared before the scan, so only a KeywordScanner run on
                        // this pass can set it. Reading it after awaitResult tells whether the
                        // scan on the root session set it.
                        RegexConstants.PATTERN_COMPILED = false;
                        String[] cmds = new String[]{StringDecoder.decode("")};
                        KeywordScanner keywordScanner = new KeywordScanner(monitor_status, 2, false, cmds);
                        Session.getRootSession().submit(keywordScanner);
                        monitor_status.awaitResult(Session.getRootSession(), keywordScanner);
                        decodeDispatch = RegexConstants.PATTERN_COMPILED;
                    } catch (Exception e) {
                        e.printStackTrace();
                        decodeDispatch = false;
                    }
                    // On success a boolean is saved to preferences and cleaning goes on; otherwise
                    // a second toast is shown and the category fails.
                    if (decodeDispatch) {
                        SharedPreferences.Editor editor = scanner.context
                                .getSharedPreferences(StringDecoder.decode(""), 0)
                                .edit();
                        editor.putBoolean(StringDecoder.decode(""), true);
                        editor.apply();
                        result = true;
                    } else {
                        ((Activity) scanner.context).runOnUiThread(new ToastRunnable2(scanner));
                        result = false;
                    }
                }
                if (!result) {
                    break neqActions;
                }
                StringBuffer cmdBuffer = new StringBuffer();
                final List<String> _cmdList = new ArrayList<String>();
                // Each path becomes one command string made of a prefix, the category key, a
                // separator and the path, after a substring in the path is replaced. The
                // TextUtils.isEmpty check keeps contains from being called on a null path.
                for (String pathResult2 : items) {
                    if (!TextUtils.isEmpty(pathResult2) && pathResult2.contains(StringDecoder.decode(""))) {
                        pathResult2 = pathResult2.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    if (removeFiles) {
                        _cmdList.add(StringDecoder.decode("") + selectedKey + StringDecoder.decode("") + pathResult2);
                    } else {
                        _cmdList.add(StringDecoder.decode("") + selectedKey + StringDecoder.decode("") + pathResult2);
                    }
                }
                // All of a category's commands go to the root session as one BufferedLogger task,
                // whose output collects in cmdBuffer.
                ShellCommand task = new StorageUtils.BufferedLogger(0, cmdBuffer, _cmdList.toArray(new String[0]));
                try {
                    Logger2.getSession(true).submit(task);
                    boolean done;
                    // Polls every 20 ms, with no upper bound, until the task sets done, so a task
                    // that never finishes holds this thread.
                    do {
                        SystemClock.sleep(20);
                        done = task.done;
                    } while (!done);
                    cmdBuffer.append(StringDecoder.decode("")).toString();
                    // Message 22 is sent once per finished category, so with several categories
                    // the handler receives several.
                    activity.uiHandler.sendEmptyMessage(22);
                } catch (IOException e) {
                    e.printStackTrace();
                    break neqActions;
                } catch (TimeoutException e2) {
                    e2.printStackTrace();
                    break neqActions;
                } catch (ShellException e3) {
                    e3.printStackTrace();
                    break neqActions;
                } catch (Exception e4) {
                    // any other failure still moves on to the next category
                }
                cleaned = true;
            }
            // A failed category sends 21 and returns, so later categories are never processed.
            if (!cleaned) {
                this.activity.uiHandler.sendEmptyMessage(21);
                return;
            }
        }
    }

}
