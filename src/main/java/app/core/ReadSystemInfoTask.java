/*
 * Gathers CPU details for a report fragment and hands a one-line summary back through its handler.
 * Frequency and core count come from DeviceInfo, and a name comes from scanning a text file line
 * by line. The three values are stored in host.receiver, and a message with what 4 carries the
 * summary to host.handler.
 */
package app.core;

import android.app.ActivityThread;
import android.os.Message;

import com.ns.booster.full.cleaner.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class ReadSystemInfoTask implements Runnable {
    public final ReportFragment host;

    public ReadSystemInfoTask(ReportFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Nothing is read or sent once the fragment is detached or its activity is finishing.
        if (host.getActivity() == null) return;
        if (host.getActivity().isFinishing()) return;
        String cpuFreq = DeviceInfo.getCpuFrequency();
        String parsedName = StringDecoder.decode("");
        File infoFile = new File(StringDecoder.decode(""));
        Scanner scanner = null;
        try {
            scanner = new Scanner(infoFile);
            // Each matching line overwrites parsedName, so the last match wins; if the file is
            // missing, the initial value is kept.
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                if (line == null || !line.startsWith(StringDecoder.decode(""))) {
                    continue;
                }
                String raw = line.substring(line.indexOf(StringDecoder.decode("")) + 1);
                Matcher matcher = Pattern.compile(StringDecoder.decode(""), Pattern.DOTALL).matcher(raw);
                // When the pattern does not match, the raw substring after the marker is used as
                // it is.
                if (matcher.find()) {
                    raw = matcher.group(1);
                }
                parsedName = raw.replaceAll(StringDecoder.decode(""), "").replaceAll(StringDecoder.decode(""), " ").trim();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (scanner != null) {
            scanner.close();
        }
        int coreNum = DeviceInfo.getCoreCount();
        try {
            host.receiver.put(StringDecoder.decode(""), cpuFreq);
            host.receiver.put(StringDecoder.decode(""), coreNum);
            host.receiver.put(StringDecoder.decode(""), parsedName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The summary is parsedName, a space, Helpers.newBuilder(coreNum) followed by string hg
        // when coreNum is above 1 and hf otherwise (8 uses hg, 1 uses hf), then a space and
        // cpuFreq.
        String summary = Helpers.concat(parsedName, " ",
                Helpers.appendToString(new StringBuilder(),
                coreNum > 1
                ? Helpers.newBuilder(coreNum).append(ActivityThread.currentApplication().getString(R.string.hg)).toString()
                : Helpers.newBuilder(coreNum).append(ActivityThread.currentApplication().getString(R.string.hf)).toString(),
                " ", cpuFreq));
        Message msg = host.handler.obtainMessage(4, summary);
        // arg1 tells the handler whether a name was produced: 1 when parsedName is non-null and 0
        // when it is null.
        if (parsedName == null) {
            msg.arg1 = 0;
        } else {
            msg.arg1 = 1;
        }
        host.handler.sendMessage(msg);
    }
}
