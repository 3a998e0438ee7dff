/*
 * Describes the state of an operation as success, failure with a throwable, or in progress. The
 * private constructor limits subclasses to the nested ones. Success and InProgress each have one
 * shared constant on the interface, while each Failure wraps its own error.
 */
package app.core;

import android.annotation.SuppressLint;

public interface OperationResult {
    abstract class OperationState {
        /**
         * A private constructor means only the nested classes can extend OperationState.
         */
        private OperationState() {}

        public static final class Success extends OperationState {
            public Success() {}

            @Override
            public String toString() {
                return "SUCCESS";
            }
        }

        public static final class Failure extends OperationState {
            public final Throwable error;

            public Failure(Throwable error) {
                this.error = error;
            }

            @Override
            public String toString() {
                // A null error message shows up as FAILURE (null).
                return String.format("FAILURE (%s)",
                        error.getMessage());
            }
        }
        public static final class InProgress extends OperationState {
            /**
             * Private, so the shared inProgress constant is the only instance.
             */
            private InProgress() {}

            @Override
            public String toString() {
                return "IN_PROGRESS";
            }
        }
    }
    @SuppressLint("SyntheticAccessor")
    OperationState.Success success = new OperationState.Success();
    @SuppressLint("SyntheticAccessor")
    OperationState.InProgress inProgress = new OperationState.InProgress();
}
