package app.ads;

/**
 * The server's clock: the local clock moved by the offset to the server time ("systime", ms) of
 * the last reply that carried one.
 */
public class ServerTime {
    private static volatile long offset;

    public static void update(String systime) {
        try {
            offset = Long.parseLong(systime) - System.currentTimeMillis();
        } catch (NumberFormatException | NullPointerException ignored) {
            // a reply without a usable server time keeps the last offset
        }
    }

    public static long currentTime() {
        return System.currentTimeMillis() + offset;
    }
}
