/*
 * Abstract base that adds nothing of its own and passes its Uri and AppHandle to BaseUriResource.
 */
package app.core;

import android.net.Uri;

public abstract class UriResource extends BaseUriResource {

	public UriResource(Uri uri, AppHandle handle) {
		super(uri, handle);
	}
}
