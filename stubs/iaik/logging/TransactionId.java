// Stand-in.
package iaik.logging;

public interface TransactionId {
}
