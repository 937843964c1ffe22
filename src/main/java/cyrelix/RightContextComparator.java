/*
 * Orders ConcordanceItem objects in ascending order of their right-context strings, so sorting
 * groups concordance lines by the words that follow the search term.
 */
package cyrelix;

import java.util.Comparator;

public class RightContextComparator implements Comparator {
    
    @Override
    public int compare(Object Object1, Object Object2) {
        String rightContext1 = ((ConcordanceItem) Object1).getRightContext();
        String rightContext2 = ((ConcordanceItem) Object2).getRightContext();
        // String.compareTo compares char values, so it is case-sensitive: "Zebra" sorts before
        // "apple".
        return rightContext1.compareTo(rightContext2);
    }
    
}
