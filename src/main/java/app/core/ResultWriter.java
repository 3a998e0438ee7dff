/*
 * A stateless shared ResultListener that takes a result name and sets it as the key of a Loader.
 */
package app.core;

import java.io.IOException;

public final class ResultWriter implements ResultListener {

    public static final ResultWriter INSTANCE = new ResultWriter();

    @Override
    public final void accept(Object result, Object target) throws IOException {
        String resultName = (String) result;
        Loader loader = (Loader) target;
        TypeAdapterRegistry.DateAdapter dateAdapter = TypeAdapterRegistry.dateAdapter;
        loader.setKey(resultName);
    }

}
