/*
 * A recent-search suggestion provider whose authority comes from StringDecoder; mode 1 is
 * DATABASE_MODE_QUERIES, so only query text is saved.
 */
package com.ns.phone.boost.cleaner.util;

import android.content.SearchRecentSuggestionsProvider;

import app.core.StringDecoder;

public class SimpleSuggestionProvider extends SearchRecentSuggestionsProvider {
    public SimpleSuggestionProvider() {
        setupSuggestions(StringDecoder.decode(""), 1);
    }
}
