package app.core;

/** Two values handed on together. */
public class KeyValuePair<K, V> {
    public final K key;
    public final V value;

    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
