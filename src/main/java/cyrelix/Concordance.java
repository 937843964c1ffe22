package cyrelix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.BreakIterator;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * This is the central module for cyreLix, containing the <code>Concordance()</code> class, which stores 
 * the text components for deducing concordances. This class does the processing of a wordlist and an index 
 * to words in the text.
 * 
 */

public class Concordance {
    
    // variables for storing word list and word index
    /**
     * Stores the wordlist from an input file. 
     * The wordlist is a <code>List</code> of <code>WordFreq()</code> objects.
     */
    protected List wordList; 
    
    /**
     * Stores the text as an index of words in the wordlist. 
     * This is a <code>List</code> of indexes for the words in the wordlist appearing in the text. 
     */
    protected List wordIndex;
    
    /**
     * The size of the word index. If a word appears twice, it is counted twice here.<br>
     * Example: "This is a test of a test"<br>
     * <code>numberOfWords=7</code> <br>
     * Wordlist:<code><br>
     *  0  a<br>
     *  1  is<br>
     *  2  of<br>
     *  3  test<br>
     *  4  This
     *  </code>
     */
    protected int numberOfWords=0;
    
    /**
     * Number of words shown on each side of a hit. setWindowSize keeps it at 1 or more.
     */
    private int windowSize=5; // The default size for the concordance window
    
    /**
     * Read by extractWords, which builds the word list and re-splits contexts for right-to-left
     * output, and by extractWordsWithPunctuation, which splits the text for the word index.
     */
    protected Locale currentLocale; // The default Locale for parsing the text
    
    /* Constants for defining the main direction of the input text
     */
    static final int LEFT_TO_RIGHT=1;
    /**
     * The values 1 and 2 are the only ones setOrientation accepts, and its error message names
     * them.
     */
    static final int RIGHT_TO_LEFT=2;
    private int textOrientation; // the main orientation of the input text. Values of LEFT_TO_RIGHT or RIGHT_TO_LEFT
    
    protected String encoding="UTF8"; // the file encoding set to UTF8 by default
    
    /**
     * Creates a new concordance object using the default Locale for the platform for parsing the text into words.
     */
    public Concordance() {
        // defaults
        currentLocale = Locale.getDefault();
        textOrientation=LEFT_TO_RIGHT;
    }
    
    /**
     * Creates a new concordance object using the indicated Locale for parsing the text into words.
     * @param cLocale the Locale of the input language
     */
    public Concordance(Locale cLocale) {
        // Orientation starts as left-to-right here as well; only setOrientation changes it.
        currentLocale = cLocale;
        textOrientation=LEFT_TO_RIGHT;
    }
    
    /**
     * Returns a 'Vector' of the words in a string.
     * @param target a string of words
     * @return list of the individual words in the target string
     */
    private List extractWords(String target) {
        // Splits one line into word tokens and drops whitespace and punctuation segments. A
        // segment is kept only when its first character is a letter or digit. Empty input gives an
        // empty list, because next() returns DONE at once.
        BreakIterator wordIterator = BreakIterator.getWordInstance(currentLocale);
        
        List words = new Vector();
        wordIterator.setText(target);
        int start = wordIterator.first();
        int end = wordIterator.next();
        
        while (end != BreakIterator.DONE) {
            String word = target.substring(start,end);
            // Break iterator boundaries strictly increase, so a segment always has at least one
            // character for charAt(0).
            if (Character.isLetterOrDigit(word.charAt(0))) {
                words.add(word);
            }
            start = end;
            end = wordIterator.next();
        }
        
        return words;
    }
    
