/*
 * Unchecked exception with no message or cause, so callers need no throws clause.
 */
package app.core;

public class DataException2 extends RuntimeException
{

public DataException2()
{
    super(); 
}

}
