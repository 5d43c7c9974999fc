package cleanlib.core.ui.click;

import android.view.View;

import vip.qqf.common.utils.QfqFunctionUtil;

/** Click binding of the home and result pages; a click runs its action through {@link QfqFunctionUtil#setClickEvent}. */
public class ClickBinder {
    public static void bindClick(View view, Runnable action) {
        QfqFunctionUtil.setClickEvent(view, () -> action.run());
    }

    public static void bind(View view, Runnable action) {
        bindClick(view, action);
    }
}
