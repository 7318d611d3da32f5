package unnamed;

/** What the business module tells about itself. */
public class MainBusinessInfo {
}
