/*
 * Describes a POST that cancels a resumable upload. It is sent to the file URI rather than to the
 * base URI given to the superclass.
 */
package app.core;

import android.net.Uri;

public class ContentUploadRequest extends UriResource {

    public final Uri fileUri;

    public ContentUploadRequest(Uri uri, AppHandle userHandle, Uri fileUri) {
        super(uri, userHandle);
        this.fileUri = fileUri;
        // These headers go into the map inherited from UriResource on every construction.
        headers.put("X-Goog-Upload-Protocol", "resumable");
        headers.put("X-Goog-Upload-Command", "cancel");
    }

    @Override
    public Uri getUri() {
        return fileUri;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

}
