/*
 * Storage request that POSTs to the given upload URI, not to the storage reference. Its headers
 * select the resumable upload protocol with the query command, which asks for the upload's current
 * status.
 */
package app.core;

import android.net.Uri;

public class ResumableUploadRequest extends StorageRequest {
    public final Uri uploadUri;

    public ResumableUploadRequest(
            Uri storageReference, FirebaseAppHolder firebaseApp, Uri uri) {
        super(storageReference, firebaseApp);
        this.uploadUri = uri;
        requestHeaders.put("X-Goog-Upload-Protocol", "resumable");
        requestHeaders.put("X-Goog-Upload-Command", "query");
    }

    @Override
    public Uri getTargetUri() {
        return this.uploadUri;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
