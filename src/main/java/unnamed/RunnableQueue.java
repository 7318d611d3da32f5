package unnamed;

/** A queue that the host app names in the ad core's params; TaskQueueGateway hands it tasks. */
public interface RunnableQueue<T> {
    boolean offer(T item);
}
