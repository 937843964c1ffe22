package cyrelix;

/**
 * One hit of a concordance: the word with the words shown to its left and to its right.
 * <code>Concordance.concordanceToList()</code> makes these, and the context comparators sort them.
 */
public class ConcordanceItem {
    
    /**
     * Left to right, the left context ends with a space and the right context begins with one. At
     * the text edges they hold "[START] " and " [END]".
     */
    private String leftContext;
    private String word;
    private String rightContext;
    
    /**
     * Creates a concordance item.
     * @param leftContext the words shown to the left of the word
     * @param word the word that was searched for
     * @param rightContext the words shown to the right of the word
     */
    public ConcordanceItem(String leftContext, String word, String rightContext) {
        // Values are stored as given, and there are no setters, so an item never changes once
        // made.
        this.leftContext = leftContext;
        this.word = word;
        this.rightContext = rightContext;
    }
    
    /**
     * @return the words shown to the left of the word
     */
    public String getLeftContext() {
        return leftContext;
    }
    
    /**
     * @return the word that was searched for
     */
    public String getWord() {
        return word;
    }
    
    /**
     * @return the words shown to the right of the word
     */
    public String getRightContext() {
        return rightContext;
    }
}
