/*
 * Validates X.509 certificate paths for XML signatures by passing them to an IAIK PKI module
 * selected by a PKI profile. The constructor configures the process-wide PKIFactory once, and
 * every validation call then asks that factory for a module matching the stored profile. The
 * XMLSignature overload extracts the key selector result and delegates to the KeySelectorResult
 * overload. That overload gathers the signing certificate, an ordered chain and CRLs before
 * calling the module. When no usable key or certificate is found, a result built without a
 * PKIResult is returned instead of an exception, while PKI failures are wrapped in
 * CertificatePathValidationException.
 */
package iaik.xml.crypto.pki.impl;

import iaik.logging.Log;
import iaik.logging.LogFactory;
import iaik.logging.TransactionId;
import iaik.pki.PKIConfiguration;
import iaik.pki.PKIException;
import iaik.pki.PKIFactory;
import iaik.pki.PKIModule;
import iaik.pki.PKIProfile;
import iaik.pki.PKIResult;
import iaik.utils.Util;
import iaik.x509.X509CRL;
import iaik.x509.X509Certificate;
import iaik.xml.crypto.pki.CertificatePathValidationException;
import iaik.xml.crypto.pki.CertificatePathValidationResult;
import iaik.xml.crypto.pki.CertificatePathValidator;
import iaik.xml.crypto.utils.X509KeySelectorResult;

import java.security.Key;
import java.security.PublicKey;
import java.util.Date;
import java.util.List;

import javax.crypto.SecretKey;
import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.dsig.XMLSignature;

/**
 * Certificate path validator based on the IAIK PKI module.
 */
public class CertificatePathValidatorImpl implements CertificatePathValidator {

    /** Logging facility. */
    protected static Log log_ = LogFactory.getLog("pki");

    /**
     * Configuration handed to PKIFactory.configure in the constructor and kept afterwards.
     */
    protected PKIConfiguration pkiConfiguration_;

    /**
     * Profile used to pick the PKI module on every validation call; never null after construction.
     */
    protected PKIProfile pkiProfile_;

    /**
     * Transaction id forwarded to the factory, the module and every log call; it may be null
     * because the constructor does not check it.
     */
    protected TransactionId tid_;

    public CertificatePathValidatorImpl(PKIConfiguration pkiConfiguration, PKIProfile pkiProfile, TransactionId tid) throws CertificatePathValidationException {
        super();

        if (pkiConfiguration == null) {
            throw new NullPointerException("Argument \"pkiConfiguration\" must not be null.");
        }

        if (pkiProfile == null) {
            throw new NullPointerException("Argument \"pkiProfile\" must not be null.");
        }

        pkiConfiguration_ = pkiConfiguration;
        pkiProfile_ = pkiProfile;
        tid_ = tid;

        // Every later getPKIModule call relies on this factory configuration. A PKIException
        // aborts construction, so no validator is returned for a factory that could not be
        // configured.
        try {
            PKIFactory pf = PKIFactory.getInstance();
            pf.configure(pkiConfiguration_, tid);
        } catch (PKIException e) {
            throw new CertificatePathValidationException("Could not configure IAIK PKI module.", e);
        }
    }

    /**
     * Fetches a module from the factory on each call instead of caching it, converting a
     * PKIException into CertificatePathValidationException.
     */
    protected PKIModule getPKIModule(PKIProfile pkiProfile) throws CertificatePathValidationException {
        try {
            PKIFactory pf = PKIFactory.getInstance();
            return pf.getPKIModule(pkiProfile);
        } catch (PKIException e) {
            throw new CertificatePathValidationException("Could not create an IAIK PKI module for the given profile.", e);
        }
    }

    public synchronized CertificatePathValidationResult validateCertificate(X509Certificate certificate, Date validationDate) throws CertificatePathValidationException {
        if (certificate == null) {
            throw new NullPointerException("Argument \"certificate\" must not be null.");
        }

        if (validationDate == null) {
            throw new NullPointerException("Argument \"validationDate\" must not be null.");
        }

        try {
            // Only the certificate and date come from the caller; unlike the key selector
            // overload, no chain or CRLs are passed.
            PKIResult pkiResult = getPKIModule(pkiProfile_).validateCertificate(validationDate, certificate, null, null, tid_);
            return new CertificatePathValidationResultImpl(pkiResult);
        } catch (PKIException e) {
            throw new CertificatePathValidationException("Could not validate certificate: " + e.getMessage(), e);
        }
    }

