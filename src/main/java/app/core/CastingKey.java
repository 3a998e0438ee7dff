/*
 * Abstract key that narrows an owner key to subtype E. It does this through a stored casting
 * transformer.
 */
package app.core;

public abstract class CastingKey<B extends ScopeContext.OwnerKey
        , E extends B> implements ScopeContext.KeyType<E> {

    public final ScopeContext.KeyType<?> baseKey;
    public final Transformer2<ScopeContext.OwnerKey, E> safeCast;

    @SuppressWarnings("unchecked")
    public CastingKey(
            ScopeContext.KeyType<B> baseKey, Transformer2<? super ScopeContext.OwnerKey, ? extends E> safeCast) {
        ParamChecks.checkNotNull(baseKey, "baseKey");
        ParamChecks.checkNotNull(safeCast, "safeCast");
        this.safeCast = (Transformer2<ScopeContext.OwnerKey, E>) (Transformer2) safeCast;
        // A nested casting key is unwrapped to its own base key, so chains of casting keys share
        // one non-casting base key.
        this.baseKey = (baseKey instanceof CastingKey<?, ?>) ? ((CastingKey<?, ?>) baseKey).baseKey : baseKey;
    }

}
