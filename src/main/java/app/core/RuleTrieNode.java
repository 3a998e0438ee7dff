package app.core;

import java.util.HashMap;
import java.util.Map;

// A node of the prefix tree of junk rule paths: one path prefix and the rule it came from.
public class RuleTrieNode {
    public final RuleTrieNode parent;
    public final String prefix;
    public final int ruleId;
    public final Map<String, RuleTrieNode> children = new HashMap<>();

    public RuleTrieNode(RuleTrieNode parent, String prefix, int ruleId) {
        this.parent = parent;
        this.prefix = prefix;
        this.ruleId = ruleId;
    }
}
