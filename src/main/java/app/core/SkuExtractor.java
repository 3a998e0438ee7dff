/*
 * Singleton function that maps a PurchaseRecord to its SKUs joined into one string with default
 * separators; the billing launch uses it to log the SKUs of several purchases.
 */
package app.core;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class SkuExtractor extends LambdaBase implements Transformer2 {
    public static final SkuExtractor INSTANCE = new SkuExtractor();

    public SkuExtractor() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        PurchaseRecord it = (PurchaseRecord) obj;
        Intrinsics.checkNotNullParameter(it, StringFog.decrypt(""));
        ArrayList<String> skus = it.getSkus();
        Intrinsics.checkNotNullExpressionValue(skus, StringFog.decrypt(""));
        return CollectionUtils.joinToString$default(skus, null, null, null, 0, null, null, 63);
    }
}
