/*
 * Checks the concordance output for one fixed ten-word text, indexed before each test with a
 * window of two words. It covers the formatted lines in both orientations and the items from
 * concordanceToList() under three comparators. It also checks the exceptions for an absent word, a
 * window below 1 and an unknown orientation. Each test gets a fresh Concordance built from its own
 * temporary file.
 */
package cyrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests the keyword-in-context lines, left to right and right to left, and the sorting of
 * concordance items by the three context comparators.
 */
public class ConcordanceContextTest {

    /**
     * Expected lines end with the platform line separator, so these assertions hold on any
     * operating system.
     */
    private static final String NL = System.getProperty("line.separator");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Concordance c;

    @Before
    public void indexText() throws IOException {
        // cat is at positions 0, 3, 6 and 9 of ten words
        File file = folder.newFile();
        // The newline splits the text over two lines, yet the second hit shows "emu bee" to its
        // right, so the window runs across line breaks.
        Files.write(file.toPath(), "cat ant fox cat\nemu bee cat owl hen cat".getBytes("UTF-8"));
        c = new Concordance();
        c.createWordIndex(file);
        // With two words per side, the hits at positions 0 and 9 lack a neighbour on one side and
        // show [START] or [END] there instead.
        c.setWindowSize(2);
    }

    /**
     * Wraps each left context in angle brackets so trailing spaces stay visible in the assertions,
     * e.g. "<[START] >".
     */
    private String lefts(List items) {
        String out = "";
        for (int i = 0; i < items.size(); i++) {
            out += "<" + ((ConcordanceItem) items.get(i)).getLeftContext() + ">";
        }
        return out;
    }

    @Test
    public void leftToRightShowsWindowAndMarkers() {
        assertEquals("[START]  *cat*  ant fox " + NL
                + "ant fox  *cat*  emu bee " + NL
                + "emu bee  *cat*  owl hen " + NL
                + "owl hen  *cat*   [END]" + NL, c.concordance("cat"));
        try {
            c.concordance("dog");
            fail("a word not in the text must throw");
        } catch (IllegalArgumentException e) {
            assertEquals("The word \"dog\" does not appear in this text.", e.getMessage());
        }
        try {
            c.setWindowSize(0);
            fail("a window below 1 must throw");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void rightToLeftMirrorsTheContexts() {
        c.setOrientation(Concordance.RIGHT_TO_LEFT);
        // Right to left reverses the word order of each context and swaps the sides: "ant fox"
        // after the first cat becomes "fox ant" before it, and [START] moves to the right.
        assertEquals("fox ant *cat*   [START]" + NL
                + "bee emu *cat*  fox ant" + NL
                + "hen owl *cat*  bee emu" + NL
                + "[END]  *cat*  hen owl" + NL, c.concordance("cat"));

        List items = c.concordanceToList("cat");
        assertEquals("<fox ant><bee emu><hen owl><[END] >", lefts(items));
        assertEquals(" [START]", ((ConcordanceItem) items.get(0)).getRightContext());
        try {
            c.setOrientation(3);
            fail("an orientation other than 1 or 2 must throw");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void itemsCarryTheContextsAndSortByEachComparator() {
        List items = c.concordanceToList("cat");
        assertEquals("<[START] ><ant fox ><emu bee ><owl hen >", lefts(items));
        ConcordanceItem last = (ConcordanceItem) items.get(3);
        assertEquals("cat", last.getWord());
        assertEquals(" [END]", last.getRightContext());

        // The expected left order is [START], emu bee, ant fox, owl hen, which matches comparing
        // the word nearest the hit first (bee < fox < hen).
        assertEquals("<[START] ><emu bee ><ant fox ><owl hen >", lefts(sorted(items, new LeftContextComparator())));
        // Right contexts sort " [END]", "ant fox ", "emu bee ", "owl hen ", so the leading space
        // puts the last hit first.
        assertEquals("<owl hen ><[START] ><ant fox ><emu bee >", lefts(sorted(items, new RightContextComparator())));
        // The reverse comparator gives the right-context order backwards.
        assertEquals("<emu bee ><ant fox ><[START] ><owl hen >", lefts(sorted(items, new RightContextRevComparator())));
    }

    /**
     * Sorts in place and returns the same list, so each assertion reorders the list left by the
     * one before.
     */
    private List sorted(List items, Comparator comparator) {
        Collections.sort(items, comparator);
        return items;
    }
}
