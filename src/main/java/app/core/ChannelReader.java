/*
 * Readable byte channel that can also read into a ReadTarget or a ReadBuffer and skip ahead by a
 * byte count.
 */
package app.core;

import java.io.IOException;
import java.nio.channels.ReadableByteChannel;

public interface ChannelReader extends ByteSource, ReadableByteChannel {
   long readFrom(ReadTarget target) throws IOException;

   boolean skipTo(long byteCount) throws IOException;

   @Deprecated
   DataSource getSource();

   int readInto(ReadBuffer buffer) throws IOException;
}
