package app.ads;

/**
 * Completion callback that ignores the result.
 */
public class NoOpCompletionListener implements h3.p_2.a {
    @Override
    public void a(h3.t_2 task) {
        // No-op
    }
}
