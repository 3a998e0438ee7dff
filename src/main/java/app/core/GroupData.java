/*
 * Holds a list of TimerState items under a group type fixed at construction; items starts null.
 */
package app.core;

import java.util.List;

public class GroupData {
    
    public List<TimerState> items;
    public final int groupType;

    public GroupData(int groupType) {
        this.groupType = groupType;
    }
}
