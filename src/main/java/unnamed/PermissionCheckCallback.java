package unnamed;

/** The answer of the business module's permission check. */
public interface PermissionCheckCallback {
    void onPermissionRequired();

    void onPermissionNotRequired();
}
