/*
 * Lists export formats, each carrying its file extension, which toString also returns.
 */
package app.core;

public enum ExportFormat {
    JSON(".json"), ZIP(".zip");
    public final String extension;
    ExportFormat(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}
