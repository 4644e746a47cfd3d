/*
 * Encrypts bytes with ECIES through the provider named BC, to an EC public key given as Base64
 * X.509 text. The first encrypt call creates the singleton, whose only job is to run
 * registerProvider once under the class lock. Each call then parses the key, builds fixed IES
 * parameters and encrypts.
 */
package app.crypto.ecies;

import java.security.KeyFactory;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.IESParameterSpec;

import app.crypto.util.Base64Codec;

public class EciesCipher {
    private static EciesCipher instance = null;

    /**
     * Needs a provider registered as BC; when none exists, Cipher.getInstance throws
     * NoSuchProviderException.
     */
    public static byte[] encrypt(byte[] sourceBytes, String publicKey) throws Throwable {
        if (instance == null) {
            getInstance();
        }

        PublicKey ePublicKey = parsePublicKey(publicKey);
        Cipher encryptCipher = Cipher.getInstance("ECIES", "BC");
        final IESParameterSpec param = createParams();
        encryptCipher.init(Cipher.ENCRYPT_MODE, ePublicKey, param);
        return encryptCipher.doFinal(sourceBytes);
    }

    private EciesCipher() throws Throwable {
        registerProvider();
    }

    static EciesCipher getInstance() throws Throwable {
        synchronized (EciesCipher.class) {
            if (instance == null) {
                instance = new EciesCipher();
            }
            return instance;
        }
    }

    /**
     * Supplies derivation, encoding and nonce bytes plus 128-bit MAC and cipher keys, without
     * point compression. A receiver must use the same values to decrypt.
     */
    private static IESParameterSpec createParams() {
        final byte[] d = "1234567890123456".getBytes();
        final byte[] e = "0123456123456789".getBytes();
        final byte[] p = "1234561234567890".getBytes();
        return new IESParameterSpec(d, e, 128, 128, p, false);
    }

    // Replaces a foreign "BC" provider with Bouncy Castle's own; does nothing when none is registered.
    private static void registerProvider() throws Throwable {
        final Provider p = Security.getProvider("BC");
        if (p == null) {
            return;
        }

        if (p.getClass().equals(BouncyCastleProvider.class)) {
            return;
        }

        Security.removeProvider("BC");
        BouncyCastleProvider bouncyCastleProvider = new BouncyCastleProvider();
        // Position 1 makes Bouncy Castle the most preferred provider.
        Security.insertProviderAt(bouncyCastleProvider, 1);
    }

    /**
     * Decodes the Base64 text into DER SubjectPublicKeyInfo bytes, which X509EncodedKeySpec wraps
     * for the EC KeyFactory.
     */
    public static PublicKey parsePublicKey(String publicKeyStr) throws Throwable {
        byte[] publicKeyData = Base64Codec.decode(publicKeyStr);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyData);
        KeyFactory keyFactory = KeyFactory.getInstance("EC", "BC");
        PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);

        return pubKey;
    }
}
