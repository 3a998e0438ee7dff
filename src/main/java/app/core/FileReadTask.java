/*
 * Loads a LoadResult from an app-private file named by its Loader2 source. It reads the whole file
 * as UTF-8 JSON while holding the source's monitor, so the read cannot overlap other code
 * synchronized on the same object.
 */
package app.core;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class FileReadTask implements Callable<LoadResult> {

	public final Loader2 source;

	// A missing or malformed file yields null.
	@Override
	public final LoadResult call() throws IOException {
		FileInputStream inputStream = null;
		synchronized (source) {
			try {
				inputStream = source.context.openFileInput(source.fileName);
				// available() is taken as the file length, and the buffer is filled by a single
				// read call.
				int size = inputStream.available();
				byte[] buffer = new byte[size];
				inputStream.read(buffer, 0, size);

				String contents = new String(buffer, "UTF-8");
				return LoadResult.fromJson(new JSONObject(contents));
			} catch (FileNotFoundException
					| JSONException ignored) {
			} finally {
				// The stream is closed even after the early return. Any IOException from reading
				// or closing propagates to the caller.
				if (inputStream != null) {
					inputStream.close();
				}
			}
		}
		return null;
	}

	public FileReadTask(Loader2 source) {
		this.source = source;
	}
}
