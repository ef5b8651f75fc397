// Stand-in for mtopsdk StringUtils (not served by any registry): joins two key parts.
package mtopsdk.common.util;

public class StringUtils {
    public static String concatStr(String a, String b) {
        return a + "$" + b;
    }
}
