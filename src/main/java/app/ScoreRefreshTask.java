package app;

import java.util.TimerTask;

//Timer task for refreshing score display
final class ScoreRefreshTask extends TimerTask {

//Reference to the canvas to refresh
private ScoreCanvas canvasRef;

//Creates the refresh task
public ScoreRefreshTask(ScoreCanvas canvas,ScoreCanvas canvas2) {
    // Only the second argument is kept and the first is ignored.
    canvasRef = canvas2;
}

//Refresh
public final void run() {
    // Runs on the Timer thread, not on the UI thread.
    canvasRef.onTick();
}
}
