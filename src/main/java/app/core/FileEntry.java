/*
 * Holder of a file name and its raw bytes that gives SourceRef.Payload.File value semantics.
 * equals compares the name and the bytes element by element against any File implementation,
 * reading the field directly when the other object is also a FileEntry.
 */
package app.core;

import java.util.Arrays;

public final class FileEntry extends SourceRef.Payload.File {
   public final String filename;
   public final byte[] contents;

   public FileEntry(String filename, byte[] contents) {
      this.filename = filename;
      this.contents = contents;
   }

   @Override
   public String getFilename() {
      return this.filename;
   }

   @Override
   public byte[] getContents() {
      return this.contents;
   }

   public String toString() {
      return "File{filename=" + this.filename + ", contents=" + Arrays.toString(this.contents) + "}";
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof SourceRef.Payload.File)) {
         return false;
      } else {
         SourceRef.Payload.File other = (SourceRef.Payload.File)o;
         return this.filename.equals(other.getFilename())
            && Arrays.equals(this.contents, other instanceof FileEntry ? ((FileEntry)other).contents : other.getContents());
      }
   }

   @Override
   public int hashCode() {
      // Mixes the name hash with the content hash using the constant 1000003; it agrees with
      // equals because both use the same two parts.
      return (this.filename.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(this.contents);
   }
}
