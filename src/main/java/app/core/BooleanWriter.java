/*
 * Stateless encoder that casts the value to Boolean and the writer to Loader, then passes the
 * boolean to the loader's add method.
 */
package app.core;

import java.io.IOException;

public final class BooleanWriter implements ValueEncoder {

   public static final BooleanWriter INSTANCE = new BooleanWriter();

   @Override
   public final void encode(Object value, Object writer) throws IOException {
      // A value that is not a Boolean throws ClassCastException here, before anything is written.
      Boolean booleanValue = (Boolean) value;
      Loader loader = (Loader) writer;
      ObjectTypeAdapter.DateAdapter adapter = ObjectTypeAdapter.dateAdapter;
      loader.add(booleanValue);
   }

}
