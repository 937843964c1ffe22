package cyrelix;

/**
 * One entry of the word list: a word and how often it appears in the text.
 * Entries are ordered by their word, ignoring case, so that the word list can be kept sorted
 * and searched with <code>Collections.binarySearch()</code>. "The" and "the" are one entry.
 */
public class WordFreq implements Comparable {
    
    /**
     * Keeps the spelling of the first sighting: after "The cat saw the dog." the entry reads "The"
     * with count 2.
     */
    private String word;
    
    private int count=1; // a new entry stands for the first sighting of its word
    
    /**
     * Creates an entry for a word that has been seen once.
     * @param word the word
     */
    public WordFreq(String word) {
        this.word = word;
    }
    
    /**
     * Returns the word, as it was first seen.
     * @return the word of this entry
     */
    public String getWord() {
        return word;
    }
    
    /**
     * Adds one to the frequency of the word.
     */
    public void incrementCount() {
        count++;
    }
    
    /**
     * Returns how often the word appears in the text.
     * @return the frequency of the word
     */
    public int getCount() {
        return count;
    }
    
    /**
     * Compares the words of two entries, ignoring case.
     * @param o the WordFreq to compare with
     * @return a negative number, zero or a positive number as this word sorts before, with or after the other
     */
    @Override
    public int compareTo(Object o) {
        // Ignoring case, "The" and "the" compare as 0, so a binary search finds the existing entry
        // instead of adding another. Throws ClassCastException for anything but a WordFreq.
        return word.compareToIgnoreCase(((WordFreq) o).getWord());
    }
}
