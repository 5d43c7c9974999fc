package app;

/** Ids of the server's A/B tests (query parameter testid of Home/AbTest). */
public class AbTestIds {
    public static final int BIG_CARD_VIDEO = 1;
    public static final int GROUP_A = 2;
}
