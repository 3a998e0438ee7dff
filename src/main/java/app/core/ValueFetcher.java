/*
 * Function0 that reports, as a Boolean, whether the FileInfo's lazily computed md5 string starts
 * with a fixed decoded prefix, compared case-sensitively.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ValueFetcher implements Function0<Object> {
    
    public ValueFetcher(FileInfo itrFiH) {
        holder = itrFiH;
    }

    @Override
    public Object invoke() {
        final String md5Str = (String) this.holder.md5Lazy.getValue();
        // Throws if the lazy value is null, before startsWith runs.
        Intrinsics.checkNotNull(md5Str, StringDecoder.decode(""));
        return StringsKt.startsWith(
            md5Str,
            StringDecoder.decode(""),
            false
        );

    }
    public final FileInfo holder;
}
