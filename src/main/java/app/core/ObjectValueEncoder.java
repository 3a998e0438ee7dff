package app.core;

public interface ObjectValueEncoder<T> extends Encoder<T, ObjectEncoderContext> {}
