package iaik.xml.crypto.utils;

import java.security.Key;
import java.util.List;

import javax.xml.crypto.KeySelectorResult;

/**
 * A {@link KeySelectorResult} that carries the signer's X.509 certificates and CRLs beside the key.
 */
public class X509KeySelectorResult implements KeySelectorResult {

    protected Key key_;

    protected List certificates_;

    protected List crls_;

    public X509KeySelectorResult(Key key, List certificates, List crls) {
        key_ = key;
        certificates_ = certificates;
        crls_ = crls;
    }

    public Key getKey() {
        return key_;
    }

    public List getCertificates() {
        return certificates_;
    }

    public List getCRLs() {
        return crls_;
    }
}
