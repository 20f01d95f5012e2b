/*
 * Tests PasswordCipher: encrypting the same password twice gives different text, yet each result
 * decrypts back to the password, the empty string included. null passes through both ways, and
 * text that is not Base64, or valid Base64 that is not a stored value, decrypts to null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PasswordCipherTest {

    @Test
    public void roundTripHidesThePasswordAndGivesItBack() {
        String stored = PasswordCipher.encrypt("pw1234!");
        assertNotEquals("pw1234!", stored);
        assertNotEquals(stored, PasswordCipher.encrypt("pw1234!"));
        assertEquals("pw1234!", PasswordCipher.decrypt(stored));
        assertEquals("", PasswordCipher.decrypt(PasswordCipher.encrypt("")));
    }

    @Test
    public void nullPassesThroughAndForeignTextDecryptsToNull() {
        assertNull(PasswordCipher.encrypt(null));
        assertNull(PasswordCipher.decrypt(null));
        assertNull(PasswordCipher.decrypt("not base64 %%"));
        assertNull(PasswordCipher.decrypt("c2hvcnQ="));
    }
}
