/*
 * Each run of this TimerTask calls refresh on the SplashCanvas given at construction.
 */
package app;

import java.util.TimerTask;

final class GameLoopTask extends TimerTask {
	private SplashCanvas owner;
			public GameLoopTask(SplashCanvas pOwner){
			owner = pOwner;
		}
		public final void run(){
			owner.refresh();
		}
		
}
