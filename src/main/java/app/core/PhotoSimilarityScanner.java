/*
 * Background thread that finds groups of similar photos for a PicSimilarActivity and posts them to
 * its UI handler. It moves cached preference values into the activity, queries MediaStore images
 * and keeps those whose EXIF date parses. It sorts them and splits them into bursts in which each
 * photo is at most 90 seconds from the one before. Within each burst it compares hashes from the
 * activity, chains similar photos into groups, marks one photo per group to keep and sends each
 * group as message 1. Progress goes out as message 4 and completion as message 3.
 */
package app.core;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.ExifInterface;
import android.provider.MediaStore;

import com.ns.phone.boost.cleaner.app.activity.PicSimilarActivity;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * 分析图片
 */
public class PhotoSimilarityScanner extends Thread {

    public final PicSimilarActivity activity;

    public PhotoSimilarityScanner(PicSimilarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Earlier groups are dropped, so a rescan starts empty.
        this.activity.groups.clear();
        PicSimilarActivity activity = this.activity;
        Objects.requireNonNull(activity);
        SharedPreferences sharedPreferences = activity.getSharedPreferences(StringDecoder.decode(""), 0);
        // The stored map is copied onto the activity as hashCache and then wiped from preferences,
        // so saved entries are read only once. A non-empty cache later adds pauses between posted
        // groups.
        activity.hashCache = sharedPreferences.getAll();
        sharedPreferences.edit().clear().apply();

        // A null cursor skips all scanning and goes straight to the final completion message.
        Cursor cursorQuery = this.activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, StringDecoder.decode(""),
                new String[]{StringDecoder.decode(""), StringDecoder.decode("")}, StringDecoder.decode(""));
        if (cursorQuery != null) {
            ArrayList arrayList = new ArrayList();
            while (cursorQuery.moveToNext()) {
                // Reading stops once the activity is finishing. The rows read so far still reach
                // the grouping code, whose own finishing checks then end the scan.
                if (this.activity.isFinishing()) {
                    break;
                }
                String string = cursorQuery.getString(cursorQuery.getColumnIndex(StringDecoder.decode("")));
                int rotation = cursorQuery.getInt(cursorQuery.getColumnIndex(StringDecoder.decode("")));
                long size = cursorQuery.getLong(cursorQuery.getColumnIndex(StringDecoder.decode("")));
                if (string != null) {
                    // Rows with no path are skipped. A missing, unreadable or unparsable EXIF date
                    // leaves the time at 0, and that photo is skipped too.
                    long timeInMillis = 0;
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(""));
                        ExifInterface exifHelper = new ExifInterface(string);
                        String attribute = exifHelper.getAttribute(StringDecoder.decode(""));
                        if (attribute != null) {
                            timeInMillis = simpleDateFormat.parse(attribute).getTime();
                        }
                    } catch (IOException ioException) {
                    } catch (ParseException parseException) {
                    }
                    if (timeInMillis != 0) {
                        PicItem picItem = new PicItem();
                        picItem.time = timeInMillis;
                        picItem.rotation = rotation;
                        picItem.path = string;
                        picItem.size = size;
                        // Every photo starts selected; only the kept photo of each group is
                        // deselected later.
                        picItem.selected = true;
                        arrayList.add(picItem);
                    }
                }

            }
            cursorQuery.close();
            int itemCount = arrayList.size();
            if (itemCount > 0) {
                // The burst split below compares each photo only with the one before it in this
                // sorted order.
                ByBreakComparator byBreakComparator = new ByBreakComparator(this.activity);
                Collections.sort(arrayList, byBreakComparator);
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // The progress maximum counts all dated photos, but the progress messages below
                // count only photos that landed in a burst.
                this.activity.progressBar.max = itemCount;
                PicItem groupStart = (PicItem) arrayList.get(0);
                long previousTime = groupStart.time;
                int index = 1;
                // A finishing activity ends the scan without the completion message sent here
                scan:
                {
                    while (true) {
                        if (index >= itemCount) {
                            break;
                        }
                        if (activity.isFinishing()) {
                            break scan;
                        }
                        PicItem next = (PicItem) arrayList.get(index);
                        // The gap is measured from the previous photo, not from the start of the
                        // burst. Example times 0, 60, 200 and 250 s give bursts {0: [0, 60], 200:
                        // [200, 250]}. A photo with no neighbour within 90 s never enters the map.
                        long nextTime = next.time;
                        // Photos taken within 90 seconds of the previous one join the current group
                        if (Math.abs(previousTime - nextTime) > 90000) {
                            // A new burst enters the map only when a second photo joins its first
                            // one.
                            groupStart = next;
                        } else if (linkedHashMap.containsKey(groupStart)) {
                            ((List) linkedHashMap.get(groupStart)).add(next);
                        } else {
                            ArrayList group = new ArrayList();
                            group.add(groupStart);
                            group.add(next);
                            linkedHashMap.put(groupStart, group);
                        }
                        index++;
                        previousTime = nextTime;
                    }
                    SimpleDateFormat groupDateFormat = new SimpleDateFormat(StringDecoder.decode(""));
                    int scanned = 0;
                    for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        if (activity.isFinishing()) {
                            break scan;
                        }
                        List list = (List) linkedHashMap.get(entry.getKey());
                        // grouped[j] marks photos already placed in a similarity group, so they
                        // are neither compared again nor used to start a group.
                        boolean[] grouped = new boolean[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            scanned++;
                            // Message 4 carries the running count and the path of every burst
                            // photo, including photos already grouped.
                            activity.uiHandler.obtainMessage(4, scanned, 0, ((PicItem) list.get(i)).path).sendToTarget();
                            if (!grouped[i]) {
                                PicItem current = (PicItem) list.get(i);
                                ImageGroup addressinfo = new ImageGroup();
                                int[] currentHash = activity.computeHash(current);
                                ArrayList<PicItem> similarItems = new ArrayList<>();
                                similarItems.add(current);
                                for (int j = i + 1; j < list.size(); j++) {
                                    if (!grouped[j]) {
                                        PicItem candidate = (PicItem) list.get(j);
                                        int[] candidateHash = activity.computeHash(candidate);
                                        DctCoefficients dctCoefficients = activity.dctHelper;
                                        long timeDiff = current.time - candidate.time;
                                        Objects.requireNonNull(dctCoefficients);
                                        boolean similar;
                                        // Hashes of different lengths never match. With equal
                                        // lengths, 16 or fewer differing positions always match;
                                        // 17 or 18 need at most 3000 ms between shots, 19 or 20
                                        // need at most 2000 ms, and 21 to 24 need at most 1000 ms.
                                        // For example, 20 differences match at 1500 ms apart but
                                        // not at 2500 ms.
                                        if (currentHash.length == candidateHash.length) {
                                            int differences = 0;
                                            for (int k = 0; k < currentHash.length; k++) {
                                                if (currentHash[k] != candidateHash[k]) {
                                                    differences++;
                                                }
                                            }
                                            // The closer in time two photos were taken, the more hash differences are allowed
                                            similar = differences < 17 || Math.abs(timeDiff) <= 3000L && differences < 19
                                                    || Math.abs(timeDiff) <= 2000L && differences < 21
                                                    || Math.abs(timeDiff) <= 1000L && differences < 25;
                                        } else {
                                            similar = false;
                                        }
                                        if (similar) {
                                            grouped[j] = true;
                                            similarItems.add(candidate);
                                            // After a match the candidate becomes the reference,
                                            // so a group grows as a chain in which each photo is
                                            // compared with the last one added, not with the
                                            // first.
                                            currentHash = candidateHash;
                                            current = candidate;
                                        }
                                    }
                                }
                                // Only groups of two or more photos are reported.
                                if (similarItems.size() >= 2) {
                                    PicItem best = null;
                                    int position = 0;
                                    // Each pass sets best to the higher-quality photo of the
                                    // current one and the next, with the later one winning ties.
                                    // After the loop, best holds the better of the last two
                                    // photos, and it is never null because there are at least two.
                                    while (true) {
                                        if (position >= similarItems.size()) {
                                            break;
                                        }
                                        PicItem item = similarItems.get(position);
                                        int nextPosition = position + 1;
                                        if (nextPosition < similarItems.size()) {
                                            best = similarItems.get(nextPosition);
                                            best = item.quality > best.quality ? item : best;
                                        }
                                        try {
                                            new ExifInterface(item.path).getAttributeInt(StringDecoder.decode(""), 0);
                                            position = nextPosition;
                                        } catch (IOException ioException) {
                                            position = nextPosition;
                                        }
                                    }
                                    addressinfo.items = similarItems;
                                    // The group is named by formatting the time of its first
                                    // photo.
                                    addressinfo.name = groupDateFormat.format(new Date(similarItems.get(0).time));
                                    // The chosen photo is deselected and marked to keep, while the
                                    // rest stay selected.
                                    best.selected = false;
                                    best.keep = true;
                                    activity.uiHandler.obtainMessage(1, addressinfo).sendToTarget();
                                    Map map = activity.hashCache;
                                    // With a non-empty cache, each posted group is followed by a
                                    // pause: 400 ms for up to 5 photos, otherwise 60 ms per photo,
                                    // so 8 photos wait 480 ms.
                                    if (map != null && map.size() > 0) {
                                        try {
                                            if (similarItems.size() <= 5) {
                                                Thread.sleep(400L);
                                            } else {
                                                Thread.sleep(similarItems.size() * 60);
                                            }
                                        } catch (InterruptedException interruptedException) {
                                            interruptedException.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    activity.uiHandler.sendEmptyMessage(3);
                }
            }
        }

        // Every path reaches this line, including a null cursor, no dated photos or a finishing
        // activity, so the UI gets message 3 at least once.
        activity.uiHandler.sendEmptyMessage(3);
    }

}
