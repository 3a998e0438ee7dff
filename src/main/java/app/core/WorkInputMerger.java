/*
 * Abstract strategy that combines a list of WorkData inputs into one WorkData; TAG is created from
 * the "InputMerger" label.
 */
package app.core;

import java.util.List;

public abstract class WorkInputMerger {
    public static final String TAG = Logger4.createTag("InputMerger");

    public abstract WorkData merge(List<WorkData> list);
}
