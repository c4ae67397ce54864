package app;

import java.util.TimerTask;

/**
 * Timer task that slides the train across RailMazeCanvas while it is paused and repaints.
 */
final class ScrollTask extends TimerTask
{

    public ScrollTask(RailMazeCanvas railMazeCanvas)
    {
        canvas = railMazeCanvas;
    }

    public final void run()
    {
        if(canvas.paused)
        {
            // move the train right and wrap it around once it leaves the screen
            canvas.trainX += 3;
            // Wraps once the train is two image widths past the right edge, starting again just
            // left of the screen.
            if(canvas.trainX >= canvas.getWidth() + 2 * ImageAssets.mainTrainImages[0].getWidth())
                canvas.trainX = 2 - ImageAssets.mainTrainImages[0].getWidth();
            canvas.repaint();
        }
        canvas.repaint();
    }

    private RailMazeCanvas canvas;
}
