package unnamed;

/** Posted when the app relaunches LaunchActivity after a long time in the background. */
public class AppLaunchEvent {
}
