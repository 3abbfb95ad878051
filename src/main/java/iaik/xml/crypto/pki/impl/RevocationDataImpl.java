/*
 * Converts a PKI RevocationInfo into RevocationData by copying its certificate and collecting the
 * raw revocation objects behind its sources. The constructor does all the work, and the getters
 * return the stored fields.
 */
package iaik.xml.crypto.pki.impl;

import iaik.pki.store.revocation.CRLRevocationSource;
import iaik.pki.store.revocation.OCSPRevocationSource;
import iaik.pki.store.revocation.RevocationInfo;
import iaik.pki.store.revocation.RevocationSource;
import iaik.x509.X509Certificate;
import iaik.xml.crypto.pki.RevocationData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A simple implementation of {@link RevocationData}.
 */
public class RevocationDataImpl implements RevocationData {

    /** The certificate. */
    protected X509Certificate certificate_;

    /** The revocation data. */
    protected List revocationData_;

    /**
     * Constructor.
     *
     * @param revocationInfo
     *            The {@link RevocationInfo} object, to be converted to a {@link RevocationData} object.
     */
    public RevocationDataImpl(RevocationInfo revocationInfo) {

        // revocationInfo must not be null, since it is dereferenced here without a check.
        certificate_ = revocationInfo.getCertificate();

        Collection revocationSources = revocationInfo.getRevocationSources();

        // The capacity matches the source count, but the list may end up shorter because sources
        // that are neither CRL nor OCSP sources are skipped.
        revocationData_ = new ArrayList(revocationSources.size());

        for (Iterator iterator = revocationSources.iterator(); iterator.hasNext();) {

            RevocationSource revocationSource = (RevocationSource) iterator.next();
            // CRL sources contribute their CRL and OCSP sources their OCSP response, so the list
            // mixes both kinds in the collection's iteration order and callers must check each
            // element's type.
            if (revocationSource instanceof CRLRevocationSource) {
                CRLRevocationSource crlRevocationSource = (CRLRevocationSource) revocationSource;
                revocationData_.add(crlRevocationSource.getCRL());
            } else if (revocationSource instanceof OCSPRevocationSource) {
                OCSPRevocationSource ocspRevocationSource = (OCSPRevocationSource) revocationSource;
                revocationData_.add(ocspRevocationSource.getOCSPResponse());
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see iaik.xml.crypto.pki.RevocationData#getCertificate()
     */
    public X509Certificate getCertificate() {
        return certificate_;
    }

    /*
     * (non-Javadoc)
     * 
     * @see iaik.xml.crypto.pki.RevocationData#getRevocationData()
     */
    public List getRevocationData() {
        // Returns the internal list itself, so changes made through it are seen by this object.
        return revocationData_;
    }
}
