/*
 * Singleton encoder that writes a value's serializer as the single field
 * messagingClientEventExtension of the encoding context.
 */
package app.core;

import java.io.IOException;

public final class MessagingClientEventEncoder implements Subscriber {
    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();
    public static final FieldDescriptor DESCRIPTOR = FieldDescriptor.create("messagingClientEventExtension");

    /**
     * Both arguments are cast, so value must be a SerializerRegistry and the context an
     * ObjectEncoderContext.
     */
    @Override
    public void encode(Object value, Object encoderContext) throws IOException {
        ((ObjectEncoderContext) encoderContext).add(DESCRIPTOR, ((SerializerRegistry) value).getSerializer());
    }
}
