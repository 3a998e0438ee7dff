/*
 * Class whose constructor discards its string argument, so instances hold no state.
 */
package app.core;

public class TagHolder
{
    public TagHolder(final String ignored) {
    }
}
