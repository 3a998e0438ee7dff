/*
 * Plain holder for a path together with weight, italic, name, index and flags values; only path is
 * final, and the other fields can change after construction.
 */
package app.core;

public final class FontFileEntry {
    public final String path;
    public int weight;
    public boolean italic;
    public String name;
    public int index;
    public int flags;

    public FontFileEntry(String path, int weight, boolean italic, String name, int index, int flags) {
        this.path = path;
        this.weight = weight;
        this.italic = italic;
        this.name = name;
        this.index = index;
        this.flags = flags;
    }
}
