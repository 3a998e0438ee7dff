/*
 * Holds a list of AppInfo2 rules exactly as passed in, keeping that same list reference.
 */
package app.core;

import java.util.List;

public class RuleListHolder {

  public final List<AppInfo2> rules;

  public RuleListHolder(List<AppInfo2> rules) {
    this.rules = rules;
  }
}
