/*
 * Records one edit as a half-open range of original lines plus its replacement lines, and applies
 * it to a list at a shifted position.
 */
package jp.quadevex.foolishmerge.diff;

import java.util.Arrays;
import java.util.List;

public class Delta {
    private int orgStart = 0;
    private int orgEnd = 0;
    private String[] modLines = null;
    
    public Delta(int orgStart, int orgEnd, String[] modLines) {
        this.orgStart = orgStart;
        this.orgEnd = orgEnd;
        this.modLines = modLines;
    }
    
    public int getOrgStart() {
        return orgStart;
    }
    
    public int getOrgEnd() {
        return orgEnd;
    }
    
    public String[] getModLines() {
        return modLines;
    }
    
    /**
     * Returns 1 when the range is empty (an insertion) and 2 otherwise.
     */
    public int getState() {
        return orgStart == orgEnd ? 1 : 2;
    }
    
    /**
     * Replaces the shifted range through a subList view and returns the size change; Delta(0, 1,
     * [x, y]) gives 2 - 1 = 1.
     */
    public int patch(List doc, int start) {
        List range = doc.subList(orgStart + start, orgEnd + start);
        range.clear();
        range.addAll(Arrays.asList(modLines));
        return modLines.length - (orgEnd - orgStart);
    }
}
