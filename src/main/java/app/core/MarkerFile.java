/*
 * Creates a named marker file through a SessionFileManager, which resolves the file's path via
 * getMarkerFile.
 */
package app.core;

import java.io.File;
import java.io.IOException;

public class MarkerFile {

	public final String markerName;
	public final SessionFileManager storage;

	public MarkerFile(String markerName, SessionFileManager fileUtil) {
		this.markerName = markerName;
		this.storage = fileUtil;
	}

	public boolean tryCreate() {
		try {
			File markerFile = getMarkerFile();
			// createNewFile returns false when the file already exists, so true means this call
			// created it. An IOException is logged and also yields false.
			return markerFile.createNewFile();
		} catch (IOException e) {
			Logger3.LOGGER.error(ViewLogUtils.newBuilderWith("Error creating marker: ").append(markerName).toString(), e);
			return false;
		}
	}

	public final File getMarkerFile() {
		return storage.getFile(markerName);
	}
}
