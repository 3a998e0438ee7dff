package app.core;

/** An {@link Outcome} typed with four parameter types and a result type. */
public interface Request4<P1, P2, P3, P4, R> extends Outcome<R> {
  
}
