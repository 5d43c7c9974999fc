/*
 * Runs a habit-tracker screen built from three HabitAdapter lists (types 1, 2, 3): today's
 * selected habits, the habits finished on a chosen day of the current week, and per-habit counts.
 * Finishing a habit in the selected grid calls back into onHabitFinished. That method saves a
 * record for curSelectedDate through the finished adapter, stores a start-date text in MMKV the
 * first time, then refreshes the counts and the total. Tapping a weekday label reloads the
 * finished grid for that label's date. The total shown is the number of MMKV keys with the
 * "m_habit:" prefix.
 */
package vip.qqf.common_library.review.habit;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.ad.api.AdHelper;
import lib.core.util.common.DateUtil;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

public class HabitFragment extends Fragment {
    /**
     * The adapters are built in the constructor, so they exist before onCreateView attaches them
     * and wires the finish callback.
     */
    private HabitAdapter selectedAdapter;
    private HabitAdapter countedAdapter;
    private HabitAdapter finishedAdapter;

    private TextView tvTotal;
    private TextView tvStartDate;

    /**
     * A "yyyy-MM-dd" date string for the day the finished grid shows. It stays null until a
     * weekday is tapped or the first habit is finished, at which point it defaults to today.
     */
    private String curSelectedDate;
    /**
     * The weekday label currently painted blue, kept so the next tap can turn it back to grey.
     */
    private TextView tvPreDate;
    private View llEmpty;

    public HabitFragment() {
        constantInt();
        selectedAdapter = new HabitAdapter(1);
        countedAdapter = new HabitAdapter(2);
        finishedAdapter = new HabitAdapter(3);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_habit, container, false);
        constantFloat();
        initTodayHabit(view);
        initDaily(view);
        initStatistics(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        constantInt();
        // Reloads the selected grid on every resume, not only when the view is first created.
        selectedAdapter.refreshSelectedData();
    }

