/*
 * A stateless function, shared through INSTANCE, that turns a PurchaseHolder into one string. It
 * joins the holder's SKU list with CollectionUtils.joinToString, passing null or zero for each
 * option and 63 as the last argument.
 */
package com.ns.phone.boost.cleaner.billingrepo;

import app.core.CollectionUtils;
import app.core.LambdaBase;
import app.core.PurchaseHolder;
import app.core.StringDecoder;
import app.core.Transformer2;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class SkuListMapper extends LambdaBase implements Transformer2 {
    public static final SkuListMapper INSTANCE = new SkuListMapper();

    public SkuListMapper() {
        super(1);
    }

    @Override
    public Object transform(Object obj) {
        PurchaseHolder purchaseHolder = (PurchaseHolder) obj;
        Intrinsics.checkNotNullParameter(purchaseHolder, StringDecoder.decode(""));
        ArrayList<String> skus = purchaseHolder.getSkus();
        Intrinsics.checkNotNullExpressionValue(skus, StringDecoder.decode(""));
        return CollectionUtils.joinToString(skus, null, null, null, 0, null, null, 63);
    }
}
