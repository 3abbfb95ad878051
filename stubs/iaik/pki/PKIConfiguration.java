// Stand-in: certificates and CRLs to look up.
package iaik.pki;

import java.security.cert.CollectionCertStoreParameters;
import java.util.Collection;

public class PKIConfiguration extends CollectionCertStoreParameters {

    public PKIConfiguration(Collection certificatesAndCRLs) {
        super(certificatesAndCRLs);
    }
}
