/*
 * Checks the parts of Concordance beneath the concordance lines. These are the word list built
 * from a path or a File, the word index of token positions, and text rebuilt from that index with
 * its punctuation. The line splitter and reading a file in a chosen encoding are covered too. Each
 * test writes its text through write() with an explicit byte encoding, then reads it back through
 * a Concordance.
 */
package cyrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests the word list, the word index, the text rebuilt from it, the split into words with
 * punctuation, and the file encoding.
 */
public class ConcordanceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Encodes the text with the given charset, so a test can write bytes in one encoding and have
     * Concordance read them in another.
     */
    private File write(String text, String encoding) throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes(encoding));
        return file;
    }

    /**
     * Renders the list as word:count pairs in iterator order, so one assertion checks sort order,
     * case folding and counts together.
     */
    private String wordList(Concordance c) {
        String out = "";
        ListIterator li = c.getWordListIterator();
        while (li.hasNext()) {
            WordFreq wf = (WordFreq) li.next();
            out += wf.getWord() + ":" + wf.getCount() + " ";
        }
        return out.trim();
    }

    @Test
    public void wordListIsSortedIgnoringCaseWithCounts() throws IOException {
        Concordance c = new Concordance();
        c.createWordList(write("This is a test\nof a test", "UTF-8").getPath());
        // "This" comes last because ordering ignores case (this > test); "a" and "test" each
        // appear twice.
        assertEquals("a:2 is:1 of:1 test:2 This:1", wordList(c));

        // A second createWordList replaces the earlier list: only the new words remain, and "The"
        // and "the" merge under the first spelling with count 2.
        c.createWordList(write("The cat saw the dog.", "UTF-8"));
        assertEquals("cat:1 dog:1 saw:1 The:2", wordList(c));
        assertEquals(4, c.getWordListSize());

        try {
            c.createWordList(new File(folder.getRoot(), "missing.txt"));
            fail("a missing file must throw");
        } catch (IOException expected) {
        }
    }

    @Test
    public void wordIndexHoldsEveryTokenInTextOrder() throws IOException {
        Concordance c = new Concordance();
        c.createWordIndex(write("This is a test of a TEST", "UTF-8").getPath());
        assertEquals(7, c.getWordIndexSize());
        // Positions are token offsets in text order; "test" and "TEST" both match, at 3 and 6, and
        // an absent word gives an empty list rather than an exception.
        assertEquals("[3, 6]", c.getWordIndex("test").toString());
        assertEquals("[]", c.getWordIndex("absent").toString());

        // System.out is swapped to capture the printout and restored in finally, so later tests
        // still print normally.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            c.displayWordIndex();
        } finally {
            System.setOut(out);
        }
        // Each token prints its position in the sorted word list (a=0, is=1, of=2, test=3,
        // This=4), so "This is a test of a TEST" gives 4 1 0 3 2 0 3.
        assertEquals("4 1 0 3 2 0 3", printed.toString().trim().replaceAll("\\s+", " "));
    }

    @Test
    public void textIsRebuiltWithItsPunctuation() throws IOException {
        Concordance c = new Concordance();
        c.createWordIndex(write("Hello, world!\n\n(so) be it.", "UTF-8"));
        assertEquals("Hello, ", c.getWord(0));
        // The rebuilt text turns the blank line into a single space and ends with a space;
        // getWord(0) likewise keeps the word's right punctuation.
        assertEquals("Hello, world! (so) be it. ", c.getSequenceOfWords(0, c.getWordIndexSize()));
        assertEquals("", c.getSequenceOfWords(2, 2));
        try {
            c.getSequenceOfWords(3, 1);
            fail("end before begin must throw");
        } catch (IllegalArgumentException expected) {
        }

        // With a Thai locale the unspaced string still splits into three words, so word breaking
        // follows the locale and not only spaces.
        Concordance thai = new Concordance(new Locale("th"));
        thai.createWordIndex(write("ภาษาไทยง่าย", "UTF-8"));
        assertEquals(3, thai.getWordIndexSize());
        assertEquals("ภาษาไทยง่าย ", thai.getSequenceOfWords(0, 3));
    }

    @Test
    public void punctuationGoesWithTheWordBeforeIt() {
        List words = new Concordance().extractWordsWithPunctuation("(so) be it");
        String out = "";
        for (int i = 0; i < words.size(); i++) {
            WordWithPunctuation w = (WordWithPunctuation) words.get(i);
            out += "[" + w.getLeftPunctuation() + "|" + w.getWord() + "|" + w.getRightPunctuation() + "]";
        }
        // Left punctuation stays with the word after it, while right punctuation and the trailing
        // space stay with the word before; punctuation alone yields no tokens.
        assertEquals("[(|so|) ][|be| ][|it| ]", out);
        assertEquals(0, new Concordance().extractWordsWithPunctuation("...").size());
    }

    @Test
    public void fileIsReadInTheChosenEncoding() throws IOException {
        Concordance c = new Concordance();
        c.setEncoding("UTF-16");
        // Bytes written as UTF-16 and read with the matching encoding keep their umlauts intact.
        c.createWordList(write("grüße übermorgen grüße", "UTF-16"));
        assertEquals("grüße:2 übermorgen:1", wordList(c));

        // An unknown encoding name is accepted here and only fails as an IOException when the file
        // is read.
        c.setEncoding("NO-SUCH-ENCODING");
        try {
            c.createWordList(write("text", "UTF-8"));
            fail("an encoding the platform lacks must throw");
        } catch (IOException expected) {
        }
    }
}
