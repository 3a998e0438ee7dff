/*
 * Holds a mutable list of AppEntry items and nothing else.
 */
package app.core;

import java.util.ArrayList;

public class ItemList {
    public ArrayList<AppEntry> items;

}
