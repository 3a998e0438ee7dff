package app.core;

import java.util.ArrayList;
import java.util.List;

/** Packages that the traffic monitor leaves out. */
public class AppFilter {
    public static final List<String> packages = new ArrayList<>();
}
