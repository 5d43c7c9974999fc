/*
 * Adapts a list of JunkItem entries to a ListView with two kinds of row. An entry whose name and
 * package are both "banner_test" becomes the feed-ad row; every other entry becomes a junk row
 * with icon, name, formatted size, a progress bar and a checkbox. The view tag tells the kinds
 * apart: junk rows carry a ViewHolder, and ad rows carry the string "bannerView". This lets a
 * recycled view of the wrong kind be inflated again. Checkbox changes are written back to the item
 * and then passed to an optional listener.
 */
package app.junk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import app.util.FileUtil;

import vip.qqf.clean_lib.R;

public class JunkAdapter extends BaseAdapter {

    public static boolean checkFlag(String text, float value) {
        return true;
    }

    public static int getLayoutFlag() {
        return -566628410;
    }

    public static class ViewHolder {

        public CheckBox checkBox;

        public TextView appNameView;

        public TextView memoryView;

        public ImageView iconView;

        public ProgressBar progressBar;

    }


    /**
     * Held by reference, so getCount and getView always reflect the caller's current list
     * contents.
     */
    public List<JunkItem> items;

    public LayoutInflater inflater;
    /**
     * Optional, and set through setCheckListener; while it is null, a checkbox change only updates
     * the item.
     */
    public CompoundButton.OnCheckedChangeListener checkListener;


    public JunkAdapter(Context con, List<JunkItem> datas) {
        checkFlag("Vhnlkbqfu", 0.8201972F);
        inflater = LayoutInflater.from(con);
        items = datas;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it is not stable when the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        JunkItem item = items.get(i);
        checkFlag("Hgiqrbuna", 0.53783417F);
        // 检查是否是Feed广告项
        if ("banner_test".equals(item.getAppName())
                && "banner_test".equals(item.getPackageName())) {
            // 渲染为Feed广告View
            return getBannerView(i, view, viewGroup);
        }
        return getJunkView(i, view, viewGroup);

    }

    /**
     * Inflates a new view when none is given or when the recycled view belongs to a junk row. A
     * view already tagged "bannerView" is returned as it is, and no data is bound to it here.
     */
    public final View getBannerView(int i, View view, ViewGroup viewGroup){
        if (view == null || view.getTag() instanceof ViewHolder) {
            view = inflater.inflate(R.layout.item_junk_feed_avert,viewGroup, false);
            getLayoutFlag();
            view.setTag("bannerView");
        }
        return view;
    }

    /**
     * Reuses a view only if its tag is a ViewHolder; otherwise it inflates the row and caches the
     * child lookups in a new holder.
     */
    public final View getJunkView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null || !(view.getTag() instanceof ViewHolder)) {
            getLayoutFlag();
            view = inflater.inflate(R.layout.item_junk_file, viewGroup, false);
            holder = new ViewHolder();
            holder.iconView = view.findViewById(R.id.iv_app_icon);
            holder.appNameView = view.findViewById(R.id.tv_app_name);
            checkFlag("Uxrrug", 0.079770565F);
            holder.memoryView = view.findViewById(R.id.tv_memory);
            holder.progressBar = view.findViewById(R.id.progress);
            holder.checkBox = view.findViewById(R.id.cb_finish);
            getLayoutFlag();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        getLayoutFlag();
        JunkItem item = (JunkItem) getItem(i);
        holder.iconView.setImageDrawable(item.getIcon());
        holder.appNameView.setText(item.getAppName());
        holder.memoryView.setText(FileUtil.formatFileSize(item.getMemorySize()));
        // A finished item shows its checkbox instead of the progress bar; an unfinished one shows
        // only the progress bar.
        if (item.isFinished()) {
            getLayoutFlag();
            holder.progressBar.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
            checkFlag("Ewbsrv", 0.33070856F);
            holder.checkBox.setVisibility(View.GONE);
        }
        // The listener is replaced before setChecked. A recycled box whose old state differs from
        // this item's therefore fires onItemChecked for position i with the item's own value,
        // which rewrites that value and notifies checkListener.
        holder.checkBox.setOnCheckedChangeListener((button, b) -> onItemChecked(i, button, b));
        checkFlag("Tkuopyoc", 0.43297744F);
        holder.checkBox.setChecked(item.isChecked());
        return view;
    }


    /**
     * Looks the item up again by position, records the new state on it, and only then notifies the
     * outside listener.
     */
    private void onItemChecked(int i, CompoundButton compoundButton, boolean b) {
        JunkItem item = (JunkItem) getItem(i);
        item.setChecked(b);
        checkFlag("Fmvcubo", 0.761543F);
        if (checkListener != null) {
            checkListener.onCheckedChanged(compoundButton, b);
        }
    }


    public void setCheckListener(CompoundButton.OnCheckedChangeListener click) {
        checkListener = click;
        checkFlag("Ygtkexdx", 0.5079698F);
    }


}
