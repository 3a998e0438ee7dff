/*
 * A source of elements that hands out an Iterator over them.
 */
package app.core;

import java.util.Iterator;

public interface Sequence<T> {

    Iterator<T> iterator();

}
