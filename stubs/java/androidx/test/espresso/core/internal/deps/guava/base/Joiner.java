// Stand-in for espresso's repackaged Guava Joiner (androidx.test.espresso.core.internal.deps.guava.base): a small working replacement, members the app calls only.
package androidx.test.espresso.core.internal.deps.guava.base;

/** Joins items with a separator: Joiner.on("/").join(list) gives "a/b/c". */
public final class Joiner {

    private final String separator;

    private Joiner(String separator) {
        this.separator = separator;
    }

    public static Joiner on(String separator) {
        if (separator == null) throw new NullPointerException("separator");
        return new Joiner(separator);
    }

    /** A null item throws NullPointerException. */
    public String join(Iterable<?> parts) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object part : parts) {
            if (part == null) throw new NullPointerException("null item");
            if (!first) sb.append(separator);
            sb.append(part);
            first = false;
        }
        return sb.toString();
    }
}
