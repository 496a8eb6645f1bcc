/*
 * Checks MergedDocument: patches applied with a running offset, identical changes or insertions
 * from both sides merged without conflict, and overlapping ranges collapsed into one conflict
 * block with filename and revision markers. Each returned offset shifts the next edit's original
 * indexes.
 */
package jp.quadevex.foolishmerge.diff;

import static org.junit.Assert.*;

import org.junit.Test;

public class MergedDocumentTest {
    private static String[] lines(String text) {
        return text.split(" ");
    }
    
    @Test
    public void patchesDeltasWithRunningOffset() {
        MergedDocument doc = new MergedDocument(lines("a b c d"));
        int offset = doc.patch(new Delta(0, 1, lines("x y")), 0);
        // The first patch grew the document by 1, so the range 2-4 lands on c and d.
        offset += doc.patch(new Delta(2, 4, lines("z")), offset);
        assertEquals("x\ny\nb\nz\n", doc.toString());
    }
    
    @Test
    public void mergesIdenticalChangesOnce() {
        MergedDocument doc = new MergedDocument(lines("a b"));
        assertEquals(0, doc.merge(new Delta(1, 2, lines("x")), new Delta(1, 2, lines("x")), 0));
        assertEquals("a\nx\n", doc.toString());
        assertFalse(doc.isConflict());
    }
    
    @Test
    public void keepsBothAdditionsFirstDeltaFirst() {
        MergedDocument doc = new MergedDocument(lines("a b"));
        // Two insertions at the same point both survive, growing the document by 2.
        assertEquals(2, doc.merge(new Delta(1, 1, lines("x")), new Delta(1, 1, lines("y")), 0));
        assertEquals("a\nx\ny\nb\n", doc.toString());
        assertFalse(doc.isConflict());
    }
    
    @Test
    public void marksOverlappingChangesAsConflict() {
        MergedDocument doc = new MergedDocument(lines("a b c d e f"));
        // The union 1-4 collapses to one block, giving 1 - 3 = -2.
        int offset = doc.merge(new Delta(1, 3, lines("P")), new Delta(2, 4, lines("Q")), 0);
        assertEquals(-2, offset);
        doc.patch(new Delta(5, 6, lines("F")), offset);
        doc.setFilename("notes.txt");
        doc.setRevision("1.4");
        assertEquals("a\n<<<<<<< notes.txt\nP\nd\n=======\nb\nQ\n>>>>>>> 1.4\ne\nF\n", doc.toString());
        assertTrue(doc.isConflict());
    }
}
