package unnamed;

/** Shows the seconds left of an ad countdown (CountdownBase and the interaction styles). */
public interface Countdown {
    void render(int seconds);
}
