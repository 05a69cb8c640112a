/*
 * A shared, stateless Runnable whose run does nothing; INSTANCE lets every caller reuse one
 * object.
 */
package app.videocall.listeners;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {

    }
}
