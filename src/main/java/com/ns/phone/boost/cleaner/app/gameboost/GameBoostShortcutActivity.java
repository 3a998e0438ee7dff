/*
 * Separate activity entry that takes all its behaviour from GameBoostActivity.
 */
package com.ns.phone.boost.cleaner.app.gameboost;

public class GameBoostShortcutActivity extends GameBoostActivity {}
