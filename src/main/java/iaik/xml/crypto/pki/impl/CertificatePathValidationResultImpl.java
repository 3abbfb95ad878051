/*
 * Keeps a validity flag, a certificate path and a list of revocation data, filled from a PKIResult
 * or left at the defaults, which make an invalid result with an empty path and no revocation data.
 */
package iaik.xml.crypto.pki.impl;

import iaik.pki.PKIResult;
import iaik.pki.store.revocation.RevocationInfo;
import iaik.xml.crypto.pki.CertificatePathValidationResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A {@link CertificatePathValidationResult} taken from the PKI module's answer, or the empty one.
 */
public class CertificatePathValidationResultImpl implements CertificatePathValidationResult {

    protected boolean valid_;

    protected List certificatePath_ = Collections.EMPTY_LIST;

    protected List revocationData_ = new ArrayList();

    public CertificatePathValidationResultImpl() {
    }

    public CertificatePathValidationResultImpl(PKIResult pkiResult) {
        valid_ = pkiResult.isValid();
        // The PKIResult's own list is kept rather than copied, so later changes to that list show
        // here too.
        certificatePath_ = pkiResult.getCertificatePath();
        // Each RevocationInfo becomes one RevocationDataImpl, in the PKI result's order.
        for (Iterator iterator = pkiResult.getRevocationInfos().iterator(); iterator.hasNext();) {
            revocationData_.add(new RevocationDataImpl((RevocationInfo) iterator.next()));
        }
    }

    public boolean isValid() {
        return valid_;
    }

    public List getCertificatePath() {
        return certificatePath_;
    }

    public List getRevocationData() {
        return revocationData_;
    }
}
