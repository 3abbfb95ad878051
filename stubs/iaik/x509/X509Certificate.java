// Stand-in: a certificate parsed from DER.
package iaik.x509;

import java.security.cert.CertificateParsingException;

import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.jce.provider.*;

public class X509Certificate extends X509CertificateObject {

    static {
        // Until then getPublicKey() answers null.
        new BouncyCastleProvider();
    }

    public X509Certificate(byte[] encoded) throws CertificateParsingException {
        super(Certificate.getInstance(encoded));
    }
}
