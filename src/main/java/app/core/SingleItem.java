package app.core;

import java.util.ArrayList;
import java.util.List;

// An apk file row of the junk list with the packages it belongs to.
public class SingleItem extends ChildItem<AppItem2> {
    public final List<String> packages = new ArrayList<>();
}
