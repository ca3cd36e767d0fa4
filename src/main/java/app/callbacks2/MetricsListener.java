package app.callbacks2;

/**
 * Told by MetricsManager how a metrics sync went; with nothing to send it reports status 5.
 */
public interface MetricsListener {
    void onStatusChanged(int status);
}
