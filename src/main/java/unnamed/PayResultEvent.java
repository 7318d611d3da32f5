package unnamed;

/** Posted on the event bus when a WeChat payment ends. */
public class PayResultEvent {
    public int resultCode;
    public String result;
}
