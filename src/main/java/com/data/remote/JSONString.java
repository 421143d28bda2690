/*
 * Turns a raw web service reply into the text inside it. getString strips the XML wrapper and
 * unescapes the entities, and getHtmlString wraps notice HTML into a full page.
 */
package com.data.remote;

/**
 * The web service is an .asmx service: each reply is one string wrapped in XML,
 * {@code <string xmlns="...">...</string>}, with &amp;, &lt; and &gt; escaped. These helpers
 * take that wrapper off so the JSON inside can be parsed.
 */
public class JSONString {

    public static String getString(String body) {
        if (body == null) {
            return "";
        }
        String str = body.trim();
        int start = str.indexOf("<string");
        if (start >= 0) {
            int open = str.indexOf('>', start);
            int close = str.lastIndexOf("</string>");
            // A self-closing wrapper such as <string xmlns="x" /> has no body, so an empty string
            // comes back.
            if (open >= 0 && str.charAt(open - 1) == '/') {
                return "";
            }
            // Only the span between the first '>' after <string and the last </string> is kept;
            // e.g. <string xmlns="x">[{"a":1}]</string> gives [{"a":1}]. Without a wrapper, the
            // whole trimmed body is unescaped as it is.
            if (open >= 0 && close > open) {
                str = str.substring(open + 1, close);
            }
        }
        return unescape(str);
    }

    /** Makes a notice's HTML text (already unescaped by getString) a whole page for WebView.loadData. */
    public static String getHtmlString(String html) {
        return "<html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>";
    }

    private static String unescape(String str) {
        // &amp; is replaced last, so a doubly escaped &amp;lt; becomes &lt; and not <.
        return str.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }
}
