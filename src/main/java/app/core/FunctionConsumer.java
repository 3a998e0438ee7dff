/*
 * Observer that passes each source value through the mapper and stores the result in the target,
 * so the target follows the mapped source.
 */
package app.core;

public class FunctionConsumer implements Observer {
    public final CombinedLiveData target;
    public final Converter3 mapper;

    public FunctionConsumer(CombinedLiveData mediator, Converter3 mapfn) {
        this.target = mediator;
        this.mapper = mapfn;
    }

    @Override
    public void onChanged(Object sourceValue) {
        this.target.setValue(this.mapper.apply(sourceValue));
    }
}
