/*
 * AutoValue value type holding a value together with its kind and a boxed priority.
 */
package app.core;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TypedEntry<T> {

   public abstract T value();
   public abstract EntryKind kind();
   public abstract Integer priority();

}
