/*
 * Encrypts text as UTF-8 bytes with SM4 under a fixed key and returns the cipher bytes as
 * upper-case hex; decrypt turns hex back into bytes and then into text. Each call builds a fresh
 * Bouncy Castle cipher, so instances share only the constant key.
 */
package com.melriza.hdgjj.common.Util.Gm;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.StandardCharsets;

/**
 * SM4 (ECB, PKCS7 padding) over the key this app shares with its gateway. Cipher text travels as
 * upper-case hex, the form the gateway puts in "decryptResult"/"compResult".
 */
public class YBMAPSM4 {

    /**
     * SM4 needs a 16-byte key, and this ASCII string is 16 characters long.
     */
    private static final byte[] KEY = "HDGJJ-YBMAP-SM4K".getBytes(StandardCharsets.US_ASCII);

    public String encrypt(String plain) {
        // Output is padded to whole 16-byte blocks: 5 bytes of plain text become 16 bytes (32 hex
        // characters), and exactly 16 bytes become 32, because a full padding block is added.
        byte[] out = run(true, plain.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(out.length * 2);
        for (byte b : out) {
            // Character.forDigit gives lower-case a–f, so each nibble is upper-cased; the high
            // nibble comes first.
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
                    .append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
        }
        return sb.toString();
    }

    public String decrypt(String hex) {
        // Two hex characters make one byte; an odd final character is dropped, and a non-hex pair
        // throws NumberFormatException.
        byte[] in = new byte[hex.length() / 2];
        for (int i = 0; i < in.length; i++) {
            // "FF" parses to 255, which the cast stores as the byte -1.
            in[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(run(false, in), StandardCharsets.UTF_8);
    }

    private static byte[] run(boolean encrypt, byte[] in) {
        BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine());
        cipher.init(encrypt, new KeyParameter(KEY));
        // getOutputSize is an upper bound; when decrypting, the real length is smaller once the
        // padding is removed.
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        int n = cipher.processBytes(in, 0, in.length, out, 0);
        try {
            // doFinal throws on input that is not a whole number of blocks or has bad padding, for
            // example a wrong key or damaged hex.
            n += cipher.doFinal(out, n);
        } catch (Exception e) {
            throw new IllegalArgumentException("SM4 " + (encrypt ? "encrypt" : "decrypt") + " failed", e);
        }
        // Only the n bytes actually produced are copied, which drops the unused tail of the
        // buffer.
        byte[] result = new byte[n];
        System.arraycopy(out, 0, result, 0, n);
        return result;
    }
}
