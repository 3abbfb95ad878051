package iaik.xml.crypto.pki;

/**
 * Thrown when a certificate path could not be validated at all.
 */
public class CertificatePathValidationException extends Exception {

    public CertificatePathValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}
