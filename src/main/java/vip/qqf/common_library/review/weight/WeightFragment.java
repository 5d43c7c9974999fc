/*
 * Shows a weight-tracking screen with the current weight and goal in jin, a BMI card once a height
 * is known, and a seven-column chart fed by daily weight records. Values live in MMKV and are read
 * back in initView when the view is created. They change only through EditInfoActivity, whose
 * integer result onActivityResult routes by request code to editWeight, editWeightGoal or
 * addHeight. Each of those sets the field, redraws its text and persists the value, and height and
 * weight changes also recompute BMI. Both ViewStubs are inflated lazily and at most once, and the
 * add-height prompt is hidden when the BMI card appears.
 */
package vip.qqf.common_library.review.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.Locale;

import app.ad.api.AdHelper;
import lib.core.util.common.DateUtil;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;
import vip.qqf.common_library.review.common.StatisticsAdapter;

public class WeightFragment extends Fragment {
    /**
     * Request codes that tell onActivityResult which editor returned; the three values must stay
     * distinct.
     */
    private static final int REQ_EDIT_WEIGHT = 1;
    private static final int REQ_EDIT_WEIGHT_GOAL = 2;
    private static final int REQ_ADD_HEIGHT = 3;

    /**
     * In-memory copies of the BMI_WEIGHT_GOAL, BMI_WEIGHT and BMI_HEIGHT entries; 0 means not set,
     * since decodeInt returns 0 for a missing key.
     */
    private int goal;
    private int curWeight;
    private int curHeight;

    /**
     * Stay null until updateBmi inflates the BMI stub.
     */
    private TextView tvBmi;
    private TextView tvStatus;
    private TextView tvCurWeight;
    private TextView tvGoal;

    private StatisticsAdapter mAdapter = new StatisticsAdapter();

    /**
     * Both stubs are set to null after inflation, because a ViewStub can be inflated only once;
     * the null also marks that the inflation has happened.
     */
    private ViewStub addHeightStub;
    private TextView tvEditWeight;
    private ViewStub bmiStub;
    private TextView tvEditGoal;

    private View addHeightView;

    //填充身高
    private void addHeight(int value) {
        // A height of 0 is still saved but leaves the BMI card untouched, so the add-height prompt
        // stays visible.
        curHeight = value;

        if (curHeight > 0) {
            updateBmi();
        }
        MMKV.defaultMMKV().encode("BMI_HEIGHT", this.curHeight);
    }

    //调整体重
    private void editWeight(int value) {
        curWeight = value;

        AdHelper.setStyledText(tvCurWeight, "当前 ", " 斤", curWeight, "#333333", 25);

        //储存记录
        String key = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
        MMKV.defaultMMKV().encode("BMI_WEIGHT", this.curWeight);
        MMKV.defaultMMKV().encode("M_WEIGHT:" + key, this.curWeight);

        if (curHeight > 0) updateBmi();

        // Refreshes only today's chart item instead of reloading every record.
        mAdapter.updateItem(key, curWeight);
    }

    //设置目标体重
    private void editWeightGoal(int value) {
        goal = value;
        AdHelper.setStyledText(tvGoal, "目标 ", " 斤", goal, "#333333", 25);

        MMKV.defaultMMKV().encode("BMI_WEIGHT_GOAL", goal);
    }

    private void inflateAddHeight() {
        if (addHeightStub == null) {
            return;
        }

        // Nulling the stub makes any later call return early instead of inflating twice.
        addHeightView = addHeightStub.inflate();
        addHeightStub = null;

        //身高
        QfqFunctionUtil.setClickEvent(addHeightView.findViewById(R.id.tv_add_height), () -> {
            openHeightEditor();
        });
    }

    private void initView() {
        // Loads every stored record under the M_WEIGHT: prefix that editWeight writes.
        mAdapter.initData("M_WEIGHT:");

        MMKV mmkv = MMKV.defaultMMKV();
        curHeight = mmkv.decodeInt("BMI_HEIGHT");
        curWeight = mmkv.decodeInt("BMI_WEIGHT");
        goal = mmkv.decodeInt("BMI_WEIGHT_GOAL");

        AdHelper.setStyledText(tvCurWeight, "当前 ", " 斤", curWeight, "#333333", 25);
        AdHelper.setStyledText(tvGoal, "目标 ", " 斤", goal, "#333333", 25);

        //已设置身高, 则直接展示BMI
        if (curHeight > 0) {
            updateBmi();
        } else {
            inflateAddHeight();
        }

        //调整体重
        tvEditWeight.setOnClickListener(this::openWeightEditor);
        //设置目标体重
        tvEditGoal.setOnClickListener(this::openGoalEditor);
    }

