package iaik.xml.crypto.pki;

import java.util.List;

/**
 * Whether a path is valid at the validation date, its certificates (the validated one first)
 * and the {@link RevocationData} used.
 */
public interface CertificatePathValidationResult {

    boolean isValid();

    List getCertificatePath();

    List getRevocationData();
}
