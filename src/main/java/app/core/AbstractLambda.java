/*
 * Base for lambda objects that are also links in a completion chain; the arity is fixed at
 * construction and reported through getArity.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractLambda extends ChainedLink implements Lambda<Object> {
    public final int arity;

    public AbstractLambda(int arity, Callback<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        // With no completion attached, the reflection factory renders the lambda's text; otherwise
        // the chained link's own toString is used.
        if (completion == null) {
            String renderLambdaToString = Reflection.factory.renderLambdaToString(this);
            Intrinsics.checkExpressionValueIsNotNull(renderLambdaToString, "Reflection.renderLambdaToString(this)");
            return renderLambdaToString;
        }
        return super.toString();
    }
}
