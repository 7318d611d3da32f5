package unnamed;

/** EventBus event that {@link EventSubscriberIndex} lists. */
public class MainEventOne {
}
