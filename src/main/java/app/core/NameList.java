/*
 * Pairs a source category with a list of names. Both fields start as null.
 */
package app.core;

import java.util.ArrayList;

public class NameList {
    public Category source;
    public ArrayList<String> names;
}
