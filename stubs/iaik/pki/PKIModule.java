// Stand-in: validates a path with the JDK's PKIX.
package iaik.pki;

import iaik.logging.TransactionId;
import iaik.pki.store.revocation.*;
import iaik.x509.X509CRL;
import iaik.x509.X509Certificate;

import java.security.GeneralSecurityException;
import java.security.cert.*;
import java.util.*;

public class PKIModule {

    protected PKIConfiguration configuration_;

    protected PKIProfile profile_;

    public PKIModule(PKIConfiguration configuration, PKIProfile profile) {
        configuration_ = configuration;
        profile_ = profile;
    }

    public PKIResult validateCertificate(Date date, X509Certificate certificate, X509Certificate[] chain, X509CRL[] crls, TransactionId tid) throws PKIException {
        return validateCertificate(date, certificate, chain, crls, null, false, null, tid);
    }

    public PKIResult validateCertificate(Date date, X509Certificate certificate, X509Certificate[] chain, X509CRL[] crls, Object unused, boolean unusedFlag, Object unusedToo, TransactionId tid) throws PKIException {
        X509CertSelector target = new X509CertSelector();
        target.setCertificate(certificate);
        List given = new ArrayList(configuration_.getCollection());
        given.addAll(Arrays.asList(chain == null ? new X509Certificate[] { certificate } : chain));
        given.addAll(Arrays.asList(crls == null ? new X509CRL[0] : crls));
        List path = new ArrayList();
        List revocationInfos = new ArrayList();
        try {
            CertStore store = CertStore.getInstance("Collection", new CollectionCertStoreParameters(given));
            PKIXBuilderParameters parameters = new PKIXBuilderParameters(profile_, target);
            parameters.addCertStore(store);
            parameters.setDate(date);
            parameters.setRevocationEnabled(!store.getCRLs(null).isEmpty());
            Iterator iterator = CertPathBuilder.getInstance("PKIX").build(parameters).getCertPath().getCertificates().iterator();
            while (iterator.hasNext()) {
                X509Certificate cert = new X509Certificate(((Certificate) iterator.next()).getEncoded());
                path.add(cert);
                X509CRLSelector issuer = new X509CRLSelector();
                issuer.addIssuer(cert.getIssuerX500Principal());
                List sources = new ArrayList();
                for (Iterator crlIterator = store.getCRLs(issuer).iterator(); crlIterator.hasNext();) {
                    sources.add(new CRLRevocationSource((java.security.cert.X509CRL) crlIterator.next()));
                }
                if (!sources.isEmpty()) {
                    revocationInfos.add(new RevocationInfo(cert, sources));
                }
            }
            return new PKIResult(true, path, revocationInfos);
        } catch (CertPathBuilderException e) {
            return new PKIResult(false, path, revocationInfos);
        } catch (GeneralSecurityException e) {
            throw new PKIException("Could not validate the path.", e);
        }
    }
}
