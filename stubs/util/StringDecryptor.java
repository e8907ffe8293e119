package util;

/**
 * Stand-in for the app's string decoder, whose hidden strings stay hidden: nothing is decoded.
 * decrypt(id) gives the system property "decrypt.<id>" when it is set, else the id as text. A run
 * sets the values it needs this way, such as the config server's base URL.
 */
public class StringDecryptor {
    public static String decrypt(long id) {
        return System.getProperty("decrypt." + id, String.valueOf(id));
    }
}
