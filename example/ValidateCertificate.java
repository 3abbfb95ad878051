/*
 * Reads each argument file as an X.509 certificate, or as a CRL when that parse fails, then
 * validates the certificate from args[1] at the current time, trusting only args[0] and offering
 * every file for lookup. It prints the result's validity, each subject in the path and, for each
 * certificate with revocation data, the count of CRLs or OCSP responses.
 */
import iaik.pki.*;
import iaik.x509.X509Certificate;
import iaik.xml.crypto.pki.*;
import iaik.xml.crypto.pki.impl.CertificatePathValidatorImpl;

import java.io.FileInputStream;
import java.security.cert.*;
import java.util.*;

/**
 * Example: validates args[1] up to the trusted args[0] now, with further certificates and CRLs.
 */
public class ValidateCertificate {

    public static void main(String[] args) throws Exception {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        List files = new ArrayList();
        for (int i = 0; i < args.length; i++) {
            try {
                files.add(factory.generateCertificate(new FileInputStream(args[i])));
            } catch (CertificateException e) {
                // A fresh stream is opened because the failed parse may already have read part of
                // the first one; a file that is neither kind makes this call throw, which ends
                // main.
                files.add(factory.generateCRL(new FileInputStream(args[i])));
            }
        }
        CertificatePathValidationResult result = new CertificatePathValidatorImpl(new PKIConfiguration(files), new PKIProfile(files.subList(0, 1)), null)
            .validateCertificate(new X509Certificate(((Certificate) files.get(1)).getEncoded()), new Date());

        System.out.println("valid: " + result.isValid());
        for (Iterator iterator = result.getCertificatePath().iterator(); iterator.hasNext();) {
            System.out.println("path: " + ((X509Certificate) iterator.next()).getSubjectX500Principal());
        }
        for (Iterator iterator = result.getRevocationData().iterator(); iterator.hasNext();) {
            RevocationData data = (RevocationData) iterator.next();
            System.out.println("CRLs or OCSP responses of " + data.getCertificate().getSubjectX500Principal() + ": " + data.getRevocationData().size());
        }
    }
}
