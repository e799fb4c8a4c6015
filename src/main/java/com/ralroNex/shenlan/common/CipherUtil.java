package com.ralroNex.shenlan.common;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Verifies that purchase data was signed by the store.
 */
public class CipherUtil {
    private static final String TAG = "CipherUtil";
    private static final String SIGN_ALGORITHMS = "SHA256withRSA";
    /**
     * The store's Base64 X.509 RSA public key of this app. It is the publisher's and is not part of
     * the project; while it is empty, every signature is refused.
     */
    private static final String PUBLIC_KEY = "";

    public static String getPublicKey() {
        return PUBLIC_KEY;
    }

    /**
     * True only when sign is a SHA256withRSA signature of content under the Base64 X.509 publicKey.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(sign) || TextUtils.isEmpty(publicKey)) {
            Log.e(TAG, "doCheck: data, signature or key is empty");
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "doCheck: " + e.getMessage());
            return false;
        }
    }
}
