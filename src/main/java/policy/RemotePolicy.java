package policy;

/**
 * Tells whether work that needs the server can run now.
 */
public interface RemotePolicy {
    boolean canExecuteRemote();
}
