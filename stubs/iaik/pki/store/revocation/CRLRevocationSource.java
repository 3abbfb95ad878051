// Stand-in.
package iaik.pki.store.revocation;

import java.security.cert.X509CRL;

public class CRLRevocationSource implements RevocationSource {

    protected X509CRL crl_;

    public CRLRevocationSource(X509CRL crl) {
        crl_ = crl;
    }

    public X509CRL getCRL() {
        return crl_;
    }
}
