/*
 * Builds the shared encoder registry once, at class load, for SerializerRegistry, ConfigHolder3
 * and CloudMessage objects.
 */
package app.core;

import java.util.HashMap;

public abstract class SerializerRegistry {
    public static final EncoderRegistry serializers;

    public abstract ConfigHolder3 getSerializer();

    static {
        EncoderRegistry.EncoderBuilder createDelegate = new EncoderRegistry.EncoderBuilder();
        MessagingClientEventEncoder encoder = MessagingClientEventEncoder.INSTANCE;
        // Each type is put in the object encoder map and removed from the value encoder map, so
        // only one kind of encoder applies to it.
        createDelegate.objectEncoders.put(SerializerRegistry.class, encoder);
        createDelegate.valueEncoders.remove(SerializerRegistry.class);
        MessagingEncoder messagingEncoder = MessagingEncoder.instance;
        createDelegate.objectEncoders.put(ConfigHolder3.class, messagingEncoder);
        createDelegate.valueEncoders.remove(ConfigHolder3.class);
        MessageEncoder messageEncoder = MessageEncoder.instance;
        createDelegate.objectEncoders.put(CloudMessage.class, messageEncoder);
        createDelegate.valueEncoders.remove(CloudMessage.class);
        // The maps are copied into new HashMaps, so later changes to the builder's maps do not
        // reach the registry.
        serializers = new EncoderRegistry(new HashMap<>(createDelegate.objectEncoders),
                new HashMap<>(createDelegate.valueEncoders), createDelegate.fallbackEncoder);
    }
}
