package unnamed;

/** Hears whether the install is organic. */
public interface NatureResult {
    void onResult(boolean isNature);
}
