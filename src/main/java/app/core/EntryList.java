/*
 * Wraps a list of CleanStatus values; the constructor stores the given reference without copying.
 */
package app.core;

import java.util.List;

public class EntryList
{

public List<CleanStatus> entries;

public EntryList(List<CleanStatus> entries)
{
    this.entries = entries;
}

}
