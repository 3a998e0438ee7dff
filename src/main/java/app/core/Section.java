/*
 * A titled group of section entries; the list is stored as given, and DEFAULT_FLAGS is zero.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Section {
   public static final int DEFAULT_FLAGS;
   public final String title;
   public final List<SectionEntry> entries;

   static {
      DEFAULT_FLAGS = 0;
      Collections.unmodifiableList(new ArrayList<>());
   }

   public Section(String title, List<SectionEntry> entries) {
      this.title = title;
      this.entries = entries;
   }
}
