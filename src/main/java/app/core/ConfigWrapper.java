/*
 * Holds one CharMatcher as a TextSplitter strategy and adds no behavior of its own.
 */
package app.core;

public final class ConfigWrapper implements TextSplitter.Strategy {
  public final CharMatcher config;
  public ConfigWrapper(CharMatcher config){
    this.config = config;
  }
}
