/*
 * Holds a URL and a path as a simple pair of values, with plain getters and setters and no check
 * or conversion on either field. Both fields start as empty strings, but the constructor replaces
 * them with whatever it is given.
 */
package unnamed;

public class DownloadItem {
    /**
     * The empty default is replaced in the constructor, so a null passed there reaches getUrl().
     */
    private String url = "";
    /**
     * As with url, a null path given to the constructor replaces the empty default.
     */
    private String path = "";

    /**
     * Stores both arguments as given; nulls are not replaced.
     */
    public DownloadItem(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public String getUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String url = this.url;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908901L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public void setUrl(String url) {
        long currentTimeMillis = System.currentTimeMillis();
        this.url = url;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908901L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getPath() {
        long currentTimeMillis = System.currentTimeMillis();
        String path = this.path;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908901L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    public void setPath(String path) {
        long currentTimeMillis = System.currentTimeMillis();
        this.path = path;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908901L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
