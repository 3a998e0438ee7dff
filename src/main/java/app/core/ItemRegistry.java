/*
 * Starts in the in-progress state and records every state in items. A Success also completes
 * filteredItems with that state, and a Failure completes it with its error; other states only
 * update items.
 */
package app.core;

public class ItemRegistry implements OperationResult {
    public final StateLiveData<OperationResult.OperationState> items;

    public final SettableResult<OperationResult.OperationState.Success> filteredItems;

    public ItemRegistry() {
        this.items = new StateLiveData<>();
        this.filteredItems = new SettableResult<>();

        addItem(OperationResult.inProgress);
    }

    public void addItem(OperationResult.OperationState state) {
        items.setValue(state);
        if (state instanceof OperationResult.OperationState.Success) {
            filteredItems.set((OperationResult.OperationState.Success) state);
        } else if (state instanceof OperationResult.OperationState.Failure) {
            filteredItems.setException(((OperationResult.OperationState.Failure) state).error);
        }
    }
}
