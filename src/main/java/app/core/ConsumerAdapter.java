package app.core;

// Forwards each font result to the wrapped consumer
public class ConsumerAdapter implements ValueConsumer {
    public final ResultConsumer consumer;

    public ConsumerAdapter(ResultConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void accept(Object value) {
        FontFetcher.FontResult result = (FontFetcher.FontResult) value;
        consumer.onResult(result);
    }
}
