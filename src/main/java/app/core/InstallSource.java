/*
 * Four install origins, each with a fixed integer code that toString returns as decimal text.
 */
package app.core;

public enum InstallSource {
  DEVELOPER(1),

  USER_SIDELOAD(2),

  TEST_DISTRIBUTION(3),

  APP_STORE(4);

  public final int code;

  InstallSource(int code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return Integer.toString(code);
  }
}
