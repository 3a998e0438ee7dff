/*
 * Writes one field, messagingClientEvent, taken from a ConfigHolder3's config, into an
 * ObjectEncoderContext. The static block creates the shared instance and a field descriptor tagged
 * with a ProtoField annotation using tag 1 and default encoding.
 */
package app.core;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class MessagingEncoder implements Subscriber {

    public static final MessagingEncoder instance;
    public static final FieldDescriptor messagingClientEventDescriptor;

    /**
     * obj must be a ConfigHolder3 and obj2 an ObjectEncoderContext; other types fail with
     * ClassCastException.
     */
    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        ((ObjectEncoderContext) obj2).add(messagingClientEventDescriptor, ((ConfigHolder3) obj).config);
    }

    static {
        Encoding.Mode mode = Encoding.Mode.DEFAULT;
        instance = new MessagingEncoder();
        Annotation annotation = new ProtoField(1, mode);
        HashMap hashMap = new HashMap();
        // The annotation map is keyed by annotation type, so the descriptor can find the
        // ProtoField by its class.
        hashMap.put(annotation.annotationType(), annotation);
        messagingClientEventDescriptor = new FieldDescriptor("messagingClientEvent", hashMap == null ? Collections.emptyMap() : CoreUtils.copyMap(hashMap), null);
    }
}
