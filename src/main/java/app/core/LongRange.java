/*
 * Immutable pair of a non-negative offset and length with value equality. DEFAULT is the same
 * instance as EMPTY.
 */
package app.core;

public final class LongRange {

  public static final LongRange EMPTY = new LongRange(0L, 0L);

  public static final LongRange DEFAULT;

  static {
    Assertions.checkArgument(Long.MAX_VALUE >= 0L);
    Assertions.checkArgument(Long.MAX_VALUE >= 0L);
    Assertions.checkArgument(Long.MAX_VALUE >= 0L);
    Assertions.checkArgument(0L >= 0L);
    Assertions.checkArgument(0L >= 0L);
    Assertions.checkArgument(Long.MAX_VALUE >= 0L);
    // Shares the instance, so DEFAULT == EMPTY is true.
    DEFAULT = LongRange.EMPTY;
  }

  public final long offset;

  public final long length;

  public LongRange(long offset, long length) {
    // A negative offset or length is rejected through Assertions.checkArgument before any field is
    // set.
    Assertions.checkArgument(offset >= 0L);
    Assertions.checkArgument(length >= 0L);
    this.offset = offset;
    this.length = length;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || LongRange.class != o.getClass()) {
      return false;
    }
    LongRange that = (LongRange) o;
    return offset == that.offset && length == that.length;
  }

  @Override
  public int hashCode() {
    // Keeps only the low 32 bits of each field. For example, an offset of 4294967296 hashes like
    // an offset of 0, although equals tells the two apart.
    int result = (int) offset;
    result = 31 * result + (int) length;
    return result;
  }

}
