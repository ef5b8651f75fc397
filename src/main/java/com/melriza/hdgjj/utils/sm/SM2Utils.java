package com.melriza.hdgjj.utils.sm;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * SM2 (curve sm2p256v1, cipher text C1C3C2 as hex) between the app and the gateway: requests are
 * encrypted with the public key, replies decrypted with the private key. The same pair is handed
 * to the H5 pages (pullsecretkey).
 */
public class SM2Utils {
    public static final String PUBLIC_KEY = "04bbcada6b4bb75298e5add062193654ff8c5b893ec7bc8709181f851e69255bcfd668519b7e09a9296580d320d18c1ae27097bc7face01918141904c44104b4ae";
    public static final String PRIVATE_KEY = "f331c99c1725fd8f16853525fa1821010e787355747def2c18a5904bcf7e7cd9";
    public static String H5PUBKEY = PUBLIC_KEY;
    public static String H5SECRETKEY = PRIVATE_KEY;

    private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(CURVE.getCurve(), CURVE.getG(), CURVE.getN());

    /** The UTF-8 bytes of text, encrypted with PUBLIC_KEY, as hex. */
    public static String encryptString(String text) {
        try {
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            ECPublicKeyParameters key = new ECPublicKeyParameters(CURVE.getCurve().decodePoint(Hex.decode(PUBLIC_KEY)), DOMAIN);
            engine.init(true, new ParametersWithRandom(key, new SecureRandom()));
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            return Hex.toHexString(engine.processBlock(data, 0, data.length));
        } catch (Exception e) {
            throw new IllegalStateException("SM2 encryption failed", e);
        }
    }

    /** The text that encryptString gave as hex; an empty or null cipher text gives "". */
    public static String decryptStr(String cipherHex) {
        if (cipherHex == null || cipherHex.isEmpty()) {
            return "";
        }
        try {
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(false, new ECPrivateKeyParameters(new BigInteger(PRIVATE_KEY, 16), DOMAIN));
            byte[] data = Hex.decode(cipherHex);
            return new String(engine.processBlock(data, 0, data.length), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("SM2 decryption failed", e);
        }
    }
}
