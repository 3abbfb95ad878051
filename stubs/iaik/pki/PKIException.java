// Stand-in.
package iaik.pki;

public class PKIException extends Exception {

    public PKIException(String message, Throwable cause) {
        super(message, cause);
    }
}
