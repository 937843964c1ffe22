package cyrelix;

import java.util.Comparator;

/**
 * Compares two ConcordanceItem() objects in reverse order of their right context.
 */
public class RightContextRevComparator implements Comparator {
    
    @Override
    public int compare(Object Object1, Object Object2) {
        String rightContext1 = ((ConcordanceItem) Object1).getRightContext();
        String rightContext2 = ((ConcordanceItem) Object2).getRightContext();
        // String.compareTo returns a character or length difference, so negating it cannot
        // overflow and simply flips the order.
        return rightContext1.compareTo(rightContext2)*(-1);
    }
    
}
