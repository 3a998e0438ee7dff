/*
 * Maps an IntRange to the substring of the captured text that it covers. The range argument must
 * be non-null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class TextLambda extends ArityLambda implements Transformer2 {
    public final CharSequence text;

    public TextLambda(CharSequence charSequence) {
        super(1);
        this.text = charSequence;
    }

    @Override
    public Object apply(Object obj) {
        IntRange intRange = (IntRange) obj;
        Intrinsics.checkNotNullParameter(intRange, "it");
        return StringUtils.substring(this.text, intRange);
    }
}
