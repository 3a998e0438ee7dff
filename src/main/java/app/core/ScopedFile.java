package app.core;

import java.io.File;

public final class ScopedFile extends FileOpException
{
    public ScopedFile(File file, File backupFile, String errorMessage, int flags)
    {
        // Flag bit 4 drops the message; the backup file is never passed on.
        super(file, null, (flags & 4) != 0 ? null : errorMessage);
    }
}
