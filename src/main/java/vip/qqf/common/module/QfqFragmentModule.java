/*
 * Creates the tab's fragment the first time the tab is selected, then shows and hides it instead
 * of replacing it, so the fragment and its state stay alive while another tab is up. Each
 * selection opens its own transaction on the activity's support fragment manager and commits it
 * allowing state loss.
 */
package vip.qqf.common.module;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.text.TextUtils;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.dto.QfqModuleConfig;
import vip.qufenqian.cleaner.R;

/**
 * A tab page that is a fragment: created on first selection in the pager's fragment container,
 * then shown and hidden with its tab.
 */
public abstract class QfqFragmentModule implements IQfqModule {
    public QfqModuleConfig config;
    private Fragment fragment;
    private boolean showing;

    public abstract Fragment createFragment();

    @Override
    public QfqModuleConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(QfqModuleConfig config) {
        this.config = config;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onModuleSelected(Context context, boolean selected, boolean byUser) {
        // This is set before the context check, so isShowing follows the selection even when no
        // fragment work is done.
        showing = selected;
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (selected) {
            if (fragment == null) {
                fragment = createFragment();
                // When createFragment returns null, the transaction is dropped without a commit
                // and the next selection tries again.
                if (fragment == null) {
                    return;
                }
                // The config name is used as the tag, so config must already be set before the
                // first selection.
                ft.add(R.id.fragment_container, fragment, config.getName());
            } else {
                ft.show(fragment);
            }
        } else if (fragment != null) {
            ft.hide(fragment);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void statistics(boolean byClick) {
        // An empty statistics key sends nothing.
        if (!TextUtils.isEmpty(config.getStatistics())) {
            QfqStatistics.create(config.getStatistics())
                    .params("tab_event", byClick ? "点击" : "展示")
                    .send();
        }
    }
}
