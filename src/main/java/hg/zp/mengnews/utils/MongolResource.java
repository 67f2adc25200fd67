package hg.zp.mengnews.utils;

/**
 * Key labels and output of MongolQwertyKeyboard. Every 27-entry table follows the key order
 * Q W E R T Y U I O P / A S D F G H J K L Ng / Z X C V B N M (the Ng key's tag is ";").
 */
public class MongolResource {

    /** The Latin letter each key sends (its tag), looked up by getWordBy. */
    public static final String[] enwords_lower = {
            "q", "w", "e", "r", "t", "y", "u", "i", "o", "p",
            "a", "s", "d", "f", "g", "h", "j", "k", "l", ";",
            "z", "x", "c", "v", "b", "n", "m"};

    public static final String[] enwords = {
            "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P",
            "A", "S", "D", "F", "G", "H", "J", "K", "L", ":",
            "Z", "X", "C", "V", "B", "N", "M"};

    /** Mongolian letter of each key (c = ö, v = ü, ; = ng, q = ch, x = sh). */
    public static final String[] mongwords_lower = {
            "\u1834", "\u1838", "\u1821", "\u1837", "\u1832", "\u1836", "\u1824", "\u1822", "\u1823", "\u182b",
            "\u1820", "\u1830", "\u1833", "\u1839", "\u182d", "\u182c", "\u1835", "\u183a", "\u182f", "\u1829",
            "\u183d", "\u1831", "\u1825", "\u1826", "\u182a", "\u1828", "\u182e"};

    /** Under shift: the letters of loan words (ts, ē, h, kh, lh) where a key has one. */
    public static final String[] mongwords_A = {
            "\u183c", "\u1838", "\u1827", "\u1837", "\u1832", "\u1836", "\u1824", "\u1822", "\u1823", "\u182b",
            "\u1820", "\u1830", "\u1833", "\u1839", "\u182d", "\u183e", "\u1835", "\u183b", "\u1840", "\u1829",
            "\u183d", "\u1831", "\u1825", "\u1826", "\u182a", "\u1828", "\u182e"};

    public static final String[] en_123 = {
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0",
            "-", "/", ":", ";", "(", ")", "$", "&", "@", "\"",
            ".", ",", "?", "!", "'", "#", "%"};

    public static final String[] en_123_shift = {
            "[", "]", "{", "}", "#", "%", "^", "*", "+", "=",
            "_", "\\", "|", "~", "<", ">", "\u20ac", "\u00a3", "\u00a5", "\u2022",
            ".", ",", "?", "!", "'", "`", "\u00b0"};

    /** Digits and Mongolian punctuation (comma, full stop, colon, ellipsis, brackets). */
    public static final String[] mongol_123 = {
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0",
            "\u1802", "\u1803", "\u1804", "\u1801", "\u300a", "\u300b", "(", ")", "?", "!",
            "-", "\u1805", "\u1806", "\u1807", "\u1808", "\u1809", "\u180a"};

    /** Mongolian digits and the rest of the punctuation. */
    public static final String[] mongol_123_shift = {
            "\u1811", "\u1812", "\u1813", "\u1814", "\u1815", "\u1816", "\u1817", "\u1818", "\u1819", "\u1810",
            "\u1800", "\u2048", "\u2049", "\u300c", "\u300d", "\u3008", "\u3009", "\u00b7", ";", ":",
            "\"", "'", "+", "=", "*", "/", "%"};

    /** Labels of the control keys Q..U: the sequences onClick inserts for them. */
    public static final String[] control = {"FVS3 a", "FVS3 e", "FVS3 i", "MVS", "ZWNJ", "FVS3 o", "FVS1 u"};

    /** The first letter each of the 26 candidate indexes covers (slot 26 is "/" and ";"). */
    public static final String[] index_lower_filename = {
            "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
            "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
}