    /**
     * Returns a 'Vector' of the words and punctuation in a string.<br>
     * This allows the punctuation to be stored with the word.
     * @param target a string of words
     * @return list of the individual words (with punctuation) in the target string
     */
    public List extractWordsWithPunctuation(String target) {
        // Appending one space makes the last word pick up trailing whitespace as right
        // punctuation, like every other word, so sequences joined later keep a separator after it.
        target = target.replaceAll("$", " "); // add space to the end of the sentence to catch punctuation at the end
        
        // Split with the same locale as extractWords, so every token is found in the word list
        BreakIterator wordIterator = BreakIterator.getWordInstance(currentLocale);
        
        // foundPunc stays true once the first word is seen. Leading punctuation therefore goes to
        // leftPunc only for the first word of the line. After that, every non-word segment,
        // whitespace included, is added to the right punctuation of the word before it. Example:
        // "(so) be it" gives ("(", so, ") "), ("", be, " "), ("", it, " ").
        boolean foundPunc = false;
        boolean foundNextWord = false;
        
        // reset punctuation
        String leftPunc = "";
        String rightPunc = "";
        
        String currentWord = ""; // store current word and extract punctuation
        List words = new Vector();
        
        wordIterator.setText(target);
        int start = wordIterator.first();
        int end = wordIterator.next();

        while (end != BreakIterator.DONE) {
            String word = target.substring(start,end);
            
            if (Character.isLetterOrDigit(word.charAt(0))) { // a word rather than punctuation
                // A word is held rather than added, because its right punctuation is only known
                // once the next word arrives. Each later word flushes the one held before it.
                if (foundNextWord == false) { // check for first letter after white space
                    foundNextWord = true;
                    foundPunc = true;
                    currentWord = word;
                } else {
                    words.add(new WordWithPunctuation(leftPunc,currentWord,rightPunc));
                    // reset punctuation
                    rightPunc = "";
                    leftPunc = "";
                    currentWord = word;
                }
            } else { // assign punctuation to word
                if (foundPunc == false) {
                    leftPunc +=word;
                } else {
                    rightPunc +=word;
                }
            }
            
            start = end;
            end = wordIterator.next();
        }
        
        // If there are no words in the string, currentWord will contain
        // a problem string. Remove it.
        if ( (currentWord != null) && (!(currentWord.equals(""))) ) {
            // Flushes the last held word. A line made only of punctuation adds nothing, and that
            // punctuation is dropped.
            words.add(new WordWithPunctuation(leftPunc,currentWord,rightPunc));
        }
        
        return words;
    }
    
    /**
     * Creates a wordlist from an input file. 
     * Words from the file are stored in the object some Collection class. 
     * <code>createWordList()</code> automatically sorts words input 
     * into the <code>Collection()</code> and provides the frequency of 
     * the words as a field in the object.
     * 
     * @param inFilename the name of the file to open
     * @throws IOException on file not found and line read errors
     */
    public void createWordList(String inFilename) throws IOException {
        createWordList(new File(inFilename));
    }
    
