/*
 * Extends the common web fragment so that, after the base JavaScript events are set up, its web
 * view also exposes a wallet bridge under the name DRQFQ.
 */
package vip.qqf.common_library.web;

import ran5.gj3.uirfvblwerlq.web.QfqCommonWebFragment;

import app.js.bridge.WalletJsBridge;

public class MyCommonWebFragment extends QfqCommonWebFragment {

    @Override
    public void initJsEvent() {
        super.initJsEvent();
        getWebView().addJavascriptInterface(new WalletJsBridge(getActivity()), "DRQFQ");
    }
}
