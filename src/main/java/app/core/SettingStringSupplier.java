/*
 * Lazily supplies a string for a file: it takes the part of the path after the last separator and
 * looks it up in PairRegistry, returning an empty string when no entry exists.
 */
package app.core;

import de.PairRegistry;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class SettingStringSupplier implements Function0<Object> {
    public final FileInfo host;

    @Override
    public Object invoke() {
        String str = this.host.absolutePath;
        // When the separator is absent, substringAfterLast returns the third argument, the empty
        // string.
        str = StringsKt.substringAfterLast(str, StringDecoder.decode("SA=="), "");
        str = PairRegistry.lookupKey(str);
        return str != null ? str : "";
    }

    public SettingStringSupplier(FileInfo fileInfo) {
        this.host = fileInfo;
    }
}
