/*
 * Packs a billing result and its purchase token into one ConsumeResult and passes it to the
 * channel given at construction through matches.
 */
package app.core;

public final class BillingListenerAdapter implements MarkerInterface5 {
    public final Matcher2 channel;

    public final void dispatchResult(final TaggedValue billingResult, final String purchaseToken) {
        ConsumeResult r = new ConsumeResult(billingResult, purchaseToken);
        this.channel.matches(r);
    }

    public BillingListenerAdapter(Matcher2 channel) {
        this.channel = channel;
    }
}
