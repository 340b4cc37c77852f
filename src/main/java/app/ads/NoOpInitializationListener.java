/*
 * Single-callback listener whose status argument is never read.
 */
package app.ads;

/**
 * Ignores every event, for places where a listener is required.
 */
public class NoOpInitializationListener implements t5.c_2 {
    @Override
    public void a(t5.b_2 status) {
        // No-op
    }
}
