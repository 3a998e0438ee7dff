package app.core;

/**
 * Helper class to create placeholders in SQL statements, based on the number of elements to be checked.
 */
public class PlaceholderUtils {

    /**
     * Appends size '?' marks joined by commas, with no trailing comma. A size of 3 gives "?,?,?".
     * A size of 0 or less appends nothing.
     */
    public static void appendPlaceholders(StringBuilder builder, int size) {
        for (int i = 0; i < size; i++) {
            builder.append("?");
            if (i < size - 1) {
                builder.append(",");
            }
        }
    }
}
