package ran5.gj3.uirfvblwerlq.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.ads.NavigationUtil;
import app.user.MenuItem;
import ran5.gj3.uirfvblwerlq.R;
import vip.qqf.common.base.QfqBaseFragment2;

/**
 * User-center page base: lists getItemList() as rows in R.id.ll_menu (when the layout has it) and
 * opens the common pages for the keys privacy, agreement and feedback.
 */
public abstract class BaseUserCenterFragment extends QfqBaseFragment2 {

    /**
     * Null means the page has no menu rows.
     */
    public abstract ArrayList<MenuItem> getItemList();

    /**
     * Shows or hides the parts that depend on the channel review state.
     */
    public void toogleCheckedChannelView() {
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        ViewGroup menu = findViewById(R.id.ll_menu);
        ArrayList<MenuItem> items = getItemList();
        if (menu != null && items != null) {
            LayoutInflater inflater = LayoutInflater.from(menu.getContext());
            for (MenuItem item : items) {
                View row = inflater.inflate(R.layout.item_user_menu, menu, false);
                ((ImageView) row.findViewById(R.id.iv_icon)).setImageResource(item.iconRes);
                ((TextView) row.findViewById(R.id.tv_title)).setText(item.title);
                ((TextView) row.findViewById(R.id.tv_subtitle)).setText(item.subtitle);
                row.setOnClickListener(v -> onItemListClicked(item.key));
                menu.addView(row);
            }
        }
        toogleCheckedChannelView();
    }

    public void onItemListClicked(String key) {
        if (getActivity() == null || key == null) {
            return;
        }
        switch (key) {
            case "privacy":
                NavigationUtil.openPrivacy(getActivity());
                break;
            case "agreement":
                NavigationUtil.openProtocol(getActivity());
                break;
            case "feedback":
                NavigationUtil.openFeedback(getActivity());
                break;
            default:
                break;
        }
    }
}
