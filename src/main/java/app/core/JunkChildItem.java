package app.core;

import java.util.ArrayList;
import java.util.List;

// A junk entry shown as a single row of a junk group; files of the same folder found later are
// merged into it and listed in paths.
public class JunkChildItem extends ChildItem<AppItem2> {
    public final List<String> paths = new ArrayList<>();
}
