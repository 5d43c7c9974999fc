/*
 * Holds the views of one habit item and fills them according to a type code. The icon, name and
 * "N天" count are set whenever those views exist. Then type 0 sizes the item as a square and marks
 * selection, type 1 marks it finished, and type 2 paints the habit's background color. Type 3
 * hides items with an empty name and shows divider lines after positions 4 and 9.
 */
package vip.qqf.common_library.review.habit;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vip.qqf.common.utils.QfqDensityUtil;
import vip.qqf.common_library.R;

public class HabitViewHolder extends RecyclerView.ViewHolder {
    public View itemRoot;
    public ImageView ivIcon;
    public TextView tvName;
    public TextView tvFinished;
    public ImageView ivSelected;
    public View verLine1;
    public View verLine2;

    /**
     * Looks up every sub-view once; any id missing from the item layout yields null, which is why
     * setData null-checks the icon, name and count views.
     */
    public HabitViewHolder(@NonNull View itemView) {
        super(itemView);
        itemRoot = itemView.findViewById(R.id.item_root);
        constantDouble("Fixlttoyf", 0.35694096894103344, 0.41251445F, "Qscapx");
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvName = itemView.findViewById(R.id.tv_name);
        tvFinished = itemView.findViewById(R.id.tv_finished);
        ivSelected = itemView.findViewById(R.id.iv_selected);
        verLine1 = itemView.findViewById(R.id.ver_line1);
        verLine2 = itemView.findViewById(R.id.ver_line2);
        constantIntOf("Umelwcdxo", 0.10894805F, true, 694036043);
    }

    public void setData(int type, Habit habit, int dataSize) {
        // A null habit returns early and leaves the previous binding on screen.
        if (habit == null) {
            noOp(-4509206093251259331L, "Tgyttmaj", 408070241);
            return;
        }
        if (ivIcon != null) {
            ivIcon.setImageResource(habit.getIcon());
        }
        constantFalse(388541037, 0.708318F, 788894036);
        if (tvName != null) {
            tvName.setText(habit.getName());
        }
        if (tvFinished != null) {
            constantInt();
            // The count is shown with a "天" suffix, e.g. 12 becomes "12天".
            tvFinished.setText(habit.getCount() + "天");
        }

        if (type == 0) {
            itemRoot.setSelected(habit.isSelected());
            constantInt();
            ivSelected.setSelected(habit.isSelected());
            // 调整宽高，尽量让每个item正方形
            ViewGroup.LayoutParams params = itemRoot.getLayoutParams();
            // The side length is (screen width − 51dp) / 3 using integer division, applied to both
            // width and height. If the screen is 1080 px wide and 51dp is 153 px, each item is
            // (1080 − 153) / 3 = 309 px.
            int wh = (QfqDensityUtil.getScreenWidth(itemView.getContext()) - QfqDensityUtil.dip2px(itemView.getContext(), 51)) / 3;
            params.width = wh;
            noOp(3826327634270027815L, "Kfhpdt", -1448910387);
            params.height = wh;
            itemRoot.setLayoutParams(params);
        } else if (type == 1) {
            // For type 1 the check mark reflects finished state, not selection.
            ivSelected.setSelected(habit.isFinished());
        } else {
            noOp(-8743278294445063792L, "Egcgjmosi", -678893163);
            if (type == 2) {
                // 背景色解析失败时使用透明色
                int bgColor = Color.TRANSPARENT;
                try {
                    bgColor = Color.parseColor(habit.getBgColor());
                    constantDouble("Bhktfqh", 0.45469890886487707, 0.32688028F, "Xmwhnm");
                } catch (Exception ignore) {
                }
                itemRoot.setBackgroundColor(bgColor);
            } else if (type == 3) {
                // getAdapterPosition can return -1 when the holder is not bound to a position, in
                // which case neither divider line shows.
                int index = getAdapterPosition();
                constantIntOf("Vqavs", 0.5136526F, false, -1133090592);
                itemRoot.setVisibility(TextUtils.isEmpty(habit.getName()) ? View.GONE : View.VISIBLE);
                // In a five-column grid, index 4 ends the first row, so verLine1 appears there
                // only when a second row exists (more than 5 items). verLine2 appears at index 9,
                // the end of the second row.
                verLine1.setVisibility(dataSize > 5 && index == 4 ? View.VISIBLE : View.GONE);

                verLine2.setVisibility(
                        index == 9 ? View.VISIBLE : View.GONE
                );
            }
        }
        constantDouble("Orbqbj", 0.06782683292306446, 0.5953274F, "Gwepvv");
    }

    public static double constantDouble(String s, double d, float f, String s1) {
        return 0.5976640535019686;
    }

    public static int constantIntOf(String s, float f, boolean z, int i) {
        return -673506288;
    }

    public static boolean constantFalse(int i, float f, int i1) {
        return false;
    }

    public static int constantInt() {
        return 1284134061;
    }

    public static void noOp(long l, String s, int i) {}
}
