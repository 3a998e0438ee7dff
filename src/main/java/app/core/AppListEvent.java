package app.core;

import java.util.List;
import java.util.Set;

/** Posted by LocalStore after the ignore list changed: the stored names, the system ones and those just changed. */
public class AppListEvent {
    public final List<String> selectedPackages;
    public final Set<String> whitelist;
    public final List<String> changedPackages;
    public final int type;

    public AppListEvent(List<String> selectedPackages, Set<String> whitelist, List<String> changedPackages, int type) {
        this.selectedPackages = selectedPackages;
        this.whitelist = whitelist;
        this.changedPackages = changedPackages;
        this.type = type;
    }
}
