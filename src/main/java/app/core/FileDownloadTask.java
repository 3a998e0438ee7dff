/*
 * Meant to run on a worker thread, it downloads from the URL in controller.state.text into the
 * public Downloads directory and reports progress through the controller's handler. It shares
 * state with the controller, writing the directory path, the percent and a completion flag, and
 * reading shownOnce, which ends the copy loop once set. When the download ends, stops or throws,
 * the controller's dialog is dismissed afterwards. A completed download is then opened if its file
 * exists.
 */
package app.core;

import android.app.Dialog;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the file in another thread
 */
public class FileDownloadTask implements Runnable {
    public final RateDialogController controller;

    public FileDownloadTask(RateDialogController dialog) {
        this.controller =dialog;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(controller.state.text);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.connect();
            final int _total = c.getContentLength();
            int total = 0;
            InputStream in = c.getInputStream();
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            controller.lastShownDate = path.toString();
            if (!path.exists()) {
                path.mkdir();
            }
            FileOutputStream fos = new FileOutputStream(new File(controller.lastShownDate, StringDecoder.decode("")));
            int len;
            byte[] buffer = new byte[1024];
            do {
                len = in.read(buffer);
                total += len;
                // Gives the percent of the reported content length, so 512 of 2048 bytes gives 25.
                // It is stored before message 999 is sent so the handler can read the new value.
                int percent = (int) (total * 100.0f / _total);
                controller.launchCount = percent;
                // progress update
                controller.handler.sendEmptyMessage(999);
                // A read returning zero or fewer bytes marks the end, so message 998 is sent and
                // disabled records success for the open step below.
                if (len <= 0) {
                    // download finished
                    controller.handler.sendEmptyMessage(998);
                    controller.disabled = true;
                    break;
                }
                fos.write(buffer, 0, len);
            } while (!controller.shownOnce);
            fos.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Dialog dialog = controller.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (controller.disabled) {
            File filePath = new File(controller.lastShownDate, RateDialogController.PREFERENCE_KEY);
            if (filePath.exists()) {
                FileUtils.openFile(controller.context, filePath);
            }
        }
    }
}
