package permission;

/**
 * The answer for one permission: its name and whether the app holds it.
 */
public class PermissionResult {
    public final String name;
    public final boolean granted;

    public PermissionResult(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
