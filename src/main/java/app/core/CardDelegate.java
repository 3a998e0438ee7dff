/*
 * Declares an empty interface with no methods for implementers to carry.
 */
package app.core;

public interface CardDelegate {}
