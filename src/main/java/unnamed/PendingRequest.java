package unnamed;

/** A request put aside by PendingNavigation until the page that handles it is open. */
public class PendingRequest {
}
