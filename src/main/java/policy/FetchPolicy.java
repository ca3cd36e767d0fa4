package policy;

/**
 * The {@link RemotePolicy} of an operation that fetches and caches.
 */
public interface FetchPolicy extends RemotePolicy {
}
