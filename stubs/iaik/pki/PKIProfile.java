// Stand-in: the trusted certificates.
package iaik.pki;

import java.security.cert.*;
import java.util.*;

public class PKIProfile extends HashSet {

    public PKIProfile(Collection trustedCertificates) {
        for (Iterator iterator = trustedCertificates.iterator(); iterator.hasNext();) {
            add(new TrustAnchor((X509Certificate) iterator.next(), null));
        }
    }
}
