// Stand-in.
package iaik.logging;

public interface Log {

    void info(TransactionId tid, Object message, Throwable t);
}
