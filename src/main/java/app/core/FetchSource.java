/*
 * Source of fetched records: fetch returns an asynchronous Task yielding a RecordSpec and takes an
 * immediate-fetch flag, while getId returns a Task yielding a string id.
 */
package app.core;

import com.google.android.gms.tasks.Task;

public interface FetchSource {

    Task<RecordSpec> fetch(boolean isImmediateFetch);

    Task<String> getId();
}
