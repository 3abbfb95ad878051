// Stand-in.
package iaik.pki.store.revocation;

import iaik.x509.X509Certificate;

import java.util.Collection;

public class RevocationInfo {

    protected X509Certificate certificate_;

    protected Collection revocationSources_;

    public RevocationInfo(X509Certificate certificate, Collection revocationSources) {
        certificate_ = certificate;
        revocationSources_ = revocationSources;
    }

    public X509Certificate getCertificate() {
        return certificate_;
    }

    public Collection getRevocationSources() {
        return revocationSources_;
    }
}
