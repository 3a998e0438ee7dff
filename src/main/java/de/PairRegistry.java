/*
 * Keeps a two-way table of string pairs in static state that every caller shares, filled once when
 * the class is first initialized. The static block creates both maps, registers one built-in pair
 * and then merges entries from a properties file found through system properties. addPair is the
 * only writer shown; it keeps the first value seen for a key in forward, but lets the most recent
 * key win for a value in reverse. lookupKey reads reverse only, so it answers the question of
 * which key last claimed a value.
 */
package de;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Holds no instance state; all data sits in the two static maps, which are filled before any other
 * code can use the class.
 */
public final class PairRegistry {
    /**
     * Maps each key to the first value ever added for it; later addPair calls with the same key
     * leave the entry unchanged.
     */
    public static final Map<String, String> forward;
    /**
     * Maps each value to the key of the most recent addPair call that used it, so two entries in
     * forward may share one entry here.
     */
    public static final Map<String, String> reverse;

    static {
        // Both maps must exist before the first addPair call below, since addPair reads and writes
        // them without a null check.
        forward = new HashMap<String, String>();
        reverse = new HashMap<String, String>();
        // Built from one Literals.resolve result passed through many nested StringOps.combine
        // calls; it is used only as the input for extended.
        String base = StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", Literals.resolve(""), ""),
                ""), ""), ""),
                ""), ""),
                ""), ""), ""),
                ""), ""), ""),
                ""), ""), ""),
                ""), ""),
                ""), ""),
                ""), ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""),
                ""), ""),
                ""), ""),
                ""),
                ""),
                ""), ""),
                ""),
                ""),
                ""), ""),
                ""),
                ""),
                ""),
                ""),
                ""), ""),
                ""), ""),
                ""), ""),
                ""), ""),
                ""),
                ""), ""),
                ""), ""),
                ""), ""),
                ""), ""),
                ""), ""),
                ""), ""),
                ""), ""),
                ""), ""), ""),
                ""), ""), ""),
                ""), ""),
                ""), ""),
                ""), ""), ""),
                ""), ""), ""),
                ""), ""), ""),
                ""), ""),
                ""), ""),
                ""), ""),
                ""), ""), ""),
                ""), ""), ""),
                ""), ""),
                ""), ""), ""),
                ""), ""), ""),
                ""), ""), ""),
                ""), ""), ""),
                ""), ""), ""),
                ""), ""), ""),
                ""), ""), ""),
                ""), ""), "");
        // Wraps base in a further chain of StringOps.combine calls; the result becomes the key of
        // the built-in pair.
        String extended = StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", base, ""),
                ""), ""),
                ""), ""),
                ""), ""),
                ""), ""),
                ""), ""),
                ""), ""),
                ""), ""), ""),
                ""), ""), ""),
                ""), ""), ""),
                ""), ""),
                ""), ""),
                ""), ""),
                ""), ""), ""),
                ""), ""), ""), ""),
                ""), ""), ""), ""),
                ""), ""), ""), ""),
                ""), ""), ""), ""),
                ""), ""), ""), ""),
                ""), ""), ""),
                ""), ""), ""),
                ""), ""), ""), ""),
                ""), ""), ""), ""), ""), ""),
                ""), ""), ""), ""), ""),
                ""), ""), ""), ""),
                ""), ""), ""),
                ""), ""), ""),
                ""), ""), ""),
                ""), ""), ""), ""),
                ""), ""),
                ""), ""), ""),
                ""), ""), ""), ""),
                ""), ""), ""), ""),
                ""), ""), ""),
                ""), ""), ""), ""), ""), ""),
                ""), ""), ""), ""), ""),
                ""), ""), ""), ""),
                ""), ""), ""), ""),
                ""), ""), ""), "");
        // The built-in pair is added before loadProperties runs, so forward keeps it even if the
        // file later supplies the same key, while a file entry with the same value still replaces
        // its key in reverse.
        PairRegistry.addPair(StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", StringOps.combine("",
                StringOps.combine("", StringOps.combine("", extended, ""), ""),
                ""), ""), ""), ""),
                ""), ""), ""), ""),
                ""), ""), ""),
                ""), ""), ""), ""),
                ""), ""), ""), ""),
                ""), ""), ""), ""),
                ""), ""), ""), ""), ""), ""),
                ""), ""), ""), ""), ""),
                ""), ""), ""), ""),
                ""), ""), ""), ""),
                ""), ""), ""), ""),
                ""), ""), ""),
                ""), ""), Literals.resolve(""));
        // Runs last, so file entries can only add new forward keys or re-point existing reverse
        // values, never replace the built-in forward entry.
        PairRegistry.loadProperties();
    }

    /**
     * Null keys and values are accepted as HashMap allows them. Example: addPair("a","x") then
     * addPair("a","y") leaves forward a→x, but reverse holds both x→a and y→a; a later
     * addPair("b","x") leaves forward with a→x and b→x and changes reverse to x→b.
     */
    public static void addPair(String key, String value) {
        // The containsKey test is what makes the first value win; a plain put would let the last
        // one win.
        if (!forward.containsKey(key)) {
            forward.put(key, value);
        }
        // Runs even when the key was already present, so reverse can gain a value that forward
        // never stored for that key, as with y above.
        reverse.put(value, key);
    }

    /**
     * Returns the key most recently registered for the value, or null if none was. A null argument
     * throws NullPointerException from isEmpty instead of returning null.
     */
    public static String lookupKey(String value) {
        // An empty value always yields null, even if some pair was added with an empty value.
        if (value.isEmpty()) {
            return null;
        }
        return reverse.get(value);
    }

    /*
     * Reads extra pairs from the file named by a system property, or else from a file
     * under the directory named by another system property. Each entry is added with
     * its value as the key and its key as the value.
     */
    public static void loadProperties() {
        // Left unassigned here; each branch assigns it inside its own condition before calling
        // exists.
        File propsFile;
        InputStream ins = null;
        // Null when the property is unset, which skips straight to the fallback location.
        String altPropPath = System.getProperty(Literals.resolve(""));
        // The && short-circuit keeps new File from seeing a null path.
        if (altPropPath != null && (propsFile = new File(altPropPath)).exists()) {
            try {
                // FileInputStream throws FileNotFoundException, an IOException, when the path is a
                // directory or cannot be opened; ins then stays null and the fallback below is
                // tried.
                ins = new FileInputStream(propsFile);
            }
            catch (IOException ignored) {
                // fall back to the default location
            }
        }
        // Tried only when the first location gave no open stream. If the directory property is
        // unset, java.io.File treats a null parent as absent and resolves the child path on its
        // own, relative to the working directory.
        if (ins == null && (propsFile = new File(System.getProperty(Literals.resolve("")),
                StringOps.appendAndBuild(new StringBuilder().append(Literals.resolve("")), File.separator, "")
        )).exists()) {
            try {
                ins = new FileInputStream(propsFile);
            }
            catch (IOException ignored) {
                // no file to read
            }
        }
        // With no readable file the method returns silently and the maps keep only the built-in
        // pair.
        if (ins == null) {
            return;
        }
        try {
            Properties props = new Properties();
            // Properties.load reads the stream as ISO 8859-1 and applies the usual escapes; an
            // error part way through keeps any entries parsed before it, and those entries are
            // never added.
            props.load(ins);
            // Properties gives no defined iteration order, so when two entries share a value,
            // which one ends up as the forward key for that value is not fixed.
            for (Map.Entry<Object, Object> prop : props.entrySet()) {
                // Properties.load only stores String keys and values, so these casts hold for
                // anything loaded here.
                String key = (String)prop.getKey();
                String value = (String)prop.getValue();
                // Swapped on purpose: forward is keyed by the property value, and reverse maps the
                // property key back to it.
                PairRegistry.addPair(value, key);
            }
        }
        catch (IOException ignored) {
            // an unreadable file adds nothing more
        }
        finally {
            // Runs on success and on failure; ins cannot be null here because of the early return
            // above.
            try {
                ins.close();
            }
            catch (IOException ioe) {
                // A failed close is ignored; the method was ending anyway, so the return only
                // drops the exception.
                return;
            }
        }
    }
}
