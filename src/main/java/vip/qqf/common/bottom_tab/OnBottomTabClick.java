/*
 * Callback that receives the non-empty value forwarded by BottomTabManager.putValue.
 */
package vip.qqf.common.bottom_tab;

public interface OnBottomTabClick {

    void onClick(String value);
}
