/*
 * Builds one EC key pair, a self-issued CA certificate, a signer certificate issued by it and two
 * CRLs from that CA. It then checks validation of a plain certificate, of key selector results and
 * of a signed XML document, and how RevocationDataImpl turns revocation sources into a list.
 */
package iaik.xml.crypto.pki.impl;

import static org.junit.Assert.*;

import iaik.pki.*;
import iaik.pki.store.revocation.*;
import iaik.x509.*;
import iaik.xml.crypto.pki.*;
import iaik.xml.crypto.utils.*;

import java.math.BigInteger;
import java.security.*;
import java.util.*;

import javax.xml.crypto.*;
import javax.xml.crypto.dsig.*;
import javax.xml.crypto.dsig.dom.*;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.spec.*;
import javax.xml.parsers.DocumentBuilderFactory;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.*;
import org.bouncycastle.cert.jcajce.*;
import org.bouncycastle.operator.*;
import org.bouncycastle.operator.jcajce.*;
import org.junit.*;
import org.w3c.dom.Document;

/**
 * Tests of the validator over the stand-in PKI module, and of {@link RevocationDataImpl}.
 */
public class CertificatePathValidatorImplTest {

    /**
     * AFTER is NOW plus 86400000 ms, which is 24 hours. It bounds the validity of both
     * certificates and the next update of both CRLs.
     */
    static final Date NOW = new Date(), AFTER = new Date(NOW.getTime() + 86400000L);

    static final X500Name CA = new X500Name("CN=CA");

    static KeyPair keys;

    static X509Certificate ca, signer;

    static X509CRL crl, revokingCrl;

    @BeforeClass
    public static void setUp() throws Exception {
        // One key pair serves the CA and the signer.
        keys = KeyPairGenerator.getInstance("EC").generateKeyPair();
        // Both certificates and both CRLs are signed with the one private key, so each signature
        // verifies under ca's public key.
        ContentSigner caSigner = new JcaContentSignerBuilder("SHA256withECDSA").build(keys.getPrivate());
        ca = new X509Certificate(new JcaX509v3CertificateBuilder(CA, BigInteger.ONE, NOW, AFTER, CA, keys.getPublic())
            .build(caSigner).getEncoded());
        signer = new X509Certificate(new JcaX509v3CertificateBuilder(CA, BigInteger.TEN, NOW, AFTER, new X500Name("CN=Signer"),
            keys.getPublic()).build(caSigner).getEncoded());
        X509v2CRLBuilder builder = new X509v2CRLBuilder(CA, NOW).setNextUpdate(AFTER);
        crl = new X509CRL(builder.build(caSigner).getEncoded());
        // The builder is shared, so crl must be built before the entry is added. revokingCrl then
        // lists serial 10, which is signer's, with reason code 0.
        revokingCrl = new X509CRL(builder.addCRLEntry(BigInteger.TEN, NOW, 0).build(caSigner).getEncoded());
    }

    static CertificatePathValidator validator(Object configured) throws Exception {
        // The configured object is the only lookup material, and ca is the only trust anchor.
        return new CertificatePathValidatorImpl(new PKIConfiguration(Collections.singletonList(configured)), new PKIProfile(Collections.singletonList(ca)), null);
    }

    @Test(expected = NullPointerException.class)
    public void refusesNullProfile() throws Exception {
        new CertificatePathValidatorImpl(new PKIConfiguration(Collections.EMPTY_LIST), null, null);
    }

    @Test
    public void validatesCertificateUnlessRevokedOrOutsideItsValidity() throws Exception {
        // With the empty crl configured, signer validates. The expected path holds signer alone,
        // without the anchor ca, and the first revocation data entry lists exactly crl.
        CertificatePathValidationResult result = validator(crl).validateCertificate(signer, NOW);
        assertTrue(result.isValid());
        assertEquals(Collections.singletonList(signer), result.getCertificatePath());
        assertEquals(Collections.singletonList(crl), ((RevocationData) result.getRevocationData().get(0)).getRevocationData());
        assertFalse(validator(revokingCrl).validateCertificate(signer, NOW).isValid());
        // new Date(0) is the epoch, long before NOW, so signer is not yet valid. With only ca
        // configured, no CRL is involved.
        assertFalse(validator(ca).validateCertificate(signer, new Date(0)).isValid());
    }

    @Test
    public void validatesKeySelectorResultInChainOrder() throws Exception {
        CertificatePathValidator validator = validator(ca);
        // The certificates come root first, yet the path holds only signer. The CRL carried in the
        // result yields one revocation data entry, although this validator has none configured.
        CertificatePathValidationResult result = validator.validateCertificate(
            new X509KeySelectorResult(keys.getPublic(), Arrays.asList(new X509Certificate[] { ca, signer }), Collections.singletonList(crl)), NOW);
        assertEquals(Collections.singletonList(signer), result.getCertificatePath());
        assertEquals(1, result.getRevocationData().size());
        // A result without certificates, or one from singletonKeySelector, which carries only the
        // key, gives an invalid result instead of an exception.
        assertFalse(validator.validateCertificate(new X509KeySelectorResult(keys.getPublic(), Collections.EMPTY_LIST, null), NOW).isValid());
        assertFalse(validator.validateCertificate(KeySelector.singletonKeySelector(keys.getPublic()).select(null, null, null, null), NOW).isValid());
    }

    @Test
    public void validatesSignerOfValidatedXmlSignature() throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        XMLSignatureFactory factory = XMLSignatureFactory.getInstance();
        XMLSignature signature = factory.newXMLSignature(factory.newSignedInfo(
            factory.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null), factory.newSignatureMethod(SignatureMethod.ECDSA_SHA256, null),
            Collections.singletonList(factory.newReference("", factory.newDigestMethod(DigestMethod.SHA256, null),
                Collections.singletonList(factory.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null)), null, null))), null);
        signature.sign(new DOMSignContext(keys.getPrivate(), document));
        // validate() calls this key selector, whose result carries signer alone; the last
        // assertion expects that signer to validate against ca.
        assertTrue(signature.validate(new DOMValidateContext(new KeySelector() {
            public KeySelectorResult select(KeyInfo keyInfo, Purpose purpose, AlgorithmMethod method, XMLCryptoContext context) {
                return new X509KeySelectorResult(keys.getPublic(), Collections.singletonList(signer), null);
            }
        }, document)));
        assertTrue(validator(ca).validateCertificate(signature, NOW).isValid());
    }

    @Test
    public void keepsCrlsAndOcspResponsesInOrderAndSkipsOtherSources() {
        // List.equals compares the byte array by identity, so the same instance goes to
        // OCSPRevocationSource. The anonymous source adds nothing, and the OCSP response stays
        // ahead of the CRL, as in the sources.
        Object[] data = { new byte[1], crl };
        RevocationSource[] sources = { new OCSPRevocationSource((byte[]) data[0]), new RevocationSource() {}, new CRLRevocationSource(crl) };
        assertEquals(Arrays.asList(data), new RevocationDataImpl(new RevocationInfo(signer, Arrays.asList(sources))).getRevocationData());
    }
}
