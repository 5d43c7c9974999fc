/*
 * Holder for one menu row: display title, row key, icon drawable resource id and subtitle text.
 */
package app.user;

public class MenuItem {
    public MenuItem(String title, String key, int iconRes, String subtitle) {
        this.title = title;
        this.key = key;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
    }

    public String title;
    public String key;
    public int iconRes;
    public String subtitle;
}
