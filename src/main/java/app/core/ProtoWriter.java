/*
 * Writes objects to an OutputStream in the protobuf wire format. writeObject chooses an encoding
 * from the value's runtime type. Strings, byte arrays and nested messages become length-delimited
 * fields; doubles and floats become fixed little-endian fields; other numbers and booleans become
 * varints. Collections repeat the field once per element, and maps write one nested entry per pair
 * using the key and value descriptors. Other classes go first to the message-writer map, then to
 * the value-writer map, then to the status-code and enum rules, and finally to the default object
 * writer. Nested messages are encoded twice, so out is swapped temporarily and one writer must not
 * be shared across threads.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProtoWriter implements ObjectEncoderContext {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Field descriptors with tags 1 and 2 in the default mode, which map entries use for their key
     * and value.
     */
    public static final FieldDescriptor keyField;
    public static final FieldDescriptor valueField;
    public static final Subscriber<Map.Entry<Object, Object>> entryWriter = MapEntryEncoder.INSTANCE;
    /**
     * Looked up by exact runtime class. These writers emit a single value through fieldWriter
     * rather than a nested message.
     */
    public final Map<Class<?>, ResultListener<?>> valueWriters;
    public final Subscriber<Object> objectWriter;
    public final Map<Class<?>, Subscriber<?>> messageWriters;
    /**
     * Not final, because writeNested points it at a counting stream during its measuring pass.
     */
    public OutputStream out;
    /**
     * One reusable encoder that writeObject reconfigures before each value-writer call, so those
     * calls must not overlap.
     */
    public final FieldValueEncoder fieldWriter = new FieldValueEncoder(this);

    static {
        Encoding.Mode mode = Encoding.Mode.DEFAULT;
        Annotation keyAnnotation = new ProtoField(1, mode);
        HashMap keyProperties = new HashMap<>();
        keyProperties.put(keyAnnotation.annotationType(), keyAnnotation);
        keyField = new FieldDescriptor("key", keyProperties == null ? Collections.emptyMap() : CollectionUtils.unmodifiableCopy(keyProperties), null);
        Annotation valueAnnotation = new ProtoField(2, mode);
        HashMap valueProperties = new HashMap<>();
        valueProperties.put(valueAnnotation.annotationType(), valueAnnotation);
        valueField = new FieldDescriptor("value", valueProperties == null ? Collections.emptyMap() : CollectionUtils.unmodifiableCopy(valueProperties), null);
    }

    public ProtoWriter(OutputStream out, Map<Class<?>, Subscriber<?>> messageWriters, Map<Class<?>, ResultListener<?>> valueWriters, Subscriber<Object> subscriber) {
        this.out = out;
        this.messageWriters = messageWriters;
        this.valueWriters = valueWriters;
        this.objectWriter = subscriber;
    }

    /**
     * Returns the Encoding stored in the descriptor's properties, or throws EncodingException if
     * none is present.
     */
    public static Encoding getProtobufConfig(FieldDescriptor fieldDescriptor) {
        Encoding encoding = (Encoding) fieldDescriptor.properties.get(Encoding.class);
        if (encoding != null) {
            return encoding;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    public static int getFieldNumber(FieldDescriptor fieldDescriptor) {
        Encoding encoding = (Encoding) fieldDescriptor.properties.get(Encoding.class);
        if (encoding != null) {
            return ((ProtoField) encoding).tag;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    public static ByteBuffer allocateLittleEndian(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    @Override
    public ObjectEncoderContext writeValue(FieldDescriptor field, Object obj) throws IOException {
        return writeObject(field, obj, true);
    }

    /**
     * Emits 7 bits per byte, low bits first, setting the high bit while more bytes follow: 300
     * becomes 0xAC 0x02. The unsigned shift ends the loop for negative values too, so -1 becomes
     * five bytes, FF FF FF FF 0F.
     */
    public final void writeVarint32(int i) throws IOException {
        while ((i & -128) != 0) {
            this.out.write((i & 127) | 128);
            i >>>= 7;
        }
        this.out.write(i & 127);
    }

    @Override
    public ObjectEncoderContext writeBool(FieldDescriptor field, boolean z) throws IOException {
        writeIntField(field, z ? 1 : 0, true);
        return this;
    }

    /**
     * Same scheme for 64 bits, taking up to ten bytes.
     */
    public final void writeVarint64(long j) throws IOException {
        while ((-128 & j) != 0) {
            this.out.write((((int) j) & 127) | 128);
            j >>>= 7;
        }
        this.out.write(((int) j) & 127);
    }

    /**
     * Writes a key with wire type 0 followed by the 64-bit varint, unless z is set and the value
     * is 0.
     */
    public ProtoWriter writeLongField(FieldDescriptor fieldDescriptor, long j, boolean z) throws IOException {
        if (z && j == 0) {
            return this;
        }
        writeVarint32((((ProtoField) getProtobufConfig(fieldDescriptor)).tag << 3) | 0);
        writeVarint64(j);
        return this;
    }

    @Override
    public ObjectEncoderContext writeInt32(FieldDescriptor field, int value) throws IOException {
        writeIntField(field, value, true);
        return this;
    }

    @Override
    public ObjectEncoderContext writeInt64(FieldDescriptor field, long value) throws IOException {
        writeLongField(field, value, true);
        return this;
    }

    /**
     * allowDefault controls proto3-style omission: when it is true, zero, empty and false values
     * produce no bytes at all.
     */
    public ObjectEncoderContext writeObject(FieldDescriptor fieldDescriptor, Object value, boolean allowDefault) throws IOException {
        Object object = value;
        if (object == null) {
            return this;
        }
        if (object instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) object;
            if (allowDefault && charSequence.length() == 0) {
                return this;
            }
            // The key is the tag shifted left 3 bits, OR'd with wire type 2: tag 3 gives 0x1A. The
            // length is the UTF-8 byte count, not the char count, so "é" has length 2.
            writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);
            byte[] bytes = charSequence.toString().getBytes(UTF8);
            writeVarint32(bytes.length);
            this.out.write(bytes);
            return this;
        } else if (object instanceof Collection) {
            // Each element is written under the same field with allowDefault false, so zeros and
            // empty strings inside a collection are still written, one key per element.
            for (Object element : (Collection) object) {
                writeObject(fieldDescriptor, element, false);
            }
            return this;
        } else if (object instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) object).entrySet()) {
                // Each map entry becomes its own nested message written by entryWriter.
                writeNested(entryWriter, fieldDescriptor, entry, false);
            }
            return this;
        } else if (object instanceof Double) {
            double doubleValue = ((Double) object).doubleValue();
            // In Java, -0.0 == 0.0, so negative zero is omitted as well.
            if (allowDefault && doubleValue == 0.0d) {
                return this;
            }
            // Wire type 1 is followed by exactly 8 little-endian bytes.
            writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 1);
            this.out.write(allocateLittleEndian(8).putDouble(doubleValue).array());
            return this;
        } else if (object instanceof Float) {
            float floatValue = ((Float) object).floatValue();
            if (allowDefault && floatValue == 0.0f) {
                return this;
            }
            // Wire type 5 is followed by exactly 4 little-endian bytes.
            writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 5);
            this.out.write(allocateLittleEndian(4).putFloat(floatValue).array());
            return this;
        } else if (object instanceof Number) {
            // Integer, Long, Short and other Number types take this path as 64-bit varints, so a
            // negative Integer takes ten bytes.
            return writeLongField(fieldDescriptor, ((Number) object).longValue(), allowDefault);
        } else {
            if (object instanceof Boolean) {
                return writeIntField(fieldDescriptor, ((Boolean) object).booleanValue() ? 1 : 0, allowDefault);
            } else if (object instanceof byte[]) {
                byte[] byteArray = (byte[]) object;
                if (allowDefault && byteArray.length == 0) {
                    return this;
                }
                writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);
                writeVarint32(byteArray.length);
                this.out.write(byteArray);
                return this;
            } else {
                // The lookup uses the exact class, so a subclass of a registered type does not
                // match here.
                Subscriber subscriber = (Subscriber) this.messageWriters.get(object.getClass());
                if (subscriber != null) {
                    return writeNested(subscriber, fieldDescriptor, object, allowDefault);
                }
                ResultListener resultListener = (ResultListener) this.valueWriters.get(object.getClass());
                if (resultListener != null) {
                    FieldValueEncoder fieldValueEncoder = this.fieldWriter;
                    // The shared encoder is reset for this field before the value writer uses it.
                    fieldValueEncoder.nested = false;
                    fieldValueEncoder.field = fieldDescriptor;
                    fieldValueEncoder.skipDefault = allowDefault;
                    resultListener.encode(object, fieldValueEncoder);
                    return this;
                } else if (object instanceof StatusCodeSource) {
                    // Always passes true, so status code 0 writes nothing, even inside a
                    // collection.
                    return writeIntField(fieldDescriptor, ((StatusCodeSource) object).getStatusCode(), true);
                } else {
                    if (object instanceof Enum) {
                        // The ordinal is written with omission always on, so the first constant
                        // writes nothing.
                        return writeIntField(fieldDescriptor, ((Enum) object).ordinal(), true);
                    }
                    return writeNested(this.objectWriter, fieldDescriptor, object, allowDefault);
                }
            }
        }
    }

    /**
     * Writes a nested message as a length-delimited field. The first pass finds the byte length,
     * and the second pass writes the bytes after the key and that length.
     */
    public final <T> ProtoWriter writeNested(Subscriber<T> encoder, FieldDescriptor field, T value, boolean skipDefault) throws IOException {
        long length;
        // First pass only measures the encoded size
        try (CountingOutputStream countingOutputStream = new CountingOutputStream()) {
            OutputStream outputStream = this.out;
            // Swapping out sends every nested write, including deeper nested ones, to the counter.
            // The finally block restores the real stream even if the encoder throws.
            this.out = countingOutputStream;
            try {
                encoder.encode(value, this);
            } finally {
                this.out = outputStream;
            }
            length = countingOutputStream.byteCount;
        }
        // An empty message is skipped only when skipDefault is set. Inside collections and maps it
        // is false, so an empty message still writes its key and a 0x00 length.
        if (skipDefault && length == 0) {
            return this;
        }
        writeVarint32((getFieldNumber(field) << 3) | 2);
        writeVarint64(length);
        // The encoder runs a second time and must produce exactly the bytes it counted, or the
        // length prefix will not match the data.
        encoder.encode(value, this);
        return this;
    }

    /**
     * Writes a key with wire type 0 followed by a 32-bit varint, unless z is set and the value is
     * 0.
     */
    public ProtoWriter writeIntField(FieldDescriptor fieldDescriptor, int i, boolean z) throws IOException {
        if (z && i == 0) {
            return this;
        }
        writeVarint32((((ProtoField) getProtobufConfig(fieldDescriptor)).tag << 3) | 0);
        writeVarint32(i);
        return this;
    }
}
