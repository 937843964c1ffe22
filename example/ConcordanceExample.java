import cyrelix.Concordance;
import cyrelix.ConcordanceItem;
import cyrelix.LeftContextComparator;
import cyrelix.WordFreq;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A caller's use of the library: builds the word index of a text file, prints its word list
 * with frequencies, then the concordance of a word, as lines and as items sorted by left context.
 * Usage: <code>java -cp target/classes example/ConcordanceExample.java FILE WORD</code>
 */
public class ConcordanceExample {
    
    /**
     * Runs the example.
     * @param args the text file and the word to look for
     */
    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        // Both arguments are required: with none, reading the file throws
        // ArrayIndexOutOfBoundsException; with only one, the same exception comes after the word
        // list has printed.
        Concordance concordance = new Concordance();
        concordance.createWordIndex(args[0]);
        
        System.out.println("Word list:");
        Iterator words = concordance.getWordListIterator();
        while (words.hasNext()) {
            // The library hands back raw collections, so each element is cast; every element of
            // the word list is a WordFreq.
            WordFreq wf = (WordFreq) words.next();
            System.out.println(wf.getWord() + " " + wf.getCount());
        }
        
        System.out.println();
        System.out.println("Concordance of \"" + args[1] + "\":");
        // print, not println, because each concordance line already ends with a line separator. A
        // word not in the text throws IllegalArgumentException here.
        System.out.print(concordance.concordance(args[1]));
        
        System.out.println();
        System.out.println("Sorted by left context:");
        List items = concordance.concordanceToList(args[1]);
        // Sorts the returned list in place.
        Collections.sort(items, new LeftContextComparator());
        Iterator i = items.iterator();
        while (i.hasNext()) {
            ConcordanceItem item = (ConcordanceItem) i.next();
            System.out.println(item.getLeftContext() + " *" + item.getWord() + "*  " + item.getRightContext());
        }
    }
}
