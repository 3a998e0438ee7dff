/*
 * Registry of per-class writers kept in two maps, encoders and decoders; each constructor entry
 * and each register call adds a class to one map and removes it from the other, so those paths
 * leave a class in at most one map. String, Boolean and Date start out with ResultListener writers
 * in decoders.
 */
package app.core;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class TypeAdapterRegistry implements TypedRegistrar {
    public final Map<Class<?>, Encoder<?>> encoders = new HashMap<>();
    public final Map<Class<?>, ResultListener<?>> decoders = new HashMap<>();
    public Encoder<Object> fallbackEncoder = FallbackEncoder.INSTANCE;
    public boolean ignoreNulls = false;

    /**
     * One shared instance, installed for Date by the constructor.
     */
    public static final DateAdapter dateAdapter = new DateAdapter();

    public TypeAdapterRegistry() {
        decoders.put(String.class, ResultWriter.INSTANCE);
        encoders.remove(String.class);
        decoders.put(Boolean.class, BooleanWriter.INSTANCE);
        encoders.remove(Boolean.class);
        decoders.put(Date.class, dateAdapter);
        encoders.remove(Date.class);
    }

    public static final class DateAdapter implements ResultListener<Date> {

        // ISO-8601 timestamp with milliseconds, always in UTC.
        public static final DateFormat isoFormat =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            // Without UTC the literal Z in the pattern would label local times as UTC.
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void writeTo(Date value, Loader jsonObjectBuilder) throws IOException {
            jsonObjectBuilder.writeString(isoFormat.format(value));
        }
    }

    @Override
    public TypedRegistrar register(Class itrClz, Encoder itrDtn) {
        this.encoders.put(itrClz, itrDtn);
        decoders.remove(itrClz);
        return this;
    }
}
