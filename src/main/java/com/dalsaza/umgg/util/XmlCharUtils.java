/*
 * Checks and filters strings against the XML 1.0 character ranges, with the NUL character also
 * allowed. Both public methods test one char at a time through isValidXmlChar, and a null argument
 * throws NullPointerException.
 */
package com.dalsaza.umgg.util;

public class XmlCharUtils {

    /**
     * 检查字符串是否有有效的xml字符
     * 
     * @param str
     * @return
     */
    public static boolean hasValidXmlChar(String str) {

        // An empty string counts as valid. Otherwise one valid character is enough, so U+0001
        // followed by A returns true, and only a string made entirely of invalid characters
        // returns false.
        if (str.equals("")) {
            return true;//跳过
        }

        int length = str.length();

        for (int i = 0; i < length; i++) {
            if (isValidXmlChar(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * XML 1.0（另外也接受 #x0）
     * <p>
     * #x9 | #xA | #xD | [#x20-#xD7FF] | [#xE000-#xFFFD] | [#x10000-#x10FFFF]
     */
    private static boolean isValidXmlChar(char ch) {
        return ch == 0x0 || ch == 0x9 || ch == 0xA || ch == 0xD || (ch >= 0x20 && ch <= 0xD7FF)
                || (ch >= 0xE000 && ch <= 0xFFFD) || (ch >= 0x10000 && ch <= 0x10FFFF);
    }

    /**
     * 移除无效的xml字符
     * 
     * @param xmlString
     * @return 新的字符串
     */
    public static String removeInvalidXmlChars(String xmlString) {
        // If no character is valid, an empty string is returned.
        if (!xmlString.isEmpty()) {
            StringBuilder builder = null;
            int length = xmlString.length();
            for (int i = 0; i < length; i++) {
                char ch = xmlString.charAt(i);
                if (isValidXmlChar(ch)) {
                    // The builder is created on the first valid character, so it stays null when
                    // none is valid.
                    if (builder == null) {
                        builder = new StringBuilder(xmlString.length());
                    }
                    builder.append(ch);
                }
            }
            if (builder == null) {
                return "";
            }
            // If every character was kept, the lengths match and the original instance is
            // returned. Example: a, U+0001, b gives the new string ab.
            if (builder != null && builder.length() != length) {
                return builder.toString();
            }
        }
        return xmlString;
    }
}
