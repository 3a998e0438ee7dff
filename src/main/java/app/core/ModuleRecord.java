/*
 * Record of a module's name, offset, timestamp and chunk entries. state is the only field that is
 * not final, so it can change after construction. The entries list is stored as given, not copied.
 */
package app.core;

import java.util.List;

public final class ModuleRecord {
   public final String name;
   public final long offset;
   public int state;
   public final long lastModified;
   public final List<ChunkEntry> entries;

   public ModuleRecord(String name, long offset, int state, long lastModified, List<ChunkEntry> seenItems) {

      this.name = name;
      this.offset = offset;
      this.state = state;
      this.lastModified = lastModified;
      this.entries = seenItems;
   }

}
