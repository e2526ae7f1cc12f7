package com.qy.encrypt;

import org.junit.Test;

import java.security.SecureRandom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The soybean cipher: any code table round-trips, the text is one URL-safe line, and a text that
 * is not a cipher text opens to null.
 */
public class UrlEncryptTest {

    private final UrlEncrypt cipher = new UrlEncrypt(new String(new RandomGetter().get64Bytes1()).toCharArray());

    private static char[] table() {
        return new CodeTableCreator().getTableByRandom(new SecureRandom(), 32);
    }

    @Test
    public void anyCodeTableRoundTrips() {
        String plain = "content_id=101&title=猫咪第一次见到黄瓜&token=";
        String first = cipher.encrypt(plain, table());
        String second = cipher.encrypt(plain, table());
        // Two random tables give different texts for the same plain text.
        assertNotEquals(first, second);
        assertTrue(first, first.matches("[A-Za-z0-9_-]+"));
        assertEquals(plain, cipher.decrypt(first));
        // Neither decrypt is given the table, so the text itself must carry what opening it needs.
        assertEquals(plain, ResponseEncrypt.decrypt(second));
        // The empty string round-trips to "" and not to null.
        assertEquals("", cipher.decrypt(cipher.encrypt("", table())));
        assertNull(ResponseEncrypt.decrypt("<html>502 Bad Gateway</html>"));
    }
}
