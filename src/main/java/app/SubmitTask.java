package app;

//Sends a score to the score server on its own thread
final class SubmitTask implements Runnable {

//Form that holds the name and the score
private ScoreSubmitForm form;

//Creates the submit task
SubmitTask(ScoreSubmitForm submitForm) {
    form = submitForm;
}

//Submit
public final void run() {
    // Sending blocks, so it runs on this thread instead.
    ScoreSubmitForm.submitScore(form);
}
}
