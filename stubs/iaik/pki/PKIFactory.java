// Stand-in: configured once, hands out modules.
package iaik.pki;

import iaik.logging.TransactionId;

public class PKIFactory {

    protected static PKIConfiguration configuration_;

    public static PKIFactory getInstance() {
        return new PKIFactory();
    }

    public void configure(PKIConfiguration configuration, TransactionId tid) throws PKIException {
        configuration_ = configuration;
    }

    public PKIModule getPKIModule(PKIProfile profile) throws PKIException {
        return new PKIModule(configuration_, profile);
    }
}
