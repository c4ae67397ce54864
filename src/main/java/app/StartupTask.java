package app;

//Startup task that creates the game loader and the game resources
final class StartupTask implements Runnable {
//Reference to the splash canvas
private SplashCanvas splash;

//Constructor - stores the splash canvas reference
StartupTask(SplashCanvas splashCanvas){
    splash = splashCanvas;
}

//Run the startup task
public final void run() {
    // The game loader is created before the shared resources. The startup order follows this
    // sequence.
    new unnamed.GameLoader(splash.languageCanvas);
    
    //Initialize game resources
    new GameResources();
}
}
