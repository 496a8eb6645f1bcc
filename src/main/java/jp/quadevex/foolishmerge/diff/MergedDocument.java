/*
 * Holds a document's lines in a linked list and applies deltas to it, either one at a time or as
 * pairs from two sides being merged. Each patch returns a count that is used as an offset for
 * later start positions. When a pair conflicts, a MergedDelta does the patching and the conflict
 * flag is set. MergedDelta entries in the list are expanded by getLines and updated by setFilename
 * and setRevision.
 */
package jp.quadevex.foolishmerge.diff;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import jp.quadevex.foolishmerge.FoolishMergeUtils;

public class MergedDocument {
    private List doc = null;
    private boolean conflict = false;
    
    public MergedDocument(String[] lines) {
        // A fixed-size Arrays.asList view is wrapped in a LinkedList so that entries can be added
        // or removed.
        doc = new LinkedList(Arrays.asList(lines));
    }
    
    public int patch(Delta delta, int start) {
        return delta.patch(doc, start);
    }
    
    public int merge(Delta delta, Delta otherDelta, int start) {
        // Both sides made the same change, so it is applied once and not duplicated.
        if (Arrays.equals(delta.getModLines(), otherDelta.getModLines())) {
            return  delta.patch(doc, start);
        }
        else if (delta.getState() == 1 && otherDelta.getState() == 1) {
            int offset = 0;
            offset += delta.patch(doc, start + offset);
            // The second delta starts after the first's offset; if the first returns 2, it patches
            // at start + 2.
            offset += otherDelta.patch(doc, start + offset);
            return offset;
        }
        else {
            // The flag is never reset, so one conflict marks the whole document.
            conflict = true;
            return new MergedDelta(delta, otherDelta).patch(doc, start);
        }
    }
    
    public String[] getLines() {
        List list = new ArrayList();
        for (int i = 0; i < doc.size(); i++) {
            Object obj = doc.get(i);
            // Conflict entries stand for several lines and are flattened in place.
            if (obj instanceof MergedDelta) {
                String[] lines = ((MergedDelta)obj).getMergedLines();
                for (int j = 0; j < lines.length; j++) {
                    list.add(lines[j]);
                }
            }
            else {
                list.add(obj);
            }
        }
        return (String[])list.toArray(new String[list.size()]);
    }
    
    public String toString() {
        return FoolishMergeUtils.arrayToString(getLines());
    }
    
    public boolean isConflict() {
        return conflict;
    }
    
    public void setFilename(String filename) {
        for (int i = 0; i < doc.size(); i++) {
            Object obj = doc.get(i);
            if (obj instanceof MergedDelta) {
                ((MergedDelta)obj).setFilename(filename);
            }
        }
    }

    public void setRevision(String revision) {
        for (int i = 0; i < doc.size(); i++) {
            Object obj = doc.get(i);
            if (obj instanceof MergedDelta) {
                ((MergedDelta)obj).setRevision(revision);
            }
        }
    }
}
