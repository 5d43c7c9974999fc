/*
 * Builds a bottom navigation bar from a list of modules, one inflated tab per module, and tracks
 * the selected index in curPageIndex. setData reads the style and start index from ModuleManager,
 * then adds tabs in order. Each tab goes through obtainTabHolder, which inflates and caches a
 * holder per position, and then bindTab, which styles the icon, tint and title from the module's
 * config and its isShowing state. Clicks route to selectTab, which notifies the old and new
 * modules, rebinds both tabs, calls the listener and only then stores the new index. onMeasure
 * forces the bar's height to tabHeight.
 */
package ran5.gj3.uirfvblwerlq.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import demo.qfq.app.R;

import lib.qfq.internal.module.ModuleManager;
import app.ads.DensityUtil;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.IQfqModule;
import vip.qqf.common.utils.QfqImageUtil;

/****************************************************************************
 > 功能  : 底部Tab
 ****************************************************************************/

public class QfqBottomTabView extends LinearLayout {
    /**
     * Modules in tab order. setData replaces the whole list, and every position-based method
     * indexes into it.
     */
    public List<IQfqModule> modules;
    /**
     * Holders cached by position and never cleared, so a later setData reuses the holder already
     * inflated for an index and bindTab restyles it.
     */
    public final SparseArray<TabHolder> tabHolders;
    /**
     * Index of the selected tab. It starts at 0, setData sets it from ModuleManager, and selectTab
     * updates it as its last step.
     */
    public int curPageIndex;
    /**
     * Pixel height forced in onMeasure; updateTabHeight recomputes it from protruding.
     */
    public int tabHeight;
    /**
     * Whether the bar uses the taller protruding style; it stays false until setData reads it.
     */
    public boolean protruding;
    public OnTabSelectedListener tabSelectedListener;

