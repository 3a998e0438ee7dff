package de;

/** String joins that PairRegistry builds its names with. */
public final class StringOps {
    public static String combine(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