    public synchronized CertificatePathValidationResult validateCertificate(KeySelectorResult keySelectorResult, Date validationDate) throws CertificatePathValidationException {
        if (keySelectorResult == null) {
            throw new NullPointerException("Argument \"keySelectorResult\" must not be null.");
        }

        if (validationDate == null) {
            throw new NullPointerException("Argument \"validationDate\" must not be null.");
        }

        // A missing key, or one that is neither public nor secret, ends validation early with a
        // result carrying no PKIResult, and the reason is only logged.
        Key key = keySelectorResult.getKey();
        if (key == null) {
            log_.info(tid_, "KeySelctorResult does not provide a public key.", null);
            return new CertificatePathValidationResultImpl();
        } else if (!(key instanceof PublicKey) && !(key instanceof SecretKey)) {
            log_.info(tid_, "Key provided by KeySelctorResult is neither a public nor a secret key.", null);
            return new CertificatePathValidationResultImpl();
        }

        CertificatePathValidationResult result = null;

        // Only an X509KeySelectorResult supplies certificates and CRLs; any other
        // KeySelectorResult falls through to a result without a PKIResult.
        if (keySelectorResult instanceof X509KeySelectorResult) {
            X509KeySelectorResult x509KeySelectorResult = (X509KeySelectorResult) keySelectorResult;

            X509Certificate signingCertificate = null;
            X509Certificate[] certificateChain = null;
            X509CRL[] crls = null;

            List certificates = x509KeySelectorResult.getCertificates();
            List crlList = x509KeySelectorResult.getCRLs();

            // crls stays null rather than becoming an empty array when the list is null or empty.
            if (crlList != null && !crlList.isEmpty()) {
                crls = (X509CRL[]) crlList.toArray(new X509CRL[crlList.size()]);
            }

            if (certificates == null || certificates.size() <= 0) {
                return new CertificatePathValidationResultImpl();
            }

            // With one certificate the chain stays null and that certificate is validated alone.
            // With, say, three certificates in any order, the array returned by
            // Util.arrangeCertificateChain is used as the chain and its first element as the
            // signing certificate.
            if (certificates.size() == 1) {
                signingCertificate = (X509Certificate) certificates.get(0);
            } else {
                X509Certificate[] certs = (X509Certificate[]) certificates.toArray(new X509Certificate[certificates.size()]);
                certificateChain = Util.arrangeCertificateChain(certs, false);
                signingCertificate = certificateChain[0];
            }

            try {
                PKIResult pkiResult = getPKIModule(pkiProfile_).validateCertificate(validationDate, signingCertificate, certificateChain, crls, null, false, null, tid_);
                result = new CertificatePathValidationResultImpl(pkiResult);
            } catch (PKIException e) {
                throw new CertificatePathValidationException("Could not validate certificate: " + e.getMessage(), e);
            }
        } else {
            result = new CertificatePathValidationResultImpl();
        }

        return result;
    }

    public synchronized CertificatePathValidationResult validateCertificate(XMLSignature xmlSignature, Date validationDate) throws CertificatePathValidationException {
        if (xmlSignature == null) {
            throw new NullPointerException("Argument \"xmlSignature\" must not be null.");
        }

        if (validationDate == null) {
            throw new NullPointerException("Argument \"validationDate\" must not be null.");
        }

        KeySelectorResult keySelectorResult = xmlSignature.getKeySelectorResult();
        // A signature without a key selector result is only logged and gets a result without a
        // PKIResult rather than an exception.
        if (keySelectorResult == null) {
            log_.info(tid_, "XMLSignature does not provide a key slector result.", null);
            return new CertificatePathValidationResultImpl();
        }

        return validateCertificate(keySelectorResult, validationDate);
    }
}
