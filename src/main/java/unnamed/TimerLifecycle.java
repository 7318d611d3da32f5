package unnamed;

/** A timer that runs while the app is in front. */
public interface TimerLifecycle {
    void resume();

    void startTimer();

    void pause();

    void stopTimer();
}
