/*
 * Verifies purchase data against a signature, using the platform's RSA and Base64 APIs.
 * generatePublicKey turns the encoded key into a PublicKey, and verify checks each signed string
 * against it. verify never throws; it reports any failure as false.
 */
package security;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/** Checks a purchase's signature against the app's public key from the Play Console. */
public final class Security {
    private static final String TAG = "IABUtil/Security";

    private Security() {
    }

    /**
     * The RSA public key in the base64-encoded X.509 form the Play Console shows. A key that does
     * not decode throws IOException.
     */
    public static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide an RSA key factory, so this branch is not
            // expected to run. The exception is rethrown unchecked so that the method declares
            // only IOException.
            throw new RuntimeException(e);
        } catch (IllegalArgumentException | InvalidKeySpecException e) {
            throw new IOException("Invalid key specification: " + e, e);
        }
    }

    /** True only when signature is the base64 SHA1withRSA signature of signedData by publicKey. */
    public static boolean verify(PublicKey publicKey, String signedData, String signature) {
        try {
            byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            // getBytes uses the default charset, which is UTF-8 on Android, so these bytes must
            // match the bytes that were signed.
            verifier.update(signedData.getBytes());
            return verifier.verify(signatureBytes);
        } catch (Exception e) {
            Log.w(TAG, "Signature verification failed: " + e);
            return false;
        }
    }
}
