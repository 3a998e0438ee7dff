/*
 * Wraps a File with values captured once at construction: modification time, absolute path, name
 * and parent directory name. It also keeps a mutable selection flag and three lazily computed
 * values, each built by a supplier that receives this instance. getSize reads the first of these,
 * which is computed on first access and reused after that.
 */
package app.core;

import java.io.File;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileInfo {

    public final File file;

    public boolean selected;

    public final long lastModified;

    public final String absolutePath;

    public final Lazy sizeLazy;

    public final String name;

    public final String parentName;

    public final Lazy childCountLazy;

    public final Lazy md5Lazy;


    public FileInfo(File file, boolean selected, boolean old, int defaultConstructorMarker) {
        Intrinsics.checkNotNullParameter(file, StringDecoder.decode(""));
        // Bit 2 of the mask means the default value for "selected" is used.
        boolean selected2 = (defaultConstructorMarker & 2) != 0 ? false : selected;
        this.file = file;
        this.selected = selected2;
        // Read only once, so later changes on disk are not seen; File.lastModified returns 0 for a
        // missing file or on an I/O error.
        this.lastModified = this.file.lastModified();
        File it = this.file;
        it.isDirectory();
        String absolutePath = it.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, StringDecoder.decode(""));
        this.absolutePath = absolutePath;
        this.sizeLazy = LazyKt.lazy(new PathSupplier(this));
        String name = this.file.getName();
        Intrinsics.checkNotNullExpressionValue(name, StringDecoder.decode(""));
        this.name = name;
        File it2 = this.file.getParentFile();
        // A file at a filesystem root has no parent, which leaves parentName null.
        this.parentName = it2 != null ? it2.getName() : null;
        this.childCountLazy = LazyKt.lazy(new ValueFetcher(this));
        this.md5Lazy = LazyKt.lazy(new SettingStringSupplier(this));
    }

    public long getSize() {
        Lazy valueProvider2 = this.sizeLazy;
        // The value comes from PathSupplier on first access and is cached by the Lazy afterwards;
        // it must be a Number for this cast.
        return ((Number) valueProvider2.getValue()).longValue();
    }
}
