// Stand-in for the OMID SDK's internal HTML script injector (not served anywhere): finds a tag
// outside the HTML comments and writes the html with the script placed after or before that tag.
package scriptinject;

public final class ScriptInjector {
    public static final String HEAD_START_TAG = "<head";
    public static final String HEAD_END_TAG = "</head";
    public static final String BODY_START_TAG = "<body";
    public static final String BODY_END_TAG = "</body";
    public static final String HTML_START_TAG = "<html";
    public static final String HTML_END_TAG = "</html";
    public static final String DOCTYPE_TAG = "<!doctype";

    private ScriptInjector() {
    }

    /** Writes html to builder with script right after the whole tag; false, writing nothing, when the tag is absent. */
    public static boolean injectAfter(String html, StringBuilder builder, String tag, String script, int[][] commentRanges) {
        int start = find(html, tag, commentRanges);
        int end = start < 0 ? -1 : html.indexOf('>', start);
        if (end < 0) {
            return false;
        }
        builder.append(html, 0, end + 1).append(script).append(html, end + 1, html.length());
        return true;
    }

    /** Writes html to builder with script right before the tag; false, writing nothing, when the tag is absent. */
    public static boolean injectBefore(String html, StringBuilder builder, String tag, String script, int[][] commentRanges) {
        int start = find(html, tag, commentRanges);
        if (start < 0) {
            return false;
        }
        builder.append(html, 0, start).append(script).append(html, start, html.length());
        return true;
    }

    /** The first place of the tag (any letter case, a whole tag name) that no comment range covers, or -1. */
    private static int find(String html, String tag, int[][] commentRanges) {
        for (int i = html.indexOf('<'); i >= 0; i = html.indexOf('<', i + 1)) {
            int after = i + tag.length();
            if (html.regionMatches(true, i, tag, 0, tag.length())
                    && (after == html.length() || "> \t\r\n/".indexOf(html.charAt(after)) >= 0)
                    && !inComment(i, commentRanges)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean inComment(int index, int[][] commentRanges) {
        for (int[] range : commentRanges) {
            if (index >= range[0] && index <= range[1]) {
                return true;
            }
        }
        return false;
    }
}
