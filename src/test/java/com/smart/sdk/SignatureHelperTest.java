/*
 * Checks the SDK's signing helpers: the two hex digest functions against fixed inputs, and that
 * signRequest's result equals an HMAC rebuilt from the time the helper recorded and the body's
 * SHA-256 hex, keyed by the secret.
 */
package com.smart.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The cloud phone SDK's request signature: HmacSHA256(secret, time + "#" + SHA-256 hex of the body), lower-case hex. */
public class SignatureHelperTest {

    @Test
    public void digestsAreLowerCaseHex() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", SignatureHelper.sha256Hex("abc"));
        // RFC 4231 test case 2
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                SignatureHelper.hmacSha256Hex("what do ya want for nothing?", "Jefe"));
    }

    @Test
    public void signsTheTimeAndTheBodyDigest() {
        SignatureHelper request = new SignatureHelper();
        String signature = request.signRequest("ak", "secret", "{\"instanceNo\":\"ZNY-0002\"}");

        // The timestamp is read back from the same helper after signing, so the expected value
        // uses exactly the time signRequest used; a fresh clock reading could differ.
        String expected = SignatureHelper.hmacSha256Hex(
                request.getTimestamp() + "#" + SignatureHelper.sha256Hex("{\"instanceNo\":\"ZNY-0002\"}"), "secret");
        assertEquals(expected, signature);
        assertEquals("ak", request.getAppId());
    }
}
