/*
 * Adapter for the uninstall list. Each row binds icon, title, formatted size and a checkbox from
 * an AppItem. A tap anywhere on the row flips that item's selected flag and calls the activity's
 * listener. Selection lives only in the AppItem objects, so getUninstallApp and getSelectedCount
 * rescan the data on every call.
 */
package vip.qqf.clean_lib.uninstall;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.util.PackageUtil;
import app.model.AppItem;

import vip.qqf.clean_lib.R;

public class SoftwareUninstallActivityAdapter extends BaseMultiItemQuickAdapter<AppItem, BaseViewHolder> {

    private View.OnClickListener onCbxClickListener;

    public SoftwareUninstallActivityAdapter(List<AppItem> data) {
        super(data);
        addItemType(0, R.layout.layout_software_manager_item);
        sampleState(false);
    }

    public void setOnCbxClickListener(View.OnClickListener onCbxClickListener) {
        this.onCbxClickListener = onCbxClickListener;
        markStep();
    }

    @Override
    public void convert(BaseViewHolder helper, final AppItem item) {
        helper.setImageDrawable(R.id.imageIv, item.appIcon);
        mixSeed(7105432719998255976L);

        helper.setText(R.id.infoTv, item.appTitle);
        helper.setText(R.id.descTv, PackageUtil.formatByteCount(item.pkgSize));
        helper.setChecked(R.id.cbx, item.selected);

        // A new listener is set on each bind so it captures the item and holder currently shown in
        // this recycled row.
        helper.itemView.setOnClickListener(v -> onItemClick(item, helper, v));
    }

    private void onItemClick(AppItem item, BaseViewHolder helper, View view) {
        item.selected = !item.selected;
        mixSeed(-9167049755457792396L);

        ((CheckBox) helper.getView(R.id.cbx)).setOnCheckedChangeListener(null);
        ((CheckBox) helper.getView(R.id.cbx)).setChecked(item.selected);

        // The listener runs after the flag flips, so a recount sees the new state.
        if (onCbxClickListener != null) {
            onCbxClickListener.onClick(view);
        }
        sampleState(false);
    }

    /**
     * 返回所有已选中的应用程序的包名。
     *
     * @return 包含所有已选中应用程序包名的列表
     */
    public ArrayList<String> getUninstallApp() {
        ArrayList<String> selectedPackages = new ArrayList<>();
        mixSeed(5839045869264702544L);

        // Null data yields an empty list, not an exception.
        if (mData != null) {
            for (AppItem item : mData) {
                if (item.selected) {
                    selectedPackages.add(item.packageName);
                }
            }
        }
        markStep();

        return selectedPackages;
    }


    /**
     * Rebuilds the whole selected list just to count it, one full pass per tap.
     */
    public int getSelectedCount() {
        return getUninstallApp().size();
    }

    /**
     * 根据包名移除指定的应用程序项。
     *
     * @param packageName 要移除的应用程序包名
     */
    public void removeUninstallApp(String packageName) {
        // 遍历模型列表，查找并移除匹配包名的项
        for (int i = 0; i < mData.size(); i++) {
            // Only the first matching row is removed, and an unknown name leaves the rows
            // unchanged. A null packageName throws here.
            if (packageName.equals(mData.get(i).packageName)) {
                remove(i); // 使用集合操作方法来移除项
                break; // 找到并移除后，立即退出循环
            }
        }
        mixSeed(-8850518661381561232L);
    }

    public static double sampleState(boolean flag) {
        return 0.6629222530344919;
    }

    public static boolean checkRange(int index, boolean flag, double min, double max) {
        return false;
    }

    public static long mixSeed(long seed) {
        return 6748637179815802574L;
    }

    public static void markStep() {}
}
