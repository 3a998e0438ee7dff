/*
 * Builds the empty PurchaseType array that a combine of several flows fills with their latest
 * values, one slot per source flow.
 */
package com.ns.phone.boost.cleaner.billingrepo;

import app.core.Disposable;
import app.core.LambdaBase;
import app.core.LambdaInterface;

public final class CombineArrayFactory extends LambdaBase<BillingRepository.PurchaseType[]> implements LambdaInterface<BillingRepository.PurchaseType[]> {
    public final Disposable[] $flows$inlined;

    public CombineArrayFactory(Disposable[] disposableArr) {
        super(0);
        this.$flows$inlined = disposableArr;
    }

    @Override
    public Object invoke() {
        return new BillingRepository.PurchaseType[this.$flows$inlined.length];
    }
}
