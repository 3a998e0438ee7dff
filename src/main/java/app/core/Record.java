/*
 * Holds items with a separator, ratio, label and tag; its hash depends only on the separator, tag
 * and label.
 */
package app.core;

import java.util.List;

public class Record {
   public final List<we> items;
   public final char separator;
   public final String tag;
   public final double ratio;
   public final String label;

   public Record(List<we> items, char separator, double size, double ratio, String label, String tag) {
      this.items = items;
      this.separator = separator;
      this.ratio = ratio;
      this.label = label;
      this.tag = tag;
   }

   public static int hashOf(char separator, String tag, String label) {
      // Example: separator ',' (44), tag hash 1 and label hash 2 give (44*31+1)*31+2 = 42317. The
      // tag and label must not be null.
      return ((separator + 0) * 31 + tag.hashCode()) * 31 + label.hashCode();
   }

   @Override
   public int hashCode() {
      return hashOf(this.separator, this.tag, this.label);
   }
}
