/*
 * Runnable posted by PlayerController that calls updateProgress, which posts a fresh ticker in
 * turn and so forms the repeating progress loop.
 */
package app.player;

public class ProgressTicker implements Runnable {

    public final PlayerController controller;

    public ProgressTicker(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.updateProgress();
    }
}
