/*
 * Inspects the start of a stream to decide whether it is a recognised box-structured container. It
 * walks size-and-type headers and checks the word list of one atom type against fixed brand codes.
 * It also notes whether either of two atom types that end the scan appeared. The window is 4096
 * bytes unless one container type extends it. The result is true only when an accepted brand was
 * found and the stop-atom flag equals acceptHeic.
 */
package app.core;

import java.io.IOException;

public final class Mp4Sniffer {
   /**
    * Brand codes accepted by sniff. The list is scanned linearly, so order does not matter.
    */
   public static final int[] KNOWN_TYPES = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686};

   public static boolean sniff(ExtractorInput input, boolean acceptHeic, boolean cddaSupport) throws IOException {
      long streamLength = input.getLength();
      // The window is the stream length when it is known and no more than 4096, otherwise 4096.
      // For example, a 1000-byte stream gives 1000 and an unknown length gives 4096.
      int bytesToSearch = (int)(streamLength == -1L || streamLength > 4096L ? 4096L : streamLength);
      ParsableByteArray buffer = new ParsableByteArray(64);
      int bytesSearched = 0;
      boolean goFarther = false;
      boolean isFragmented = false;

      while(bytesSearched < bytesToSearch) {
         buffer.setLimit(8);
         if (!input.readBytes(buffer.data, 0, 8, true)) {
            break;
         }

         long atomSize = buffer.readUnsignedInt();
         int atomType = buffer.readInt();
         byte headerSize = 8;
         // A size of 1 means a 64-bit size follows the type, making the header 16 bytes.
         if (atomSize == 1L) {
            headerSize = 16;
            input.peekBytes(buffer.data, 8, 8);
            buffer.setPosition(16);
            atomSize = buffer.readLong();
         } else if (atomSize == 0L) {
            // A size of 0 means the atom runs to the end. With a known length, it becomes the
            // remaining bytes plus the header. With an unknown length it stays 0 and the next
            // check rejects it.
            long endPosition = input.getLength();
            if (endPosition != -1L) {
               atomSize = endPosition - input.getPosition() + (long)headerSize;
            }
         }

         // A size smaller than its own header is malformed, so the stream is rejected.
         if (atomSize < (long)headerSize) {
            return false;
         }

         bytesSearched += headerSize;
         // This container is entered rather than skipped, and the window grows by its size,
         // clamped to the stream length. For example, 4096 plus 10000 in a 20000-byte stream gives
         // 14096.
         if (atomType == 1836019574) {
            bytesToSearch += (int)atomSize;
            if (streamLength != -1L && (long)bytesToSearch > streamLength) {
               bytesToSearch = (int)streamLength;
            }
         } else {
            if (atomType != 1836019558 && atomType != 1836475768) {
               // If the body would reach the window end, the scan stops and the final check
               // decides.
               if ((long)bytesSearched + atomSize - (long)headerSize >= (long)bytesToSearch) {
                  break;
               }

               int atomDataSize = (int)(atomSize - (long)headerSize);
               bytesSearched += atomDataSize;
               // Brand atom: its body must hold at least 8 bytes and is read as 32-bit words.
               if (atomType == 1718909296) {
                  if (atomDataSize < 8) {
                     return false;
                  }

                  if (atomDataSize > buffer.data.length) {
                     buffer = new ParsableByteArray(atomDataSize);
                  }

                  buffer.setLimit(atomDataSize);
                  input.peekBytes(buffer.data, 0, atomDataSize);
                  int brandsCount = atomDataSize / 4;

                  int i;
                  brands:
                  for(i = 0; i < brandsCount; ++i) {
                     // The second word is skipped and all other words are treated as brands.
                     if (i == 1) {
                        buffer.skipBytes(4);
                     } else {
                        int brand = buffer.readInt();
                        // A brand whose top three bytes match one fixed value, or one specific
                        // brand when cddaSupport is true, is accepted without the list.
                        if ((brand >>> 8 == 3368816 || brand == 1751476579 && cddaSupport)) {
                           isFragmented = true;
                           break;
                        }

                        int[] knownTypes = KNOWN_TYPES;
                        int count = knownTypes.length;

                        for(int j = 0; j < count; ++j) {
                           int knownType = knownTypes[j];
                           if (knownType == brand) {
                              isFragmented = true;
                              break brands;
                           }
                        }
                     }
                  }

                  // A brand atom with no accepted brand rejects the stream at once.
                  if (!isFragmented) {
                     return false;
                  }
               } else if (atomDataSize != 0) {
                  input.skipBytes(atomDataSize);
               }
               continue;
            }

            goFarther = true;
            break;
         }
      }

      // a known brand must have been found, and whether a fragment atom was seen must match the requested mode
      return isFragmented && acceptHeic == goFarther;
   }
}
