package com.ns.phone.boost.cleaner.billingrepo;

import app.core.Checks;
import app.core.CollectionUtils;
import app.core.LambdaBase;
import app.core.PurchaseHolder;
import app.core.StringDecoder;
import app.core.Transformer2;

import java.util.ArrayList;

public final class SkuListMapper extends LambdaBase implements Transformer2 {
    public static final SkuListMapper INSTANCE = new SkuListMapper();

    public SkuListMapper() {
        super(1);
    }

    @Override
    public Object transform(Object obj) {
        PurchaseHolder purchaseHolder = (PurchaseHolder) obj;
        Checks.checkParameter(purchaseHolder, StringDecoder.decode(""));
        ArrayList<String> skus = purchaseHolder.getSkus();
        Checks.checkValue(skus, StringDecoder.decode(""));
        return CollectionUtils.joinToString(skus, null, null, null, 0, null, null, 63);
    }
}
