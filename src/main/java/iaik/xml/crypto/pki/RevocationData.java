package iaik.xml.crypto.pki;

import iaik.x509.X509Certificate;

import java.util.List;

/**
 * A certificate with the CRLs and encoded OCSP responses used for it, in their sources' order.
 */
public interface RevocationData {

    X509Certificate getCertificate();

    List getRevocationData();
}
