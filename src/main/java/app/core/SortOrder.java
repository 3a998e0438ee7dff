/*
 * Two-value sort direction: ASC has ordinal 0 and DESC has ordinal 1.
 */
package app.core;

public enum SortOrder {
    ASC, DESC
}
