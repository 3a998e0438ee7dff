/*
 * Value set of URI entries whose equality and hash come only from the contained entries, so two
 * sets holding the same entries compare equal.
 */
package app.core;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public final class UriSet {
  public final Set<UriEntry> uris = new HashSet<>();

  public int size() {
    return uris.size();
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if ((obj != null) && (getClass() == obj.getClass())) {
      UriSet other = (UriSet) obj;
      return uris.equals(other.uris);
    }

    return false;
  }

  public int hashCode() {
    return uris.hashCode();
  }

  /**
   * Two entries are equal only when they have the same flag and equal uris; uri must be non-null,
   * because equals and hashCode call it directly.
   */
  public static final class UriEntry {
    public final Uri uri;

    public final boolean flag;

    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }

      if ((obj != null) && (getClass() == obj.getClass())) {
        UriEntry entry = (UriEntry) obj;
        return (flag == entry.flag) && (uri.equals(entry.uri));
      }

      return false;
    }

    public int hashCode() {
      // For example, a uri hashing to 10 with flag true gives 31*10+1 = 311.
      return 31 * uri.hashCode() + (flag ? 1 : 0);
    }

    public UriEntry(Uri uri, boolean flag) {
      this.uri = uri;
      this.flag = flag;
    }
  }
}
