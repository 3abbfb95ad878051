// Stand-in.
package iaik.pki;

import java.util.List;

public class PKIResult {

    protected boolean valid_;

    protected List certificatePath_;

    protected List revocationInfos_;

    public PKIResult(boolean valid, List certificatePath, List revocationInfos) {
        valid_ = valid;
        certificatePath_ = certificatePath;
        revocationInfos_ = revocationInfos;
    }

    public boolean isValid() {
        return valid_;
    }

    public List getCertificatePath() {
        return certificatePath_;
    }

    public List getRevocationInfos() {
        return revocationInfos_;
    }
}
