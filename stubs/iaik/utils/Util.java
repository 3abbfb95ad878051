// Stand-in: puts certificates in chain order.
package iaik.utils;

import iaik.x509.X509Certificate;

import java.util.*;

public class Util {

    /** The certificate that issued none of the others, then its issuers; rootFirst is ignored. */
    public static X509Certificate[] arrangeCertificateChain(X509Certificate[] certs, boolean rootFirst) {
        // Whatever rootFirst is, this stub returns the chain leaf to root; IAIK's own Util honours
        // rootFirst.
        X509Certificate current = null;
        for (int i = 0; i < certs.length; i++) {
            boolean issuer = false;
            for (int j = 0; j < certs.length; j++) {
                issuer |= i != j && certs[i].getSubjectX500Principal().equals(certs[j].getIssuerX500Principal());
            }
            current = issuer ? current : certs[i];
        }
        List chain = new ArrayList();
        while (current != null && !chain.contains(current)) {
            chain.add(current);
            X509Certificate next = null;
            for (int j = 0; j < certs.length; j++) {
                next = certs[j].getSubjectX500Principal().equals(current.getIssuerX500Principal()) ? certs[j] : next;
            }
            current = next;
        }
        return (X509Certificate[]) chain.toArray(new X509Certificate[chain.size()]);
    }
}
