/*
 * Shortens long silent stretches in a stream of two-byte samples, keeping short pauses and a
 * margin of silence around each cut. A sample is loud when its absolute value exceeds maxLoudness.
 * processBuffer runs three states. State 0 passes audio through up to the last loud frame. State 1
 * holds silence in noisyBuffer until the silence either ends early and is released unchanged or
 * fills the buffer. State 2 skips further silence but keeps its last paddingSize bytes to emit
 * when sound resumes. bytesPerFrame stays zero until updateBufferSizes runs with enabled set, and
 * the frame arithmetic divides by it.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class SilenceTrimmer extends StreamBuffer {
   public int bytesPerFrame;
   public boolean enabled;
   public final long maxProcessUs;
   /**
    * Tally of frames in silent stretches that are not passed straight through; updateBufferSizes
    * resets it to zero.
    */
   public long maxProcessedFrames;
   public final long minBufferUs;
   public final short maxLoudness;
   /**
    * Holds pending silence of up to maxProcessUs while state is 1; noisyBufferSize counts the
    * bytes in use.
    */
   public byte[] noisyBuffer;
   public int noisyBufferSize;
   /**
    * Tail of the skipped silence, emitted as the trailing margin when sound resumes.
    */
   public byte[] paddingBuffer;
   public int paddingSize;
   /**
    * Becomes true once any byte has been output; it decides whether a full noisyBuffer emits a
    * leading margin.
    */
   public boolean reachedInt;
   public int state;

   public SilenceTrimmer() {
      aw.for_(true);
      this.maxProcessUs = 150000L;
      this.minBufferUs = 20000L;
      this.maxLoudness = 1024;
      this.paddingBuffer = this.noisyBuffer = ByteUtils.EMPTY;
   }

   @Override
   public void flushPending() {
      int noisyBufferSize = this.noisyBufferSize;
      if (noisyBufferSize > 0) {
         this.output(this.noisyBuffer, noisyBufferSize);
      }

      if (!this.reachedInt) {
         this.maxProcessedFrames += (long) (this.paddingSize / this.bytesPerFrame);
      }
   }

   @Override
   public void processBuffer(ByteBuffer buffer) {
      // Each pass handles one state, and the loop ends as soon as output holds data.
      while (buffer.hasRemaining() && !this.output.hasRemaining()) {
         int state = this.state;
         if (state != 0) {
            if (state != 1) {
               if (state != 2) {
                  throw new IllegalStateException();
               }
               // State 2: everything up to the next loud frame is counted and skipped, and only
               // its tail is kept as padding.
               int limit = buffer.limit();
               int noisePosition = this.findNoisePosition(buffer);
               ((Buffer) buffer).limit(noisePosition);
               this.maxProcessedFrames += (long) (buffer.remaining() / this.bytesPerFrame);
               this.emitPadding(buffer, this.paddingBuffer, this.paddingSize);
               // Sound inside this buffer releases the padding and returns to state 0. Without
               // sound, noisePosition already equals the old limit, so no restore is needed.
               if (noisePosition < limit) {
                  this.output(this.paddingBuffer, this.paddingSize);
                  this.state = 0;
                  ((Buffer) buffer).limit(limit);
               }
               continue;
            }
            int limit = buffer.limit();
            int noisePosition = this.findNoisePosition(buffer);
            int silentBytes = noisePosition - buffer.position();
            byte[] noisyBuffer = this.noisyBuffer;
            int length = noisyBuffer.length;
            int noisyBufferSize = this.noisyBufferSize;
            int freeBytes = length - noisyBufferSize;
            // Silence that ends before noisyBuffer fills is kept. The held bytes are released, and
            // the silent bytes still in the buffer are left for state 0 to output.
            if (noisePosition < limit && silentBytes < freeBytes) {
               this.output(noisyBuffer, noisyBufferSize);
               this.noisyBufferSize = 0;
               this.state = 0;
               continue;
            }
            int copyBytes = Math.min(silentBytes, freeBytes);
            ((Buffer) buffer).limit(buffer.position() + copyBytes);
            buffer.get(this.noisyBuffer, this.noisyBufferSize, copyBytes);
            int filledSize = this.noisyBufferSize + copyBytes;
            this.noisyBufferSize = filledSize;
            byte[] filledBuffer = this.noisyBuffer;
            // A full noisyBuffer means the silence reached maxProcessUs. A leading margin is
            // emitted only if output has started, the middle is counted as dropped, and the last
            // paddingSize bytes are kept. Example: 13230 held bytes with a 1764-byte margin count
            // (13230-3528)/2 = 4851 frames.
            if (filledSize == filledBuffer.length) {
               if (this.reachedInt) {
                  this.output(filledBuffer, this.paddingSize);
                  this.maxProcessedFrames += (long) ((this.noisyBufferSize - this.paddingSize * 2) / this.bytesPerFrame);
               } else {
                  this.maxProcessedFrames += (long) ((filledSize - this.paddingSize) / this.bytesPerFrame);
               }

               this.emitPadding(buffer, this.noisyBuffer, this.noisyBufferSize);
               this.noisyBufferSize = 0;
               this.state = 2;
            }
            ((Buffer) buffer).limit(limit);
            continue;
         }
         int limit = buffer.limit();
         ((Buffer) buffer).limit(Math.min(limit, buffer.position() + this.noisyBuffer.length));
         int index = buffer.limit();
         int noiseEnd;
         // Scan backwards for the last sample above the loudness threshold
         while (true) {
            index -= 2;
            if (index < buffer.position()) {
               noiseEnd = buffer.position();
               break;
            }
            if (Math.abs(buffer.getShort(index)) > this.maxLoudness) {
               int bytesPerFrame = this.bytesPerFrame;
               // Rounds up to the end of the loud sample's frame: index 10 with 4 bytes per frame
               // gives 10/4*4+4 = 12.
               noiseEnd = index / bytesPerFrame * bytesPerFrame + bytesPerFrame;
               break;
            }
         }
         if (noiseEnd == buffer.position()) {
            this.state = 1;
         } else {
            ((Buffer) buffer).limit(noiseEnd);
            int remaining = buffer.remaining();
            ((Buffer) this.allocate(remaining).put(buffer)).flip();
            if (remaining > 0) {
               this.reachedInt = true;
            }
         }
         ((Buffer) buffer).limit(limit);
      }
   }

   @Override
   public void resetState() {
      this.enabled = false;
      this.paddingSize = 0;
      this.paddingBuffer = this.noisyBuffer = ByteUtils.EMPTY;
   }

   public final int findNoisePosition(ByteBuffer buffer) {
      // Steps two bytes at a time and returns the start of the first frame that holds a loud
      // sample, or the limit when there is none.
      for (int position = buffer.position(); position < buffer.limit(); position += 2) {
         if (Math.abs(buffer.getShort(position)) > this.maxLoudness) {
            int bytesPerFrame = this.bytesPerFrame;
            return position / bytesPerFrame * bytesPerFrame;
         }
      }

      return buffer.limit();
   }

   public final void output(byte[] data, int size) {
      ((Buffer) this.allocate(size).put(data, 0, size)).flip();
      if (size > 0) {
         this.reachedInt = true;
      }
   }

   @Override
   public Decoder2.DecodeResult configure(Decoder2.DecodeResult format) throws Decoder2.DecodeException {
      // Any encoding other than 2 throws; while disabled, NONE is returned instead of the format.
      if (format.encoding != 2) {
         throw new Decoder2.DecodeException(format);
      }
      return !this.enabled ? Decoder2.DecodeResult.NONE : format;
   }

   @Override
   public boolean isEnabled() {
      return this.enabled;
   }

   // Keeps the last paddingSize bytes of the given data in the padding buffer
   public final void emitPadding(ByteBuffer buffer, byte[] data, int size) {
      // Example: with a 1764-byte margin and 500 remaining bytes, the last 1264 bytes of data move
      // to the front and the 500 buffer bytes fill the end. System.arraycopy copes with the
      // overlap when data is paddingBuffer itself, and the buffer ends at its limit.
      int fromBuffer = Math.min(buffer.remaining(), this.paddingSize);
      int fromData = this.paddingSize - fromBuffer;
      System.arraycopy(data, size - fromData, this.paddingBuffer, 0, fromData);
      ((Buffer) buffer).position(buffer.limit() - fromBuffer);
      buffer.get(this.paddingBuffer, fromData, fromBuffer);
   }

   @Override
   public void updateBufferSizes() {
      if (this.enabled) {
         Decoder2.DecodeResult format = this.inputFormat;
         int channels = format.channels;
         this.bytesPerFrame = channels;
         long maxProcessUs = this.maxProcessUs;
         long sampleRate = format.sampleRate;
         // Example: 150000 us at 44100 Hz is 6615 frames, times 2 channels = 13230 bytes; the
         // 20000 us margin gives 882*2 = 1764 bytes.
         int noisySize = (int) (maxProcessUs * sampleRate / 1000000L) * channels;
         if (this.noisyBuffer.length != noisySize) {
            this.noisyBuffer = new byte[noisySize];
         }

         int paddingSize = (int) (this.minBufferUs * sampleRate / 1000000L) * channels;
         this.paddingSize = paddingSize;
         if (this.paddingBuffer.length != paddingSize) {
            this.paddingBuffer = new byte[paddingSize];
         }
      }

      // Each call restarts the state machine and clears the held silence, the tally and
      // reachedInt, even while disabled.
      this.state = 0;
      this.maxProcessedFrames = 0L;
      this.noisyBufferSize = 0;
      this.reachedInt = false;
   }
}
