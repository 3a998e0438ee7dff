/*
 * Exception that carries the dependencies forming a cycle and lists them in its message via
 * Arrays.toString.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

public class DependencyCycleException extends DependencyException {
    public final List<Dependency<?>> cycle;

    public DependencyCycleException(List<Dependency<?>> list) {
        super(ViewLogUtils.newBuilderWith("Dependency cycle detected: ").append(Arrays.toString(list.toArray())).toString());
        this.cycle = list;
    }
}
