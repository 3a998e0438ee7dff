package app.core;

public interface Cancelable {
   void cancel();
}
