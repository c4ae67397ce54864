package app;

//Fetches the online score table on its own thread
final class ScoreFetchTask implements Runnable {

//Canvas that shows the scores
private ScoreCanvas canvas;

//Address of the score table
private String url;

//Creates the fetch task
ScoreFetchTask(ScoreCanvas scoreCanvas, String address) {
    canvas = scoreCanvas;
    url = address;
}

//Fetch
public final void run() {
    // The fetch blocks, so it runs here rather than on the key thread.
    ScoreCanvas.handleResponse(canvas, url);
}
}
