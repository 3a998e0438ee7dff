package app.core;

import java.util.List;

/** The rules database's path rules (RulesDatabase.getHistoryDao()). */
public interface RuleSet {
    List<DebugInfo> getAllRules();

    List<String> getRuleNames();

    List<DebugInfo> getRulesFor(String path);

    void saveAll(List<DebugInfo> rules);
}
