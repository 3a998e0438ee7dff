/*
 * Reads the intent list stored under intentsExtraKey, hands all of them to startActivities in one
 * call, then finishes and exits the runtime with status 0.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;

import app.core.StringDecoder;

import java.util.List;

/** Starts the intents it is given and then ends the current process. */
public final class ProcessPhoenix extends Activity {

    public static final String intentsExtraKey = StringDecoder.decode("");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Intent> parcelableExtra = getIntent().getParcelableArrayListExtra(intentsExtraKey);
        // A zero-length array lets toArray size its result to the list.
        Intent[] intents = parcelableExtra.toArray(new Intent[0]);
        startActivities(intents);
        finish();
        // Exiting right after finish() ends every component of this process, not only this
        // activity.
        Runtime.getRuntime().exit(0);
    }

    public static class Instrument extends Instrumentation {
    }

}
