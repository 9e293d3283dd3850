/*
 * Static string helpers. distance fills the edit-distance table one row at a time, keeping only
 * the previous row.
 */
package common;

/** String helpers of the reader. */
public final class StringUtils {

    private StringUtils() {
    }

    /** The edit (Levenshtein) distance between the two strings. */
    public static int distance(String a, String b) {
        int[] previous = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) previous[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            int[] current = new int[b.length() + 1];
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                // Takes the cheapest of an insertion (left + 1), a deletion (above + 1), or a
                // match or substitution (diagonal + cost). For "cat" against "cut" the result is
                // 1.
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            previous = current;
        }
        return previous[b.length()];
    }
}
