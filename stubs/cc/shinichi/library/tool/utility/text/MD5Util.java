// Stand-in for BigImageViewPager's MD5Util (cc.shinichi.library.tool.utility.text): MD5 of a string.
package cc.shinichi.library.tool.utility.text;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    /** The MD5 of the UTF-8 bytes, as 32 lower-case hex digits. */
    public static String md5Encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
