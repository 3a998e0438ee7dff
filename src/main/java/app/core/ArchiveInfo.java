/*
 * AutoValue value type that pairs a source reference, a name and a file.
 */
package app.core;

import com.google.auto.value.AutoValue;

import java.io.File;

@AutoValue
public abstract class ArchiveInfo {

    public abstract SourceRef getSource();

    public abstract String getName();

    public abstract File getFile();


}
