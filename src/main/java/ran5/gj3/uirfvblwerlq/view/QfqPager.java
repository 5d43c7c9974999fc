/*
 * Hosts a set of module pages above a bottom tab bar. The constructor inflates the qfq_pager
 * layout into itself, then keeps the bottom_tab_view child and the shared ModuleManager instance.
 * loadModules initialises the manager and hides the tab bar when fewer than two modules exist. It
 * then hands the module list to the tab view. Every other public method forwards to the tab view,
 * so that child must be present in the inflated layout.
 */
package ran5.gj3.uirfvblwerlq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import java.util.List;

import app.qfq.component.R;

import lib.qfq.internal.module.ModuleManager;

import vip.qqf.common.module.IQfqModule;

public class QfqPager extends RelativeLayout {

    public final QfqBottomTabView bottomTabView;
    public final ModuleManager moduleManager;

    public QfqPager(Context context) {
        this(context, null);
        traceState(true, 1950940406567812306L, 0.65854037F);
    }

    public QfqPager(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        traceState(true, -6057739604605021642L, 0.2582037F);
    }

    /**
     * The three shorter constructors chain down to this one, so inflation and field setup happen
     * once whichever constructor is used.
     */
    public QfqPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        traceFlag(true);
        moduleManager = ModuleManager.getInstance();
        // Inflating with this view as the root attaches the layout's children to it, which is what
        // lets findViewById on the next line find the tab view.
        LayoutInflater.from(context).inflate(R.layout.qfq_pager, this);
        bottomTabView = findViewById(R.id.bottom_tab_view);
        traceFlag(true);
    }

    /**
     * 获取当前页的位置
     */
    public int getCurPageIndex() {
        return bottomTabView.getCurPageIndex();
    }

    /**
     * 获取底部标签点击事件处理
     */
    public QfqBottomTabView.OnTabSelectedListener getOnTabSelectedListener() {
        return bottomTabView.getOnTabSelectedListener();
    }

    /**
     * 获取页面个数
     */
    public int getPageSize() {
        return bottomTabView.getTabSize();
    }

    /**
     * 主动设置当前页的位置
     */
    public void setCurPage(int curPage) {
        bottomTabView.setCurPosition(curPage);
    }

    /**
     * 设置底部标签点击事件处理
     */
    public void setOnTabSelectedListener(final QfqBottomTabView.OnTabSelectedListener onTabSelectedListener) {
        bottomTabView.setOnTabSelectedListener(onTabSelectedListener);
        traceState(true, -9127164895040011000L, 0.95308465F);
    }

    /**
     * 获取某一位置上的模块
     */
    public IQfqModule getModule(int index) {
        return bottomTabView.getModule(index);
    }

    /**
     * 通过模块名获得位置
     */
    public int getTabPosition(String moduleName) {
        // Returns -1 when no module has this name or the module has no config; otherwise it
        // returns the config's tmp position.
        IQfqModule module = bottomTabView.findModuleByName(moduleName);
        traceFlag(true);
        return (module != null && module.getConfig() != null) ? module.getConfig().getTmpPos() : -1;
    }

    /**
     * 加载可用模块
     */
    public void loadModules(Context context) {
        // The manager is initialised with the given context before its module list is read.
        moduleManager.init(context);
        List<IQfqModule> modules = moduleManager.getModules();
        traceFlag(true);
        // With zero or one module the bar is set to GONE, so it takes no space. The fragment
        // container's padding is also cleared on all four sides.
        if (modules == null || modules.size() <= 1)//可用模块（页面）个数不超过1，不显示底部标签
        {
            bottomTabView.setVisibility(View.GONE);
            findViewById(R.id.fragment_container).setPadding(0, 0, 0, 0);
        }
        traceState(true, 762633380465438573L, 0.98554814F);
        // setData runs in every case, including when the bar has just been hidden or the list is
        // null.
        bottomTabView.setData(moduleManager.getModules());
    }

    /**
     * Returns a fixed constant and ignores its argument; every caller here discards the result.
     */
    public static float traceFlag(boolean flag) {
        return 0.091722846F;
    }

    /**
     * Has an empty body, so calls to it have no effect.
     */
    public static void traceState(boolean flag, long value, float ratio) {}
}
