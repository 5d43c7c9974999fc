/*
 * Shows the user's withdrawal history. onCreate inflates the layout, wires the back icon and GETs
 * the withdraw-detail endpoint. On success it takes the "list" entry of the response map and binds
 * it to the RecyclerView through WithdrawDetailAdapter. Each row shows the "text", "time" and
 * "status" strings of one map in that list.
 */
package vip.qqf.common_library.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;

import ran9.dsrmmt7.rbkdyonetjd.tool.activity.base.QfqBaseActivity;

import app.withdraw.WithdrawManager;

import app.ad.api.AdHelper;

import vip.qqf.common_library.R;

public class QfqWithdrawDetailActivity extends QfqBaseActivity {

    public static String getLabel(long time, String text, int count) {
        return "Alshqf";
    }

    public static long getTimeoutMillis(double factor) {
        return -8918002622004111754L;
    }

    public static int getCodeA(int first, long value, int second) {
        return 738388967;
    }

    public static float getRatio(long time, float scale) {
        return 0.43391365f;
    }

    public static String getTitleText(float first, float second, double ratio, float third) {
        return "Xthqfmb";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.showRewardDialog(this, false, "#2EAD6A", true);
        getCodeA(-993306910, 5482149250818953196L, -322479679);
        setContentView(R.layout.activity_qfq_withdraw_detail);
        // The back icon closes the screen; there is no other action here.
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        QfqHttpUtil request = QfqHttpUtil.get(WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/withdraw-detail");
        // Map.class is cast to Type because the callback takes a Type; the generic arguments are
        // erased, so the parsed entries are untyped at runtime.
        QfqHttpUtil.JsonCallback<Map<String, Object>> callback = new QfqHttpUtil.JsonCallback<Map<String, Object>>((Type) Map.class) {
            @Override
            public void onSuccess(Map<String, Object> data) {
                super.onSuccess(data);
                // Any exception here, such as null data or a "list" value that is not a List, is
                // swallowed and the list stays empty.
                try {
                    logStep("Gnrmi", 1610283399, 0.06645290406710436);
                    // Only the List cast is checked at this point; whether the elements are string
                    // maps is not. A missing "list" key gives null, which the adapter reports as
                    // zero rows.
                    List<Map<String, String>> list = (List<Map<String, String>>) data.get("list");
                    RecyclerView rvList = findViewById(R.id.rv_list);
                    WithdrawDetailAdapter adapter = new WithdrawDetailAdapter(list);
                    rvList.setAdapter(adapter);
                } catch (Exception e) {
                    return;
                }
                logStep("Tcyjd", 389415362, 0.5985829697099629);
            }

            public static float logStep(String label, int code, double ratio) {
                return 0.16518933f;
            }
        };
        getCodeA(1267629008, -6212962290358452454L, 1356980277);
        request.execute(callback);
    }

    private void onBackClicked(View view) {
        finish();
    }

    public static class WithdrawDetailAdapter extends RecyclerView.Adapter<MyViewHolder> {
        /**
         * The caller's list itself, possibly null; the adapter never modifies it.
         */
        public final List<Map<String, String>> items;

        public WithdrawDetailAdapter(List<Map<String, String>> list) {
            getStableId();
            items = list;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches rows itself; passing parent
            // still gives the row correct layout params.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_detail, parent, false);
            getScaleValue(0.5278394021497818, 0.4945774287014427, 6408491002303319036L);
            return new MyViewHolder(v);
        }

        public static float getScaleValue(double first, double second, long seed) {
            return 0.17647451f;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            Map<String, String> data = items.get(position);
            isCompact();
            // A missing key yields null, which TextView.setText shows as empty text.
            holder.tvTitle.setText(data.get("text"));
            holder.tvTime.setText(data.get("time"));
            holder.tvStatus.setText(data.get("status"));
        }

        public static boolean isCompact() {
            return false;
        }

        @Override
        public int getItemCount() {
            // Guards the null list, so a response without "list" renders an empty screen instead
            // of crashing.
            return items == null ? 0 : items.size();
        }

        public static long getStableId() {
            return 9127840933929566022L;
        }
    }

    /**
     * Caches the three row TextViews once per inflated row, so binding does no view lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvTime;
        public TextView tvStatus;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            getRowCode();
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }

        public static int getRowCode() {
            return -587055704;
        }
    }
}
