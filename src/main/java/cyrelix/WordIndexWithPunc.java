package cyrelix;

/**
 * One entry of the word index: the position of a word token in the word list,
 * with the punctuation found to its left and right in the text.
 */
public class WordIndexWithPunc {
    
    /**
     * This is the position in the sorted word list, not in the text. For "This is a test of a
     * TEST" the list is a, is, of, test, This, so the tokens give 4 1 0 3 2 0 3.
     */
    private int index;
    private String leftPunctuation;
    private String rightPunctuation;
    
    /**
     * Creates an entry of the word index.
     * @param index the position of the word in the word list
     * @param leftPunctuation the punctuation before the word
     * @param rightPunctuation the punctuation and whitespace after the word
     */
    public WordIndexWithPunc(int index, String leftPunctuation, String rightPunctuation) {
        this.index = index;
        this.leftPunctuation = leftPunctuation;
        this.rightPunctuation = rightPunctuation;
    }
    
    /**
     * @return the position of the word in the word list
     */
    public int getIndex() {
        return index;
    }
    
    /**
     * @return the punctuation before the word
     */
    public String getLeftPunctuation() {
        return leftPunctuation;
    }
    
    /**
     * @return the punctuation and whitespace after the word
     */
    public String getRightPunctuation() {
        return rightPunctuation;
    }
    
    /**
     * Returns the position of the word in the word list as a plain number.
     * @return the index as a String
     */
    @Override
    public String toString() {
        // Prints only the number, without the punctuation, so a printed index reads as word-list
        // positions.
        return String.valueOf(index);
    }
}
