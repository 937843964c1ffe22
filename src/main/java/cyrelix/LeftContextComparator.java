package cyrelix;

import java.text.BreakIterator;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Vector;

/**
 *
 * Compares two ConcordanceItem objects in proper terms of their left context.
 * It reverses the order of the words in order to look at the words in a proper context.
 * (i.e. "like me", "alike me", "bike me" is sorted "alike me", "bike me", "like me").
 */
public class LeftContextComparator implements Comparator{
    
    /**
     * Splits with the platform default locale, whatever locale the Concordance used. Only segments
     * starting with a letter or digit are kept.
     */
    private List extractWords(String target) {
        BreakIterator wordIterator = BreakIterator.getWordInstance(Locale.getDefault());
        
        List words = new Vector();
        wordIterator.setText(target);
        int start = wordIterator.first();
        int end = wordIterator.next();
        
        while (end != BreakIterator.DONE) {
            String word = target.substring(start,end);
            if (Character.isLetterOrDigit(word.charAt(0))) {
                words.add(word);
            }
            start = end;
            end = wordIterator.next();
        }
        
        return words;
    }
    
    private String reverseWords(String input) {
        // reverses the words, not characters
        String rWords = "";
        List words = extractWords(input);
        
        
        
        ListIterator reIt = words.listIterator(words.size());
        while (reIt.hasPrevious()) {
            rWords += reIt.previous();
            if (reIt.hasPrevious()) {
                rWords += " ";
            }
        }
        
        return rWords;
    }
    
    
    
    @Override
    public int compare(Object Object1, Object Object2) {
        String leftContext1 = ((ConcordanceItem) Object1).getLeftContext();
        String leftContext2 = ((ConcordanceItem) Object2).getLeftContext();
        
        // Reversing puts the word nearest the search term first, so items sort by that word, then
        // by the one before it. "the red" and "a blue" become "red the" and "blue a", so "a blue"
        // sorts first. The brackets of [START] drop out, but the word START stays.
        leftContext1 = reverseWords(leftContext1);
        leftContext2 = reverseWords(leftContext2);
        
        return leftContext1.compareTo(leftContext2);
    }
}
