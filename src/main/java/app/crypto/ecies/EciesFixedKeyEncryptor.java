/*
 * Encrypts bytes with EciesCipher under the EC public key embedded below as Base64.
 */
package app.crypto.ecies;

public class EciesFixedKeyEncryptor {
    private static String publicKeyBase64 = "MDYwEAYHKoZIzj0CAQYFK4EEABwDIgAE1es5VyVmA7j9s6jUvdTK1DVy7IZ3ESVZM//u8QNs05U=";

    public static byte[] encrypt(byte[] sourceBytes) throws Throwable {
        return EciesCipher.encrypt(sourceBytes, publicKeyBase64);
    }
}
