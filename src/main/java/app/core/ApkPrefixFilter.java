/*
 * Accepts only names that start with the prefix plus a hyphen and end in ".apk"; the directory is
 * ignored.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

public final class ApkPrefixFilter implements FilenameFilter {
  public final String prefix;

  public ApkPrefixFilter(String prefix) {
    this.prefix = prefix;
  }

  @Override
  public final boolean accept(File dir, String name) {
    // With prefix "app", "app-2.apk" passes but "app.apk" and "app-2.zip" fail; a null prefix
    // becomes "null-" through String.valueOf.
    return name.startsWith(String.valueOf(prefix).concat("-")) && name.endsWith(".apk");
  }
}
