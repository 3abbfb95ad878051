// Stand-in.
package iaik.pki.store.revocation;

public class OCSPRevocationSource implements RevocationSource {

    protected byte[] ocspResponse_;

    public OCSPRevocationSource(byte[] ocspResponse) {
        ocspResponse_ = ocspResponse;
    }

    public byte[] getOCSPResponse() {
        return ocspResponse_;
    }
}
