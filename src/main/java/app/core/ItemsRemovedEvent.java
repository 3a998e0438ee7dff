package app.core;

import java.util.List;

/** Files of one messenger category that the grid screen deleted; SpecialCleanActivity takes them off its list. */
public class ItemsRemovedEvent {
    public final Category group;
    public final List<PersistedState> removed;

    public ItemsRemovedEvent(Category group, List<PersistedState> removed) {
        this.group = group;
        this.removed = removed;
    }
}
