/*
 * Sorts SampleTable.BufferOrOffset entries by ascending offset through one shared stateless
 * instance.
 */
package app.core;

import java.util.Comparator;

public final class BufferOffsetComparator implements Comparator {
   public static final BufferOffsetComparator INSTANCE = new BufferOffsetComparator();

   @Override
   public final int compare(Object first, Object second) {
      SampleTable.BufferOrOffset left = (SampleTable.BufferOrOffset) first;
      SampleTable.BufferOrOffset right = (SampleTable.BufferOrOffset) second;
      int defaultSize = SampleTable.DEFAULT_SIZE;
      // The sign of the difference gives the order: offsets 10 and 30 give -20, so the left entry
      // sorts first.
      return left.offset - right.offset;
   }
}
