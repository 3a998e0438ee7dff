/*
 * Sentinel markers and helpers for EquatableValue state cells.
 */
package app.core;

public final class States {
   public static final SentinelMarker NONE = new SentinelMarker("NONE");
   public static final SentinelMarker PENDING = new SentinelMarker("PENDING");

   public static final <T> EquatableValue<T> createState(T value) {
      // A null value is stored as SentinelValues.nullValue, so the new cell does not hold a raw
      // null.
      return new StateValue(value == null ? SentinelValues.nullValue : value);
   }

   public static final void addToState(EquatableValue<Integer> state, int delta) {
      int current;
      do {
         // Re-reads the value and retries until isEqual accepts the pair; for example, 5 with
         // delta 3 ends as 8.
         current = ((Number) state.getValue()).intValue();
      } while (!state.isEqual(current, current + delta));
   }
}
