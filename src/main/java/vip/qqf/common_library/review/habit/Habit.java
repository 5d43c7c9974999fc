package vip.qqf.common_library.review.habit;

/**
 * One good habit of the tracker: its icon, name and list colour, and per list whether it is
 * selected, finished on the shown day, and on how many days it was recorded.
 */
public class Habit {
    private final int icon;
    private final String name;
    private final String bgColor;
    private int count;
    private boolean selected;
    private boolean finished;

    public Habit(int icon, String name, String bgColor) {
        this.icon = icon;
        this.name = name;
        this.bgColor = bgColor;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getBgColor() {
        return bgColor;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
