/*
 * Declares three ways to validate a signer certificate's path at a given date: from the
 * certificate itself, from a key selector's result, or from an XML signature. Each returns a
 * CertificatePathValidationResult and may throw CertificatePathValidationException.
 */
package iaik.xml.crypto.pki;

import iaik.x509.X509Certificate;

import java.util.Date;

import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.dsig.XMLSignature;

/**
 * Validates the certificate path of a signer's certificate at a given date.
 */
public interface CertificatePathValidator {

    CertificatePathValidationResult validateCertificate(X509Certificate certificate, Date validationDate) throws CertificatePathValidationException;

    CertificatePathValidationResult validateCertificate(KeySelectorResult keySelectorResult, Date validationDate) throws CertificatePathValidationException;

    CertificatePathValidationResult validateCertificate(XMLSignature xmlSignature, Date validationDate) throws CertificatePathValidationException;
}
