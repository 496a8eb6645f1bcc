/*
 * Holds two overlapping edits as a conflict. patch copies the union of their ranges twice, applies
 * one edit to each copy, and collapses that range of the document into this single object.
 * getMergedLines then emits both copies between conflict markers labelled by the filename and
 * revision setters.
 */
package jp.quadevex.foolishmerge.diff;

import java.util.ArrayList;
import java.util.List;

public class MergedDelta {
    private Delta delta = null;
    private Delta otherDelta = null;
    private List lines = null;
    private List otherLines = null;
    private String filename = "";
    private String revision = "";
    
    public MergedDelta(Delta delta, Delta otherDelta) {
        this.delta = delta;
        this.otherDelta = otherDelta;
    }
    
    public int patch(List doc, int start) {
        int orgStart = Math.min(delta.getOrgStart(), otherDelta.getOrgStart());
        int orgEnd = Math.max(delta.getOrgEnd(), otherDelta.getOrgEnd());
        // Both copies must be taken before span is cleared, because clearing the view also removes
        // those lines from doc.
        List span = doc.subList(orgStart + start, orgEnd + start);
        lines = new ArrayList(span);
        // Shifting by -orgStart makes the delta's indexes relative to the copy; for ranges 1-3 and
        // 2-4, the copy [b, c, d] becomes [P, d] and [b, Q].
        delta.patch(lines, -orgStart);
        otherLines = new ArrayList(span);
        otherDelta.patch(otherLines, -orgStart);
        span.clear();
        span.add(this);
        // The span shrinks to one element, so a span of 3 gives -2.
        return 1 - (orgEnd - orgStart);
    }
    
    /**
     * lines and otherLines are set only by patch, so patch must run first.
     */
    public String[] getMergedLines() {
        List list = new ArrayList();
        list.add("<<<<<<< " + filename);
        list.addAll(lines);
        list.add("=======");
        list.addAll(otherLines);
        list.add(">>>>>>> " + revision);
        return (String[])list.toArray(new String[list.size()]);
    }
    
    public void setFilename(String filename) {
        this.filename = filename;
    }
    
    public void setRevision(String revision) {
        this.revision = revision;
    }
}
