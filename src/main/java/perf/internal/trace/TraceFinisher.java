/*
 * Runnable that calls stop() on the wrapped PerfTrace when run.
 */
package perf.internal.trace;

public final class TraceFinisher implements Runnable {
    public final PerfTrace trace;

    @Override
    public final void run() {
        this.trace.stop();
    }

    public TraceFinisher(PerfTrace perfTrace) {
        this.trace = perfTrace;
    }
}
