/*
 * initData fills two parallel lists, dates and values, for the seven days ending today, and
 * updateItem patches one day in place. Each bind scales its bar against the current maximum of all
 * values. Both changing methods call notifyDataSetChanged, so every bar is rebound whenever the
 * maximum might move.
 */
package vip.qqf.common_library.review.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lib.core.util.common.DateUtil;
import vip.qqf.common.utils.QfqDensityUtil;
import vip.qqf.common_library.R;

/**
 * A histogram of the last seven days (today last): each day's value is read from the default MMKV
 * store under keyPrefix + yyyy-MM-dd, and its bar is as tall as its share of the week's highest.
 */
public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsAdapter.ViewHolder> {
    private static final int DAYS = 7;
    private static final int BAR_MAX_DP = 120;

    private final List<String> dates = new ArrayList<>();
    private final List<Integer> values = new ArrayList<>();

    public void initData(String keyPrefix) {
        dates.clear();
        values.clear();
        MMKV mmkv = MMKV.defaultMMKV();
        Calendar calendar = Calendar.getInstance();
        // Starting at 1 - DAYS = -6 days and stepping one day in each of the seven rounds ends the
        // list on today: for the 10th, the dates run from the 4th to the 10th, with Calendar
        // carrying over month ends.
        calendar.add(Calendar.DAY_OF_MONTH, 1 - DAYS);
        for (int i = 0; i < DAYS; i++) {
            String date = DateUtil.formatDate(calendar.getTime(), "yyyy-MM-dd");
            dates.add(date);
            // decodeInt yields 0 for a missing key, so a day without a record shows no number and
            // no bar.
            values.add(mmkv.decodeInt(keyPrefix + date));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        notifyDataSetChanged();
    }

    /** Sets the day's value when the day is shown. */
    public void updateItem(String date, int value) {
        int index = dates.indexOf(date);
        if (index >= 0) {
            values.set(index, value);
            // The whole list is rebound, not one item, because a new value can change the maximum
            // and with it every bar's height.
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The maximum is recomputed on every bind, so each bar reflects the values as they are at
        // bind time.
        int max = 0;
        for (int value : values) {
            max = Math.max(max, value);
        }
        int value = values.get(position);
        holder.tvValue.setText(value > 0 ? String.valueOf(value) : "");
        // substring(5) drops the year and its dash from yyyy-MM-dd, leaving MM-dd.
        holder.tvDate.setText(dates.get(position).substring(5));
        ViewGroup.LayoutParams params = holder.bar.getLayoutParams();
        // Heights scale linearly: with a maximum of 8, a value of 2 gets 120 * 2 / 8 = 30 dp, and
        // the float divisor keeps fractions. A maximum of 0 (an empty week) gives every bar zero
        // height instead of dividing by zero.
        params.height = max > 0 ? QfqDensityUtil.dip2px(holder.itemView.getContext(), BAR_MAX_DP * value / (float) max) : 0;
        holder.bar.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvValue;
        final View bar;
        final TextView tvDate;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvValue = itemView.findViewById(R.id.tv_value);
            bar = itemView.findViewById(R.id.bar);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }
}
