// Stand-in.
package iaik.pki.store.revocation;

public interface RevocationSource {
}
