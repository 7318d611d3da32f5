package wendu.dsbridge;

/** Stand-in for DSBridge (wendux/DSBridge-Android, not served): how a native method answers the page. */
public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
