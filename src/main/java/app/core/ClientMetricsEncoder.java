/*
 * Encodes an AdapterRegistry by writing its default type into an ObjectEncoderContext under the
 * clientMetrics field; the encoder keeps no per-call state, so the single shared instance can
 * serve every call.
 */
package app.core;

import java.io.IOException;

public final class ClientMetricsEncoder implements Subscriber {
    public static final ClientMetricsEncoder instance = new ClientMetricsEncoder();

    public static final FieldDescriptor clientMetricsKey = FieldDescriptor.create("clientMetrics");

    @Override
    public void encode(Object obj, Object context) throws IOException {
        AdapterRegistry registry = (AdapterRegistry) obj;
        ((ObjectEncoderContext) context).add(clientMetricsKey, registry.getDefaultType());
    }
}
