/*
 * Abstract handle on a document or directory reached through the Storage Access Framework. A
 * static factory turns a granted tree URI into a TreeDocumentFile rooted at the chosen document.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

public abstract class DocumentFileCompat {

    public DocumentFileCompat(DocumentFileCompat parent) {}

    public abstract Uri getUri();

    public abstract boolean isDirectory();

    public abstract DocumentFileCompat[] listFiles();

    public abstract boolean exists();

    public abstract long lastModified();

    /**
     * Uses the document id inside the URI when it already names a document in the tree, and
     * otherwise the tree's root id. It then rebuilds a document URI under the tree, so the result
     * stays tied to the tree's grant.
     */
    public static DocumentFileCompat fromTreeUri(Context context, Uri treeUri) {
        String parentDocumentId = DocumentsContract.getTreeDocumentId(treeUri);
        if (DocumentsContract.isDocumentUri(context, treeUri)) {
            parentDocumentId = DocumentsContract.getDocumentId(treeUri);
        }
        Uri parentDocumentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, parentDocumentId);
        return new TreeDocumentFile(null, context, parentDocumentUri);
    }
}
