package cyrelix;

/**
 * A word token of the text with the punctuation (and whitespace) found to its left and right,
 * as <code>Concordance.extractWordsWithPunctuation()</code> splits a line.
 */
public class WordWithPunctuation {
    
    /**
     * For "(so) be it" the tokens are (|so|) , |be|  and |it| . Closing punctuation and the
     * following space go right, and the last word of a line still gets a space.
     */
    private String leftPunctuation;
    private String word;
    private String rightPunctuation;
    
    /**
     * Creates a word token with its punctuation.
     * @param leftPunctuation the punctuation before the word
     * @param word the word
     * @param rightPunctuation the punctuation and whitespace after the word
     */
    public WordWithPunctuation(String leftPunctuation, String word, String rightPunctuation) {
        this.leftPunctuation = leftPunctuation;
        this.word = word;
        this.rightPunctuation = rightPunctuation;
    }
    
    /**
     * @return the punctuation before the word
     */
    public String getLeftPunctuation() {
        return leftPunctuation;
    }
    
    /**
     * @return the word
     */
    public String getWord() {
        return word;
    }
    
    /**
     * @return the punctuation and whitespace after the word
     */
    public String getRightPunctuation() {
        return rightPunctuation;
    }
}
