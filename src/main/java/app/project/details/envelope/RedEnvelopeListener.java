/*
 * Single callback through which the red envelope dialog reports its outcome code.
 */
package app.project.details.envelope;

/**
 * Hears how the red envelope dialog closed: -2 ended, -1 closed, 0 claim, 1 withdraw, 2 forward,
 * 3 browse.
 */
public interface RedEnvelopeListener {
    void onResult(int value);
}
