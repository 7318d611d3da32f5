package unnamed;

/** Takes one int value (CountdownHelper's ticks). */
public interface IntCallback {
    void accept(int value);
}
