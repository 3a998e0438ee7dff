package app.core;

// Header of a junk group: its title and sizes.
public class HeaderInfo {
    public int titleRes;
    public long totalSize;
    public long displaySize;
}
