/*
 * Mutable holder whose public field carries a single AppLabelCache value.
 */
package app.core;

public class ResultHolder2 {
    public AppLabelCache result;
}