    /**
     * 设置切换监听
     * @param onTabSelectedListener 切换监听
     */
    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.tabSelectedListener = onTabSelectedListener;
    }

    public QfqBottomTabView(Context context) {
        this(context, null);
    }

    public QfqBottomTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqBottomTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        curPageIndex = 0;
        modules = new ArrayList<>();
        tabHolders = new SparseArray<>();
        // Inflates the shared tab layout into this view; setData later removes all children,
        // including what this inflated.
        LayoutInflater.from(context).inflate(R.layout.qfq_tab_layout, this);
        // protruding is still false here, so the initial height is the 49dp value.
        updateTabHeight();
    }

    /**
     * 当前位置
     * @return
     */
    public int getCurPageIndex() {
        return curPageIndex;
    }

    /**
     * 获取模块配置
     * @param pos
     * @return
     */
    public IQfqModule getModule(int pos) {
        // Throws IndexOutOfBoundsException for a position outside the module list.
        return modules.get(pos);
    }

    /**
     * 设置显示位置
     * @param index
     */
    public void setCurPosition(int index) {
        // Programmatic selection: byUser false skips statistics, and the module is told the change
        // was not a user choice.
        selectTab(index, false);
    }

    /**
     * 切换监听
     * @return
     */
    public OnTabSelectedListener getOnTabSelectedListener() {
        return tabSelectedListener;
    }

    /**
     * 获取tab数量
     * @return
     */
    public int getTabSize() {
        return modules == null ? 0 : modules.size();
    }

    /**
     * 设置模块数据
     * @param list
     */
    public void setData(List<IQfqModule> list) {
        // Null or empty input leaves the current tabs, modules and index untouched.
        if (list == null || list.isEmpty()) {
            return;
        }
        //底部导航是否是凸起样式
        this.protruding = ModuleManager.getInstance().isBottomTabProtruding();
        //上次显示的位置
        this.curPageIndex = ModuleManager.getInstance().getLastIndex();
        // Height must follow the freshly read protruding flag before the tabs are re-added and
        // measured.
        updateTabHeight();
        //设置展示模块
        this.modules = list;
        //先全部移除之前的tab
        removeAllViews();

        // Example: with three modules and a stored last index of 1, module 1 is marked selected
        // and logged before any tab is bound, then tabs 0, 1 and 2 are added in that order.
        for (int i = 0; i < list.size(); i++) {
            if (curPageIndex == i) {
                // 必须先执行，更改icon未选中色，防止addTab时Tab色被覆盖
                IQfqModule module = list.get(i);
                //模块选中
                module.onModuleSelected(getContext(), true, false);
                //记录日志
                module.statistics(false);
            }

            //配置增加位置字段
            list.get(i).getConfig().setTmpPos(i);
            //添加每一个tab
            addTab(i);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ORs the pixel height with the EXACTLY mode bits and ignores the parent's height spec;
        // tabHeight fits in the size bits, so this equals MeasureSpec.makeMeasureSpec(tabHeight,
        // EXACTLY).
        heightMeasureSpec = tabHeight | MeasureSpec.EXACTLY;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void updateTabHeight() {
        if (protruding) {
            // Protruding bars get 72dp instead of the standard 49dp.
            tabHeight = DensityUtil.dp(getContext(), 72.0F);
        } else {
            tabHeight = DensityUtil.dp(getContext(), 49.0F);
        }
    }

    /**
     * Views of one tab: the inflated root, plus the icon, title and click target looked up by id;
     * a layout lacking one of these ids leaves that field null.
     */
    public static class TabHolder {
        public View root;
        public ImageView icon;
        public TextView title;
        public View content;

        public TabHolder(View root) {
            this.root = root;
            this.icon = root.findViewById(R.id.iv_icon);
            this.title = root.findViewById(R.id.tv_name);
            this.content = root.findViewById(R.id.content);
        }
    }

    public final TabHolder obtainTabHolder(int pos) {
        // Out-of-range positions yield null, which addTab treats as nothing to add.
        if (pos < 0 || pos >= modules.size()) {
            return null;
        }

        QfqModuleConfig config = modules.get(pos).getConfig();
        TabHolder holder = tabHolders.get(pos);
        // The layout follows the module's own isProtruding flag, not the bar-wide one;
        // attachToRoot is false, so addTab decides when the view joins the hierarchy.
        if (holder == null) {
            // 凸起样式按钮
            View view = config.isProtruding()
                    ? LayoutInflater.from(getContext()).inflate(R.layout.qfq_protruding_item_tab, this, false)
                    // 非凸起样式按钮
                    : LayoutInflater.from(getContext()).inflate(R.layout.qfq_item_tab, this, false);
            // 记录每一个tab
            holder = new TabHolder(view);
            tabHolders.append(pos, holder);
        }
        return holder;
    }

    public final void bindTab(TabHolder holder, int pos) {
        // Out-of-range positions are ignored and the holder stays as it was.
        if (pos < 0 || pos >= modules.size()) {
            return;
        }

        IQfqModule module = modules.get(pos);
        QfqModuleConfig config = module.getConfig();
        //是否设置tab颜色
        final boolean useTinit = config.isUseIconTint();
        String icon;
        // isShowing chooses selected or normal styling, so a tab must be bound after its module's
        // selection state has changed.
        if (module.isShowing()) {
            icon = config.getSelectedImg();
            // remove or set dynamic tint color when use network tab icon
            //动态修改图片颜色
            if (useTinit && TextUtils.isEmpty(icon)) {
                holder.icon.setImageTintList(ColorStateList.valueOf(parseTabColor(config.getSelectedColor())));
            } else {
                holder.icon.setImageTintList(null);
            }

            if (TextUtils.isEmpty(icon)) {
                //无选中图标时使用普通图标
                icon = config.getNormalImg();
            }

            //解析颜色
            holder.title.setTextColor(parseTabColor(config.getSelectedColor()));
        } else {
            //图标
            icon = config.getNormalImg();
            //color: use dynamic tint color if setting use_icon_tint
            holder.icon.setImageTintList(useTinit
                    ? ColorStateList.valueOf(parseTabColor(config.getNormalColor()))
                    : null
            );
            holder.title.setTextColor(parseTabColor(config.getNormalColor()));
        }

        //加载图片
        QfqImageUtil.load(holder.icon, icon, 0, 0, 0, R.drawable.icon_default_tab);
        // Protruding tabs listen on the icon and title separately and stay transparent; standard
        // tabs get the shared background and one click target on content. The lambdas capture pos,
        // so rebinding replaces them with the same index.
        if (config.isProtruding()) {
            holder.root.setBackgroundColor(Color.TRANSPARENT);
            holder.icon.setOnClickListener(v -> onIconClick(pos, v));
            holder.title.setOnClickListener(v -> onTitleClick(pos, v));

        } else {
            //底部导航背景图片
            holder.root.setBackgroundResource(R.drawable.bg_bottom_tab_view);
            holder.content.setOnClickListener(v -> onContentClick(pos, v));
        }

        //标题
        holder.title.setText(config.getTitle());
    }

    /**
     * Rebinds only tabs that already have a holder; unknown positions are skipped silently.
     */
    public final void refreshTab(int pos) {
        TabHolder holder = tabHolders.get(pos);
        if (holder == null) {
            return;
        }

        bindTab(holder, pos);
    }

    public void addTab(int position) {
        TabHolder holder = obtainTabHolder(position);
        if (holder != null) {
            bindTab(holder, position);
            // Each root is appended at the end, so tabs appear in the order addTab is called.
            addView(holder.root);
        }
    }

    public final void selectTabByUser(int position) {
        selectTab(position, true);
    }

    /**
     * Moves the selection to position, or fires a one-shot action for action-1 modules. A position
     * outside the list throws before any state changes.
     */
    public final void selectTab(int position, boolean byUser) {
        IQfqModule module = modules.get(position);
        QfqModuleConfig config = module.getConfig();
        // Action-1 modules only get a not-selected callback and return early, so curPageIndex, tab
        // styling and the listener stay unchanged.
        if (1 == config.getAction()) {
            //模块选中
            module.onModuleSelected(getContext(), false, byUser);
            if (byUser) {
                //日志统计
                module.statistics(true);
            }
            return;
        }
        //当前位置相同
        if (curPageIndex == position) return;

        //非当前位置
        //旧模块
        IQfqModule old = modules.get(curPageIndex);
        // The old module is notified before its tab is rebound, so the rebind reads its updated
        // state.
        old.onModuleSelected(getContext(), false, false);

        //刷新tab
        refreshTab(curPageIndex);
        //新模块
        module.onModuleSelected(getContext(), true, byUser);

        // The listener fires before curPageIndex is updated, so getCurPageIndex inside the
        // callback still returns the previous index.
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(position);
        }

        if (byUser) {
            //点击触发统计
            module.statistics(true);
        }
        //刷新tab
        refreshTab(position);
        //更新位置
        curPageIndex = position;
    }

    /**
     * Icon, title and content clicks all become a user selection of pos.
     */
    private void onContentClick(int pos, View view) {
        selectTabByUser(pos);
    }

    private void onIconClick(int pos, View view) {
        selectTabByUser(pos);
    }

    private void onTitleClick(int pos, View view) {
        selectTabByUser(pos);
    }

    /**
     * Linear scan that returns the first module whose config name equals name. An empty name or no
     * match gives null, and modules with a null config are skipped.
     */
    public IQfqModule findModuleByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        for (IQfqModule module : modules) {
            QfqModuleConfig config = module.getConfig();
            if (config == null) {
                continue;
            }

            if (name.equals(config.getName())) {
                return module;
            }
        }
        return null;
    }

    /**
     * 解析颜色
     * @param color
     * @return
     */
    public final int parseTabColor(String color) {
        // Empty or unparseable strings map to 0, which is fully transparent. Example: "#FF0000"
        // gives 0xFFFF0000, while "bad" makes parseColor throw and yields 0.
        if (TextUtils.isEmpty(color)) {
            return 0;
        }

        try {
            return Color.parseColor(color);

        } catch (IllegalArgumentException ex) {
            return 0;
        }
    }

    /**
     * 底部导航切换监听
     */
    public interface OnTabSelectedListener {
        /**
         * Tab 选中
         *
         * @param index Index of that biteam item.
         */
        void onTabSelected(int index);
    }
}
