package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ValueFetcher extends LambdaBase implements LambdaInterface {
    
    public ValueFetcher(FileInfo itrFiH) {
        super(0);
        holder = itrFiH;
    }

    @Override
    public Object getValue() {
        final String md5Str = (String) this.holder.md5Lazy.getValue();
        Intrinsics.checkNotNull(md5Str, StringDecoder.decode(""));
        return StringUtils.sanitize(
            md5Str,
            StringDecoder.decode(""),
            false,
            2
        );

    }
    public final FileInfo holder;
}
