package app.core;

/**
 * Registration interface whose register returns the implementing type itself, so calls can be
 * chained.
 */
public interface TypedRegistrar<T extends TypedRegistrar<T>> {

	<U> T register(Class<U> type, Subscriber<? super U> subscriber);
}