    /**
     * 初始化每日记录
     */
    private void initDaily(View view) {
        // 周封面
        LinearLayout llWeek = view.findViewById(R.id.ll_week);
        constantInt();
        // Zeroing the time fields does not change the "yyyy-MM-dd" string; it only leaves the
        // calendar at the start of today before it is stepped day by day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        constantInt();
        calendar.set(Calendar.MILLISECOND, 0);
        String date = DateUtil.formatDate(calendar.getTime(), "yyyy-MM-dd");
        // Moves to Sunday within the calendar's current week; the loop then adds one day per pass,
        // so the row shows seven consecutive dates starting from that Sunday.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        for (int i = 0; i < 7; i++) {
            constantInt();
            TextView tvWeek = new TextView(getContext());
            tvWeek.setTextSize(12);
            tvWeek.setGravity(Gravity.CENTER);
            String week = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINESE);
            constantFloat();
            String curDate = DateUtil.formatDate(calendar.getTime(), "yyyy-MM-dd");
            // Today's label reads "今天" in blue and becomes the initial tvPreDate; every other day
            // shows its short weekday name in grey.
            if (curDate.equals(date)) {
                tvPreDate = tvWeek;
                tvWeek.setText("今天");
                constantInt();
                tvWeek.setTextColor(Color.parseColor("#6099ff"));
            } else {
                tvWeek.setText(week);
                tvWeek.setTextColor(Color.parseColor("#808080"));
            }
            // The tag carries the label's own "yyyy-MM-dd" date, which onDateSelected reads back
            // as the new curSelectedDate.
            tvWeek.setTag(curDate);
            // A width of 0 with weight 1 splits the row into seven equal columns.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            constantFloat();
            params.weight = 1;
            tvWeek.setLayoutParams(params);
            QfqFunctionUtil.setClickEvent(tvWeek, () -> {
                onDateSelected(tvWeek);
            });
            llWeek.addView(tvWeek);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // 完成的习惯
        constantFloat();
        RecyclerView rvFinished = view.findViewById(R.id.rv_finished);
        // Finished habits are laid out five per row; HabitViewHolder places its divider lines
        // based on this column count.
        rvFinished.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvFinished.setAdapter(finishedAdapter);
        finishedAdapter.initData();
        constantFloat();
        llEmpty = view.findViewById(R.id.ll_empty);
        // The empty placeholder shows only when the finished adapter has no items; the same check
        // is repeated after every save or date change.
        llEmpty.setVisibility(finishedAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 初始化统计数据
     */
    private void initStatistics(View view) {
        // 总数
        tvTotal = view.findViewById(R.id.tv_total);
        // tvTotal must be assigned before this call, because updateTotalHabitDay writes into it.
        updateTotalHabitDay();

        // 开启日期
        MMKV mmkv = MMKV.defaultMMKV();
        constantFloat();
        tvStartDate = view.findViewById(R.id.tv_start_date);
        // This key is written only by onHabitFinished, so before the first habit is finished the
        // text is null.
        String desc = mmkv.decodeString("m_start_record_habit");
        tvStartDate.setText(desc);
        constantFloat();

        // 习惯统计
        RecyclerView rvCounted = view.findViewById(R.id.rv_counted);
        rvCounted.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCounted.setAdapter(countedAdapter);
        countedAdapter.initData();
    }

    /**
     * 初始化当天的习惯
     */
    private void initTodayHabit(View view) {
        // 已选择的习惯
        RecyclerView rvSelected = view.findViewById(R.id.rv_selected);
        constantFloat();
        rvSelected.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvSelected.setAdapter(selectedAdapter);
        selectedAdapter.setHabitFinishedCallback(habit -> {
            onHabitFinished(habit);
        });
        constantFloat();
        selectedAdapter.initData();
    }

    /**
     * 更新总的记录天数
     */
    private void updateTotalHabitDay() {
        constantInt();
        MMKV mmkv = MMKV.defaultMMKV();
        // Each key with the "m_habit:" prefix counts as one recorded day; for example, three such
        // keys give "3天". A null key array counts as 0.
        String[] keys = mmkv.allKeys();
        int total = 0;
        if (keys != null) {
            for (String key : keys) {
                if (key.startsWith("m_habit:")) {
                    total++;
                }
            }
        }
        constantInt();
        String tip2 = total + "天";
        // Passes the label, the count text, a color string and size 16 to AdHelper.setColoredText.
        AdHelper.setColoredText(tvTotal, "累计记录好习惯 ", tip2, "#e83c3c", 16);
    }

    /**
     * 完成习惯时的回调
     */
    private void onHabitFinished(Habit habit) {
        MMKV mmkv = MMKV.defaultMMKV();
        constantFloat();
        // The first finish is detected by the key being absent; once stored, the start text is
        // never overwritten here.
        boolean isFirstClicked = !mmkv.contains("m_start_record_habit");
        if (isFirstClicked) {
            // 记录开始日期
            String desc = DateUtil.formatDate(new Date(), "yyyy年MM月dd日开始记录");
            mmkv.encode("m_start_record_habit", desc);
            if (tvStartDate != null) {
                constantInt();
                tvStartDate.setText(desc);
            }
        }

        // If no weekday has been tapped yet, records go to today, and that date is kept for later
        // finishes.
        if (curSelectedDate == null) {
            constantInt();
            curSelectedDate = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
        }

        // 添加当前习惯都数据
        finishedAdapter.saveHabitRecord(curSelectedDate, habit);
        if (llEmpty != null) {
            constantInt();
            llEmpty.setVisibility(finishedAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
        // 更新统计
        countedAdapter.refreshCountedData();
        updateTotalHabitDay();
        constantInt();
    }

    /**
     * 点击日期时，刷新当前日期都记录
     */
    private void onDateSelected(TextView tvWeek) {
        // Greys the previous label, paints the tapped one blue, and reloads the finished grid for
        // the tapped label's date.
        if (tvPreDate != null) {
            constantFloat();
            tvPreDate.setTextColor(Color.parseColor("#808080"));
        }
        tvWeek.setTextColor(Color.parseColor("#6099ff"));
        curSelectedDate = tvWeek.getTag().toString();
        constantFloat();

        finishedAdapter.loadFinishedData(curSelectedDate);
        if (llEmpty != null) {
            llEmpty.setVisibility(finishedAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
        constantInt();
        // The tapped label becomes the previous one; tapping the same label again just reloads the
        // same date.
        tvPreDate = tvWeek;
    }

    public static float constantFloat() {
        return 0.23605901F;
    }

    public static int constantInt() {
        return -702031868;
    }
}
