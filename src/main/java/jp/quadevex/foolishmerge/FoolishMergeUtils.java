/*
 * Joins lines into one string, ending each line, including the last, with a newline.
 */
package jp.quadevex.foolishmerge;

public class FoolishMergeUtils {
    public static String arrayToString(String[] lines) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            buf.append(lines[i]).append("\n");
        }
        return buf.toString();
    }
}
