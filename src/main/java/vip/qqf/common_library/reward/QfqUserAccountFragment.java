/*
 * Shows the user's coin, cash and today's coin totals plus a menu list, both fed by LiveData from
 * the UserDataHub singleton and observed with the view lifecycle owner. Each time the fragment
 * becomes visible, it asks the hub to reload withdraw data and the floating packet view to refresh
 * its config. A menu tap goes first to an optional listener on the hub, which can consume it;
 * otherwise the item key picks a navigation target. Two tap-streak counters hide extra pages:
 * fifteen quick taps on the coin icon open an info page, and seven quick taps on the version item
 * open a debug page.
 */
package vip.qqf.common_library.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import com.evrizo.demo.info.QfqInfoActivity;
import ran5.gj3.uirfvblwerlq.storage.QfqBaseDataModel;

import app.withdraw.WithdrawManager;

import app.user.MenuItem;
import app.user.UserDataHub;
import com.ads.core.update.UpdateManager;
import app.ads.NavigationUtil;

import vip.qqf.common.base.QfqBaseFragment;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

public class QfqUserAccountFragment extends QfqBaseFragment {

    private RecyclerView rvList;
    private TextView tvCoin;
    private TextView tvCash;
    private TextView tvTodayCoin;
    /**
     * The coin-icon tap streak: the time of the last tap and how many quick taps have run in a
     * row.
     */
    private long clickCoinTime;
    private long clickCoinCount;
    /**
     * The same streak pattern for the version menu item, kept apart from the coin counter.
     */
    private long lastVersionClickedTime = 0;
    private long lastVersionClickedCount = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_qfq_user_account, container, false);
        tvCoin = inflate.findViewById(R.id.tv_coin);
        tvCash = inflate.findViewById(R.id.tv_cash);
        tvTodayCoin = inflate.findViewById(R.id.tv_today_coin);
        rvList = inflate.findViewById(R.id.rv_list);
        // The withdraw icon opens the withdraw page, passing a source label.
        QfqFunctionUtil.setClickEvent(inflate.findViewById(R.id.iv_withdraw), () -> openPage());
        observeMoney();
        setList();
        inflate.findViewById(R.id.iv_coin).setOnClickListener(this::handleCoinClick);
        return inflate;
    }

    private void observeMoney() {
        // Observing with the view lifecycle owner ties the subscription to the view, so it is
        // dropped when the view is destroyed and added again when it is recreated.
        UserDataHub.getInstance().
                observeWithdrawList(getViewLifecycleOwner(), this::updateMoneyInfo);
    }

    private void setList() {
        LiveData<List<MenuItem>> listLiveData = UserDataHub.getInstance().getMenuItemsLiveData();
        listLiveData.observe(getViewLifecycleOwner(), this::showItems);
    }

    private void openPage() {
        WithdrawManager.navigateToWithdraw(getContext(), "我的页面v2");
    }

    @Override
    public void onFragmentVisible(boolean isVisible) {
        super.onFragmentVisible(isVisible);
        if (isVisible) {
            UserDataHub.getInstance().loadWithdrawData();
            ((vip.qqf.common_library.view.QfqFloatPacketView) getView().findViewById(R.id.float_packet)).requestConfig();
        }
    }


    private void showItems(List<MenuItem> menuItems) {
        // A null or empty list leaves any previous adapter in place.
        if (menuItems == null || menuItems.isEmpty()) {
            return;
        }
        // Builds a new adapter on every emission instead of updating the old one.
        rvList.setAdapter(new MyAdapter(menuItems));
    }

    private void updateMoneyInfo(QfqBaseDataModel qfqBaseDataModel) {
        // A missing model or ext leaves the old texts shown.
        if (qfqBaseDataModel == null || qfqBaseDataModel.ext == null) {
            return;
        }
        tvCoin.setText(String.valueOf(qfqBaseDataModel.ext.getCoin()));
        // Cash is shown with one decimal, for example 1.25 as 约1.3¥.
        tvCash.setText(String.format(Locale.getDefault(), "约%.1f¥", qfqBaseDataModel.ext.getCash()));
        tvTodayCoin.setText(String.format(Locale.getDefault(), "今日获得：%d金币", qfqBaseDataModel.ext.getToday()));
    }

    // Fifteen quick taps on the coin icon open the info page
    private void handleCoinClick(View view) {
        // The first tap after a pause of more than 800 ms sets the count to 1, and each quicker
        // tap adds one. The 15th opens the info page and resets the count to 0, so the next quick
        // tap counts as 1.
        long interval = System.currentTimeMillis() - clickCoinTime;
        if (interval > 800) {
            clickCoinCount = 1;
        } else {
            clickCoinCount++;
            if (clickCoinCount == 15) {
                clickCoinCount = 0;
                QfqInfoActivity.open(getContext());
            }
        }
        // Recorded on every tap, so the 800 ms window is measured between consecutive taps, not
        // from the first one.
        clickCoinTime = System.currentTimeMillis();
    }

    /**
     * An inner class, so onItemClick can reach the fragment's activity and the version tap
     * counters.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {


        private final List<MenuItem> mData;

        public MyAdapter(List<MenuItem> mData) {
            this.mData = mData;
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }


        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_usercenter_setting_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            MenuItem menuItem = mData.get(position);
            holder.tvTitle.setText(menuItem.title);
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(menuItem.iconRes, 0, 0, 0);
            holder.tvMore.setText(menuItem.subtitle);

            // The position captured at bind time is what gets passed to the hub listener.
            holder.itemView.setOnClickListener(v -> onItemClick(position, menuItem, v));
        }

        private void onItemClick(int position, MenuItem menuItem, View v) {
            UserDataHub.MenuItemListener listener = UserDataHub.getInstance().getItemClickListener();
            // A listener that returns true consumes the click and skips the default navigation
            // below.
            if (listener != null && listener.onMenuItemClick(position, menuItem)) {
                return;
            }
            switch (menuItem.key) {
                // Both keys open the same cashout list.
                case "beanDetail":
                case "withdraw":
                    //提现详情
                    NavigationUtil.openCashoutList(getActivity());
                    break;
                case "person":
                    //个人中心
                    NavigationUtil.openProfile(getActivity());
                    break;
                case "agreement":
                    //用户协议
                    NavigationUtil.openProtocol(getActivity());
                    break;
                case "privacy":
                    //隐私政策
                    NavigationUtil.openPrivacy(getActivity());
                    break;
                case "feedback":
                    //意见反馈
                    NavigationUtil.openFeedback(getActivity());
                    break;
                case "settings":
                    startActivity(new android.content.Intent(getActivity(), ran5.gj3.uirfvblwerlq.settings.QfqSettingsActivity.class));
                    break;
                case "version":
                    //检查版本
                    if (System.currentTimeMillis() - lastVersionClickedTime > 800) {
                        lastVersionClickedCount = 1;
                        UpdateManager.getInstance().checkUpdate(getActivity(), true);
                    } else {
                        lastVersionClickedCount++;
                        if (lastVersionClickedCount == 7) {
                            lastVersionClickedCount = 0;
                            NavigationUtil.openDebugPage(getActivity());
                        }
                    }
                    lastVersionClickedTime = System.currentTimeMillis();
                    break;
                // Keys not listed here are ignored.
                default:
                    break;
            }
        }


    }

    /**
     * Static holder that caches the title and subtitle views of one menu row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public TextView tvMore;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.infoTv);
            tvMore = itemView.findViewById(R.id.moreTv);

        }
    }

}
