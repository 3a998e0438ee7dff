/*
 * When invoked, looks up the size of the FileInfo's file by its absolute path and returns
 * FileUtils.getSize's result as a plain Object.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class PathSupplier implements Function0<Object> {
    public final FileInfo pathHolder;

    public PathSupplier(final FileInfo pathHolder) {
        this.pathHolder = pathHolder;
    }

    @Override
    public final Object invoke() {
        return FileUtils.getSize(this.pathHolder.file.getAbsolutePath());
    }
}
