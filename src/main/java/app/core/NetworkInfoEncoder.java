/*
 * Encodes a NetworkConnectionInfo into an object encoder context as two named fields, networkType
 * and mobileSubtype, through one shared instance.
 */
package app.core;

import java.io.IOException;

public final class NetworkInfoEncoder implements Subscriber {

    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();

    public static final FieldDescriptor NETWORK_TYPE = FieldDescriptor.create("networkType");

    public static final FieldDescriptor MOBILE_SUBTYPE = FieldDescriptor.create("mobileSubtype");

    @Override
    public void encode(Object obj, Object target) throws IOException {
        // Both arguments are cast without checks, so a wrong type fails with ClassCastException
        // before any field is added.
        NetworkConnectionInfo val = (NetworkConnectionInfo) obj;
        ObjectEncoderContext dataEncoderContext = (ObjectEncoderContext) target;
        // Fields are added in the order of the descriptors: network type first, then mobile
        // subtype.
        dataEncoderContext.add(NETWORK_TYPE, val.getNetworkType());
        dataEncoderContext.add(MOBILE_SUBTYPE, val.getMobileSubtype());
    }
}
