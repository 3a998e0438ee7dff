/*
 * Defines an abstract pull-style JSON reader API and the bookkeeping its implementations share. A
 * scope stack is kept as parallel arrays of scope types, property names and array indices, and
 * getPath renders a location such as $.a[2] from them for error messages. Subclasses call push
 * when entering a scope; push doubles the arrays as needed and rejects nesting beyond 256.
 * JsonReaderOptions pre-encodes a fixed set of names as quoted JSON strings so selectName can
 * match them against raw input. The static escapes table maps ASCII characters to their JSON
 * escape sequences.
 */
package app.core;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public abstract class JsonReader2 implements Closeable {
    /**
     * Indexed by ASCII code 0 to 127. A null entry means the character is written unchanged. The
     * table is filled by the static initializer.
     */
    public static final String[] escapes = new String[128];

    public static final class JsonReaderOptions {
        public final String[] strings;
        /**
         * Matcher built from the encoded names. It and strings share positions, so a match index
         * maps back to its name.
         */
        public final Options trie;

        public JsonReaderOptions(String[] strArr, Options options) {
            this.strings = strArr;
            this.trie = options;
        }

        public static JsonReaderOptions of(String... strArr) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                ByteString[] byteStringArr = new ByteString[strArr.length];
                Buffer buffer = new Buffer();
                // Each name is encoded to its own byte string. The buffer is drained after every
                // name, so entries never run together.
                for (int i = 0; i < strArr.length; i++) {
                    String value = strArr[i];
                    String[] replacements = JsonReader2.escapes;
                    // Write the name as a quoted, escaped JSON string.
                    buffer.writeByte(34);
                    int length = value.length();
                    int last = 0;
                    for (int index = 0; index < length; index++) {
                        char c = value.charAt(index);
                        String replacement;
                        // Non-ASCII characters other than U+2028 and U+2029 are copied unchanged;
                        // those two are escaped as well.
                        if (c < '\u0080') {
                            replacement = replacements[c];
                            if (replacement == null) {
                                continue;
                            }
                        } else if (c == '\u2028') {
                            replacement = "\\u2028";
                        } else {
                            if (c != '\u2029') {
                                continue;
                            }
                            replacement = "\\u2029";
                        }
                        // An unescaped run is copied in one slice, from last up to the escaped
                        // character. For example, with a"b the run a is written, then the escape,
                        // and last moves past the quote.
                        if (last < index) {
                            buffer.writeUtf8(value, last, index);
                        }
                        buffer.writeUtf8(replacement, 0, replacement.length());
                        last = index + 1;
                    }
                    if (last < length) {
                        buffer.writeUtf8(value, last, length);
                    }
                    buffer.writeByte(34);
                    // The opening quote byte is read back and dropped, so the stored bytes hold
                    // the escaped name followed only by its closing quote.
                    buffer.readByte();
                    Object empty = ByteString.EMPTY;
                    byte[] bytes;
                    try {
                        bytes = buffer.readByteArray(buffer.size);
                    } catch (EOFException e) {
                        throw new AssertionError(e);
                    }
                    byteStringArr[i] = new ByteString(bytes);
                }
                // The names array is cloned, so later changes the caller makes to its own array do
                // not affect these options.
                return new JsonReaderOptions((String[]) strArr.clone(), Options.of(byteStringArr));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    public enum JsonToken2 {
        BEGIN_ARRAY,
        END_ARRAY,
        BEGIN_OBJECT,
        END_OBJECT,
        NAME,
        STRING,
        NUMBER,
        BOOLEAN,
        NULL,
        END_DOCUMENT
    }

    public abstract void beginArray() throws IOException;

    public abstract void beginObject() throws IOException;

    public abstract void endArray() throws IOException;

    public abstract void endObject() throws IOException;

    public abstract boolean hasNext() throws IOException;

    public abstract boolean nextBoolean() throws IOException;

    public abstract double nextDouble() throws IOException;

    public abstract int nextInt() throws IOException;

    public abstract String nextName() throws IOException;

    public abstract void nextNull() throws IOException;

    public abstract String nextString() throws IOException;

    public abstract JsonToken2 peek() throws IOException;

    public abstract int selectName(JsonReaderOptions jsonReaderOptions) throws IOException;

    public abstract void skipValue() throws IOException;

    /**
     * Number of open scopes. The three arrays below hold one entry per open scope and start with
     * 32 slots.
     */
    public int stackSize;
    public int[] stackTypes = new int[32];
    public String[] pathNames = new String[32];
    public int[] pathIndices = new int[32];

    static {
        for (int i = 0; i <= 31; i++) {
            escapes[i] = String.format("\\u%04x", Integer.valueOf(i));
        }
        String[] strArr2 = escapes;
        strArr2[34] = "\\\"";
        strArr2[92] = "\\\\";
        strArr2[9] = "\\t";
        strArr2[8] = "\\b";
        strArr2[10] = "\\n";
        strArr2[13] = "\\r";
        strArr2[12] = "\\f";
    }

    public final String getPath() {
        int stackSize = this.stackSize;
        int[] stackTypes = this.stackTypes;
        String[] pathNames = this.pathNames;
        int[] pathIndices = this.pathIndices;
        StringBuilder builder = new StringBuilder();
        builder.append('$');
        for (int i = 0; i < stackSize; i++) {
            int type = stackTypes[i];
            // Scope types 1 and 2 render as [index]. Types 3, 4 and 5 render as .name, or just the
            // dot when the name is unset. Any other type adds nothing.
            if (type != 1 && type != 2) {
                if (type == 3 || type == 4 || type == 5) {
                    builder.append('.');
                    if (pathNames[i] != null) {
                        builder.append(pathNames[i]);
                    }
                }
            } else {
                builder.append('[');
                builder.append(pathIndices[i]);
                builder.append(']');
            }
        }
        return builder.toString();
    }

    public final void push(int i) {
        int i2 = this.stackSize;
        int[] iArr = this.stackTypes;
        if (i2 == iArr.length) {
            // Capacity doubles 32, 64, 128, 256. Pushing while 256 scopes are already open throws
            // instead of growing further.
            if (i2 == 256) {
                throw new ValidationException(ViewLogUtils.newBuilderWith("Nesting too deep at ").append(getPath()).toString());
            }
            // All three arrays grow together so they stay index-aligned.
            this.stackTypes = Arrays.copyOf(iArr, iArr.length * 2);
            String[] strArr = this.pathNames;
            this.pathNames = Arrays.copyOf(strArr, strArr.length * 2);
            int[] iArr2 = this.pathIndices;
            this.pathIndices = Arrays.copyOf(iArr2, iArr2.length * 2);
        }
        int[] iArr3 = this.stackTypes;
        int i3 = this.stackSize;
        this.stackSize = i3 + 1;
        iArr3[i3] = i;
    }

    /**
     * Always throws, appending the current path to the message. The declared return type lets
     * callers write throw syntaxError(...).
     */
    public final JsonSyntaxException syntaxError(String str) throws JsonSyntaxException {
        throw new JsonSyntaxException(ViewLogUtils.buildPair(str, " at path ").append(getPath()).toString());
    }
}
