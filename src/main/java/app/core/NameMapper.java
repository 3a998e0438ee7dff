/*
 * Supplies the mapping function that turns the view model's category lists into the list behind
 * categoryNames.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Maps each category list to its name, the key of its first entry
public final class NameMapper<I, O> implements Converter3 {
    public static final NameMapper INSTANCE = new NameMapper<>();

    @Override
    public Object apply(Object value) {
        Iterable categoryLists = (List)value;
        ArrayList names = new ArrayList(AppHelper.collectionSizeOrDefault(categoryLists, 10));
        Iterator iterator = categoryLists.iterator();

        while(iterator.hasNext()) {
            List category = (List)iterator.next();
            // An empty category makes get(0) throw IndexOutOfBoundsException.
            names.add((String)((KeyValuePair)category.get(0)).key);
        }

        return names;
    }
}