    /**
     * Creates a wordlist from an input file. 
     * Words from the file are stored in the object some Collection class. 
     * <code>createWordList()</code> automatically sorts words input 
     * into the <code>Collection()</code> and provides the frequency of 
     * the words as a field in the object.
     * 
     * @param inFile the File object to open
     * @throws IOException on file not found and line read errors
     */
    public void createWordList(File inFile) throws IOException {
        
        // Open the text file for word list reading and extraction.
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(inFile),encoding));
        
        // We will use a list collection for the word list. Alternates are ArrayList and LinkedList.
        wordList = new Vector(); 
        numberOfWords=0;
        
        // The word list is rebuilt from scratch on each call. Positions stored in wordIndex point
        // into it, so wordIndex has to be rebuilt after this runs.
        boolean stopReading = false;
        
        try {
            // loop for reading all lines in the input file
            while (stopReading == false) {
                String buffer = in.readLine();
                if (buffer != null) {
                    // get the List of words for this line
                    // Tokens come from extractWords, so the word list holds words only and never
                    // punctuation.
                    List words = extractWords(buffer);
                
                    // store the found words
                    Iterator i = words.iterator();
                    while (i.hasNext()) {
                        WordFreq wf = new WordFreq((String) i.next());
                        // Looks for a matching word. 
                        // Does the shortcut way of having the list sorted and using a binary search to 
                        // find the word or its position.
                    
                        int index = Collections.binarySearch(wordList,wf);
                        // When the word is absent, binarySearch returns -(insertion point) - 1, so
                        // (index+1)*(-1) is the insertion point: -3 means insert at 2. Inserting there
                        // keeps wordList sorted, and every later binarySearch on it depends on that
                        // order.
                        if (index < 0) { // item could not be located
                            /* add the item as found in the binarySearch.
                             * If it could not find the item in the List, 
                             * binarySearch returns the negative value of the 
                             * position at which it could be added.
                             */
                            wordList.add((index+1)*(-1),wf);
                        } else {
                            // Only increment the count if you find the word.
                            ((WordFreq)wordList.get(index)).incrementCount();
                        }
                    }
                
                    // Counts every occurrence, duplicates included. The total is later used as the
                    // starting capacity of wordIndex.
                    numberOfWords+=words.size();
                } else {
                    stopReading=true;
                }
            }
        } finally {
            in.close();
        }
    }
    
    /**
     * Prints the words in the wordlist to standard output, one per line.
     * @return an empty string
     */
    public String displayWordList() {
        
        Iterator words;
        String output="";
        
        words = wordList.iterator();
        
        while (words.hasNext()) {
            System.out.println( ((WordFreq)words.next()).getWord() );
        }
        
        return output;
        
    }
    
    /**
     * Returns a ListIterator interface to the Concordance object.
     * @return The <code>ListIterator()</code> for the <code>wordList</code>.
     */
    public ListIterator getWordListIterator() {
        return wordList.listIterator();
    }
    
    /**
     * Returns the <code>wordList</code>'s size.
     * @return the size of <code>wordList</code>
     */
    public int getWordListSize() {
        return wordList.size();
    }
    
    /**
     * Generates a list of the index of words in a text. The index listed corresponds to the position
     * of the frequency table of the words.
     */
    public void displayWordIndex() {
        
        Iterator words;
        words = wordIndex.iterator();
        
        while (words.hasNext()) {
            System.out.println( words.next() );
        }
        
    }
    
    /**
     * Returns a ListIterator interface to the <code>wordIndex</code> object.
     * @return The ListIterator for the <code>wordIndex</code>.
     */
    public ListIterator getWordIndexIterator() {
        // Elements are WordIndexWithPunc objects, one per word token, in text order.
        return wordIndex.listIterator();
    }
    
    /**
     * Returns the <code>wordIndex</code>'s size.
     * @return the word-count of <code>wordIndex</code>
     */
    public int getWordIndexSize() {
        return wordIndex.size();
    }

    /**
     * Fills <code>wordIndex</code> with the indexes of the words in the input file. 
     * The index list corresponds to the position in the wordlist of the word. 
     * The list goes sequentially.
     * @param inFilename the name of the file to open
     * @throws IOException on file not found and line read errors
     */
    public void createWordIndex(String inFilename) throws IOException {
        
        // First, get frequency table.
        createWordList(new File(inFilename));
        
        // Then add the words to a word Index
        createWordIndex(new File(inFilename));
    }
    
    /**
     * Fills <code>wordIndex</code> with the indexes of the words in the input file. 
     * The index list corresponds to the position in the wordlist of the word. 
     * The list goes sequentially.
     * @param inFile the File object to open
     * @throws IOException on file not found and line read errors
     */
    public void createWordIndex(File inFile) throws IOException {
        
        // First, get frequency table.
        createWordList(inFile);
        
        // Then add the words to a word Index
        
        // Open the text file for word list reading and extraction.
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(inFile),encoding));
        
        /* We will use a list collection for the word index, sized initially 
         * to the number of words counted while building the word list.
         */
        wordIndex = new Vector(numberOfWords);
        
        // The index is built in a second pass over the same file, after createWordList has sorted
        // the list. Each stored position stays valid only until the word list is rebuilt.
        boolean stopReading = false;
        
        try {
            // loop for reading all lines in the input file
            while (!stopReading) {
                String buffer = in.readLine();
                if (buffer != null) { // If str is null, do not take it
                    // Lines holding only whitespace, or nothing, are skipped. They would yield no
                    // words anyway.
                    if (!Pattern.matches("^\\s*$", buffer)) {
                        // get the List of words for this line
                        List words = extractWordsWithPunctuation(buffer);
                    
                        // Store the index of the found words
                        Iterator i = words.iterator();
                        while (i.hasNext()) {
                            // for WordsWithPunctuation objects
                            WordWithPunctuation wwp=(WordWithPunctuation)i.next();
                            WordFreq wf = new WordFreq(wwp.getWord());
                            // Stores the token's position in the sorted wordList together with its
                            // surrounding punctuation. binarySearch gives a negative value for a token
                            // that is not in wordList.
                            wordIndex.add(new WordIndexWithPunc(Collections.binarySearch(wordList,wf),wwp.getLeftPunctuation(),wwp.getRightPunctuation())); 
                        }
                    
                    }
                } else {
                    stopReading=true;
                }
            }
        } finally {
            in.close();
        }
    }
    
    /**
     * Returns the word in the wordList at the specific position <code>wordPosition</code> in the index.<br>
     * So, to print the fifth word, your code should read: <code>getWord(4);</code> <br>
     * It searches the wordList and finds the word associated with the prespecified wordIndex.
     * @param wordPosition the <code>wordPosition</code>-th word in the text. This is the user side indexing.
     * @return The word at the specified position.
     */
    public String getWord(int wordPosition) {
        // wordPosition is 0-based in text order. Vector.get throws ArrayIndexOutOfBoundsException
        // outside 0..size-1.
        WordIndexWithPunc wwp = ((WordIndexWithPunc)wordIndex.get(wordPosition));
        
        int index = wwp.getIndex();
        
        // Rebuilds the token as it appeared, with leading and trailing punctuation and whitespace,
        // so consecutive results can be joined with nothing between them.
        String word = wwp.getLeftPunctuation()
                        + ((WordFreq)wordList.get(index)).getWord()
                        + wwp.getRightPunctuation();
        return word;
    }
    
    /**
     * Searches through <code>wordIndex</code> for a specified word and returns the index.
     * @param word the word to get the index of
     * @return a Vector of integers indicating the indexes of the word in the text
     */
    public Vector getWordIndex(String word) {
        
        WordFreq wf = new WordFreq(word);
        // Matching goes through binarySearch and the stored positions, so it follows WordFreq's
        // compareTo rather than String.equals.
        int thisWordIndex = Collections.binarySearch(wordList,wf);
        
        Vector indexes = new Vector();
        
        ListIterator li = wordIndex.listIterator();
        while (li.hasNext()) {
            // nextIndex() is read before next(), so indexPos is the position of the element that
            // next() returns.
            int indexPos = li.nextIndex();
            int currentIndex = ((WordIndexWithPunc)li.next()).getIndex();
            
            if ( currentIndex == thisWordIndex ) { // then this is the index of the word we want.
                indexes.add(new Integer(indexPos));
            }
        }
        
        return indexes;
    }
    
    /**
     * Creates a <code>String()</code> of the words begining with position <code>beginPosition</code> 
     * and ending with the token just before <code>endPosition</code>.  
     * 
     * This throws an <code>IllegalArgumentException</code> when 
     * <code>endPosition</code> is less than <code>beginPosition</code>.
     * 
     * @param beginPosition the position in the wordIndex to begin the search
     * @param endPosition the position in the wordIndex to end the search
     * @throws IllegalArgumentException if <code>endPosition</code> is less than <code>beginPosition</code>.
     * @return The String()-type of the sequence of words in this span.
     */
    public String getSequenceOfWords(int beginPosition, int endPosition) throws IllegalArgumentException {
        // endPosition is exclusive: (2,5) joins words 2, 3 and 4, and equal positions give an
        // empty string.
        if ( endPosition>=beginPosition) {
            // Negatives are not checked here; getWord() will fail on them.
            String sequence=new String();
            
            for (int i=beginPosition; i<endPosition; i++) {
                // No separator is added here; spacing comes from each word's stored right
                // punctuation.
                sequence+=getWord(i);
            }
            
            return sequence;
        } else { // the ((beginPosition > wordIndex.size()-1) case will be caught by the getWord()
            throw new IllegalArgumentException("beginPosition must be less than endPosition.");
        }
    }
    
    /**
     * Sets the size of the concordance window for finding concordances.
     * @param size The new size of the concordance window.
     * @throws IllegalArgumentException if the size chosen in not a positive number.
     */
    public void setWindowSize(int size) {
        if (size < 1) {
            throw new IllegalArgumentException("Error: concordance window size must be greater than 0!");
        } else {
            windowSize=size;
        }
    }
    
    /**
     * @return the current window size for generating concordances.
     */
    public int getWindowSize() {
        return windowSize;
    }
    
    /**
     * Sets the file encoding to enc, for example 
     * "UTF8" (default), "UTF-16BE", "UTF-16LE", "UTF-16" etc..
     */
    public void setEncoding(String enc) {
        // The name is not checked here. It is passed to InputStreamReader each time a file is
        // opened, so a name the platform does not support fails there with
        // UnsupportedEncodingException, an IOException.
        encoding = enc;
    }
    
   /**
    * Get the current encoding being used
    */
    
   public String getEncoding() {
      return encoding;
   }
   
   
   
   private String reverseWords(String input) {
      // reverses the words, not characters
      String rWords = "";
      // Re-splits with extractWords, so punctuation and the original spacing are dropped. The
      // words are rejoined in reverse order with single spaces: "one, two three" becomes "three
      // two one".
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
   
   /**
    * 
    * Sets the main orientation of the input text to be parsed. 
    * Takes the argument <code>oValue</code> to be one of 
    * <code>LEFT_TO_RIGHT</code> (1, the default) or
    * <code>RIGHT_TO_LEFT</code> (2)
   */
   public void setOrientation(int oValue) throws IllegalArgumentException {
      if (oValue == LEFT_TO_RIGHT || oValue == RIGHT_TO_LEFT) {
         textOrientation=oValue;
      } else {
         throw new IllegalArgumentException("Orientation: "+oValue+". Orientation value must be either 1 (LTR) or 2 (RTL).");
      }
   }
   
   /**
    * 
    * Returns the orientation of the background text. This is either 
    * <code>LEFT_TO_RIGHT</code> or 
    * <code>RIGHT_TO_LEFT</code>.
    * 
    * @return the value of the background text's orientation
   */
   public int getOrientation() {
      return textOrientation;
   }
   
    /**
     * Looks for all the instances of specified word within the text and presents 
     * them in a text window of size chosen (or size 5 default).
     * <code>concordance()</code> produces output that simulates a 
     * <b>short-line width</b> concordance (e.g. words are shown on both sides 
     * of the search term up to the defined concordance width).
     * 
     * @param word the word (as the token-type defined by concordance) 
     * to search for in the text
     * 
     * @return a properly formatted String to be output
     * 
     * @throws IllegalArgumentException if the word chosen is not in the wordlist.
     */
    public String concordance(String word)  throws IllegalArgumentException {
        String newline = System.getProperty("line.separator");
        
        // Example with window 5 in a 20-word text. A hit at 3 shows [START] and words 0-2 on the
        // left and words 4-8 on the right. A hit at 17 shows words 12-16 on the left and words
        // 18-19 followed by [END] on the right.
        int window=getWindowSize();
        
        String output="";
        
        // Hit positions in text order. When there are none, an exception is thrown instead of
        // returning empty output.
        Vector indexes = getWordIndex(word);
        
        if (indexes.size()==0) {
            throw new IllegalArgumentException("The word \"" + word + "\" does not appear in this text.");
        }
        
        ListIterator li = indexes.listIterator();
        while ( li.hasNext() ) {
           if (getOrientation() == LEFT_TO_RIGHT) {
              
                // get leftContext
                Integer currentIndex = (Integer) li.next();
              
                if ( currentIndex.intValue()-window < 0 ) { // cannot display a full window
                    output+="[START] "+getSequenceOfWords(0,currentIndex.intValue());
                } else {
                    output+=getSequenceOfWords(currentIndex.intValue()-window,currentIndex.intValue());
                }
              
                // The term is printed as passed in, not with the punctuation stored for that
                // token.
                output+=" *"+word+"*  ";
              
                // get rightContext
                if ( currentIndex.intValue()+window > wordIndex.size()-1 ) { // cannot display a full window
                    output+=getSequenceOfWords(currentIndex.intValue()+1,wordIndex.size())+" [END]";
                } else {
                    output+=getSequenceOfWords(currentIndex.intValue()+1,currentIndex.intValue()+(1+window));
                }
                output+=newline;
           } else {
              
              // For right-to-left text, the words after the hit go on the left and the words
              // before it go on the right. Each side is reversed into display order by
              // reverseWords, which also drops its punctuation.
              Integer currentIndex = (Integer) li.next();
                          
              // get leftContext
              if ( currentIndex.intValue()+window > wordIndex.size()-1 ) { // cannot display a full window
                 output+="[END] "+reverseWords(getSequenceOfWords(currentIndex.intValue()+1,wordIndex.size()));
              } else {
                 output+=reverseWords(getSequenceOfWords(currentIndex.intValue()+1,currentIndex.intValue()+(1+window)));
              }
              
              output+=" *"+word+"*  ";
              
              // get rightContext
              if ( currentIndex.intValue()-window < 0 ) { // cannot display a full window
                 output+=reverseWords(getSequenceOfWords(0,currentIndex.intValue()))+ " [START]";
              } else {
                 output+=reverseWords(getSequenceOfWords(currentIndex.intValue()-window,currentIndex.intValue()));
              }
              output+=newline;
           }
        }
        return output;
    }
    
    /**
     * Looks for all the instances of specified word within the text and presents 
     * them in a List of ConcordanceItem objects.
     * 
     * @param word the word (as the token-type defined by concordance) to search for within the text
     * @return A list of ConcordanceItem items
     * 
     * @throws IllegalArgumentException if the word chosen is not in the wordlist.
     */
    public List concordanceToList(String word) throws IllegalArgumentException {
        
        List items=new Vector();
        
        String leftContext="";
        String rightContext="";
        
        // Store concordance
        
        int window=getWindowSize();
        
        // Uses the same window rules as concordance(), but each hit becomes a ConcordanceItem with
        // separate left and right contexts for the context comparators to sort on.
        Vector indexes = getWordIndex(word);
        
        if (indexes.size()==0) {
            throw new IllegalArgumentException("The word \"" + word + "\" does not appear in this text.");
        }
        
        ListIterator li = indexes.listIterator();
        while ( li.hasNext() ) {
         if (getOrientation() == LEFT_TO_RIGHT) {
            Integer currentIndex = (Integer) li.next();
            
            
            // get leftContext
            if ( currentIndex.intValue()-window < 0 ) { // cannot display a full window
               leftContext="[START] "+getSequenceOfWords(0,currentIndex.intValue());
            } else {
               leftContext=getSequenceOfWords(currentIndex.intValue()-window,currentIndex);
            }
            
            // get rightContext
            if ( currentIndex.intValue()+window > wordIndex.size()-1 ) { // cannot display a full window
               rightContext=getSequenceOfWords(currentIndex.intValue()+1,wordIndex.size())+" [END]";
            } else {
               rightContext=getSequenceOfWords(currentIndex.intValue()+1,currentIndex.intValue()+(1+window));
            }
            items.add(new ConcordanceItem(leftContext,word,rightContext));
         } else { // RIGHT_TO_LEFT orientation of the text
            
            // Marker placement mirrors concordance(): [END] opens the left context and [START]
            // closes the right.
            Integer currentIndex = (Integer) li.next();
            
            
            // get leftContext
            if ( currentIndex.intValue()+window > wordIndex.size()-1 ) { // cannot display a full window
               leftContext="[END] "+reverseWords(getSequenceOfWords(currentIndex.intValue()+1,wordIndex.size()));
            } else {
               leftContext=reverseWords(getSequenceOfWords(currentIndex.intValue()+1,currentIndex.intValue()+(1+window)));
            }
            
            // get rightContext
            if ( currentIndex.intValue()-window < 0 ) { // cannot display a full window
               rightContext=reverseWords(getSequenceOfWords(0,currentIndex.intValue()))+" [START]";
            } else {
               rightContext=reverseWords(getSequenceOfWords(currentIndex.intValue()-window,currentIndex));
            }
            items.add(new ConcordanceItem(leftContext,word,rightContext));
         }
        }
        
        return items;
    }
}
