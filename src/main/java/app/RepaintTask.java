/*
 * Timer task that calls the menu canvas's onTick and then requests a repaint on each run.
 */
package app;

import java.util.TimerTask;

final class RepaintTask extends TimerTask
{
    private MenuCanvas view;

    public RepaintTask(MenuCanvas displayCanvas)
    {
        view = displayCanvas;
    }

    final public void run()
    {
    	view.onTick();
    	view.repaint();
    }
}
