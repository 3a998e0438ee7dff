package app.core;

import android.content.Context;

public interface ContextInitializer {
   void initialize(Context context);
}
