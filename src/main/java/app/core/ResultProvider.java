/*
 * Lets an implementer report a ResultType through its single getResultType method.
 */
package app.core;

public interface ResultProvider {

    ResultType getResultType();
}