    private void updateBmi() {
        //体重 ÷ (身高 × 身高)
        double success = (curWeight / 2.0F) / Math.pow(curHeight / 100.0F, 2.0F);

        String status;
        if (success < 18.5) {
            status = "偏瘦";
        } else if (success < 24.0) {
            status = "正常";
        } else if (success < 28.0) {
            status = "过重";
        } else {
            status = "肥胖";
        }

        // Inflates the BMI card on the first call only, and without it tvBmi and tvStatus below
        // would still be null; every caller already checks that height is positive.
        if (curHeight > 0 && bmiStub != null) {
            View bmiView = bmiStub.inflate();

            tvBmi = bmiView.findViewById(R.id.tv_bmi);
            tvStatus = bmiView.findViewById(R.id.tv_status);

            //消除这个
            if (addHeightView != null) {
                addHeightView.setVisibility(View.GONE);
            }
            bmiStub = null;
        }
        // A weight of 0 means none recorded, so dashes replace a BMI of 0.
        if (curWeight > 0) {
            AdHelper.setColoredText(tvBmi, "你当前的BMI数值: ", String.format(Locale.getDefault(), "%.1f", success), "#6099FF", 19);
            AdHelper.setColoredText(tvStatus, "状态: ", status, "#6099FF", 19);
        } else {
            AdHelper.setColoredText(tvBmi, "你当前的BMI数值: ", "-", "#6099FF", 19);
            AdHelper.setColoredText(tvStatus, "状态: ", "-", "#6099FF", 19);
        }
    }

    //调整体重
    private void openWeightEditor(View v) {
        Intent intent = new Intent(getContext(), EditInfoActivity.class);

        intent.putExtra("KEY_HINT", "请设置体重");
        intent.putExtra("KEY_UNIT", "斤");
        // Passes the current value so the editor can start from it; the height editor gets no
        // starting value.
        intent.putExtra("KEY_VALUE", this.curWeight);

        startActivityForResult(intent, REQ_EDIT_WEIGHT);
    }

    private void openHeightEditor() {
        Intent intent = new Intent(getContext(), EditInfoActivity.class);

        intent.putExtra("KEY_HINT", "请设置身高");
        intent.putExtra("KEY_UNIT", "CM");

        startActivityForResult(intent, REQ_ADD_HEIGHT);
    }

    //设置目标体重
    private void openGoalEditor(View v) {
        Intent intent = new Intent(getContext(), EditInfoActivity.class);

        intent.putExtra("KEY_HINT", "请设置目标");
        intent.putExtra("KEY_UNIT", "斤");
        intent.putExtra("KEY_VALUE", this.goal);

        startActivityForResult(intent, REQ_EDIT_WEIGHT_GOAL);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled edits change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        // A missing extra yields -1 and is ignored along with any negative value, while 0 is
        // accepted.
        int value = data.getIntExtra("KEY_VALUE", -1);
        if (value < 0) {
            return;
        }

        // Unknown request codes match no case and change nothing.
        switch (requestCode) {
            case REQ_EDIT_WEIGHT: {
                editWeight(value);
            }
            break;
            case REQ_EDIT_WEIGHT_GOAL: {
                editWeightGoal(value);
            }
            break;
            case REQ_ADD_HEIGHT: {
                addHeight(value);
            }
            break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weight, container, false);


        // Views must be looked up before initView runs, because it writes into them and may
        // inflate the stubs.
        addHeightStub = view.findViewById(R.id.stub_add_height);
        bmiStub = view.findViewById(R.id.stub_bmi);
        tvCurWeight = view.findViewById(R.id.tv_cur_weight);
        tvEditWeight = view.findViewById(R.id.tv_edit_weight);
        tvGoal = view.findViewById(R.id.tv_goal);
        tvEditGoal = view.findViewById(R.id.tv_edit_goal);

        //图表
        RecyclerView rv = view.findViewById(R.id.rv_histogram);
        // Seven chart cells per row.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 7));

        Context context = getContext();
        // The divider is only added when a context is available, so a detached fragment still gets
        // its adapter.
        if (context != null) {
            DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
            //设置分割线的样式
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ver_divider);
            if (drawable != null) {
                divider.setDrawable(drawable);
            }
            rv.addItemDecoration(divider);
        }

        rv.setAdapter(mAdapter);

        initView();

        return view;
    }
}
