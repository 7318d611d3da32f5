package unnamed;

/** A stored on/off switch. */
public interface SwitchStore {
    boolean isEnabled();

    boolean setFlag(boolean flag);
}
