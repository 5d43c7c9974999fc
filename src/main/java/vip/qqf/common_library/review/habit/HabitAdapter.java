package vip.qqf.common_library.review.habit;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import lib.core.util.common.DateUtil;
import vip.qqf.common_library.R;

/**
 * The habit lists of {@link HabitFragment}, kept in the default MMKV store: each day with a record
 * is the key "m_habit:" + yyyy-MM-dd holding the names of the habits finished that day, joined by
 * commas. Type 1 lists today's habits (a tap on one not yet finished reports it finished), type 2
 * each habit with the number of days it was recorded, type 3 the habits finished on one day.
 */
public class HabitAdapter extends RecyclerView.Adapter<HabitViewHolder> {
    public static final String KEY_PREFIX = "m_habit:";

    public interface HabitFinishedCallback {
        void onHabitFinished(Habit habit);
    }

    private final int type;
    private final List<Habit> data = new ArrayList<>();
    private HabitFinishedCallback callback;

    public HabitAdapter(int type) {
        this.type = type;
    }

    /** The habits the tracker offers. */
    static List<Habit> allHabits() {
        return new ArrayList<>(Arrays.asList(
                new Habit(R.drawable.habit_icon, "早起", "#FFF3E0"),
                new Habit(R.drawable.habit_icon, "喝水", "#E3F2FD"),
                new Habit(R.drawable.habit_icon, "运动", "#E8F5E9"),
                new Habit(R.drawable.habit_icon, "阅读", "#F3E5F5"),
                new Habit(R.drawable.habit_icon, "早睡", "#FCE4EC")));
    }

    public void setHabitFinishedCallback(HabitFinishedCallback callback) {
        this.callback = callback;
    }

    public void initData() {
        if (type == 1) {
            refreshSelectedData();
        } else if (type == 2) {
            refreshCountedData();
        } else {
            loadFinishedData(DateUtil.formatDate(new Date(), "yyyy-MM-dd"));
        }
    }

    /** Today's habits, each marked finished when today's record holds it. */
    public void refreshSelectedData() {
        List<String> today = readRecord(DateUtil.formatDate(new Date(), "yyyy-MM-dd"));
        data.clear();
        for (Habit habit : allHabits()) {
            habit.setSelected(true);
            habit.setFinished(today.contains(habit.getName()));
            data.add(habit);
        }
        notifyDataSetChanged();
    }

    /** Every habit with the number of recorded days that hold it. */
    public void refreshCountedData() {
        List<List<String>> records = new ArrayList<>();
        String[] keys = MMKV.defaultMMKV().allKeys();
        if (keys != null) {
            for (String key : keys) {
                if (key.startsWith(KEY_PREFIX)) {
                    records.add(readRecord(key.substring(KEY_PREFIX.length())));
                }
            }
        }
        data.clear();
        for (Habit habit : allHabits()) {
            int count = 0;
            for (List<String> record : records) {
                if (record.contains(habit.getName())) {
                    count++;
                }
            }
            habit.setCount(count);
            data.add(habit);
        }
        notifyDataSetChanged();
    }

    /** The habits finished on the date (yyyy-MM-dd). */
    public void loadFinishedData(String date) {
        List<String> names = readRecord(date);
        data.clear();
        for (Habit habit : allHabits()) {
            if (names.contains(habit.getName())) {
                habit.setFinished(true);
                data.add(habit);
            }
        }
        notifyDataSetChanged();
    }

    /** Adds the habit to the date's record (once) and shows that date's finished habits. */
    public void saveHabitRecord(String date, Habit habit) {
        List<String> names = readRecord(date);
        if (!names.contains(habit.getName())) {
            names.add(habit.getName());
            MMKV.defaultMMKV().encode(KEY_PREFIX + date, TextUtils.join(",", names));
        }
        loadFinishedData(date);
    }

    private static List<String> readRecord(String date) {
        String text = MMKV.defaultMMKV().decodeString(KEY_PREFIX + date);
        List<String> names = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            names.addAll(Arrays.asList(text.split(",")));
        }
        return names;
    }

    @NonNull
    @Override
    public HabitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = type == 2 ? R.layout.item_habit_count : R.layout.item_habit;
        return new HabitViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HabitViewHolder holder, int position) {
        Habit habit = data.get(position);
        holder.setData(type, habit, data.size());
        if (type == 1) {
            holder.itemView.setOnClickListener(v -> onSelectedHabitClicked(habit));
        }
    }

    private void onSelectedHabitClicked(Habit habit) {
        if (habit.isFinished()) {
            return;
        }
        if (callback != null) {
            callback.onHabitFinished(habit);
        }
        refreshSelectedData();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
