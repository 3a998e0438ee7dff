/*
 * Holds a name and a version code fixed at construction, plus a path and type that may be set
 * later or stay null.
 */
package app.core;

public class ResultItem {
    public final String name;
    public final int versionCode;
    public String path;
    public String type;

    public ResultItem(String _name, int _versionCode) {
        name = _name;
        versionCode = _versionCode;
    }

    public ResultItem(String _name, String _path, String _type, int _versionCode) {
        name = _name;
        path = _path;
        type = _type;
        versionCode = _versionCode;
    }
}
