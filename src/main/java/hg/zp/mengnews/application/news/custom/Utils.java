package hg.zp.mengnews.application.news.custom;

import java.security.MessageDigest;

public class Utils {

    /** The MD5 digest of the text as 32 lowercase hex digits (a request signature). */
    public static String md5Des(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
