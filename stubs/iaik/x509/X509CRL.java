// Stand-in.
package iaik.x509;

import java.security.cert.CRLException;

import org.bouncycastle.asn1.x509.CertificateList;
import org.bouncycastle.jce.provider.X509CRLObject;

public class X509CRL extends X509CRLObject {

    public X509CRL(byte[] encoded) throws CRLException {
        super(CertificateList.getInstance(encoded));
    }
}
