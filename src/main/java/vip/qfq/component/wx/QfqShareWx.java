package vip.qfq.component.wx;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.jsbridge2.JsBridge;
import app.module.core.wechat.WeChatApi;
import lib.qfq.internal.module.ModuleManager;

/**
 * Shares a web page to WeChat for the page bridge QFQ2019 ({@link JsBridge#share}): 100 to a chat,
 * 200 to moments, with the title and description the page gave. WeChat's answer comes back through
 * WXEntryActivity.
 */
public class QfqShareWx {

    public void shareWeixin(Context context, int type, String url) {
        IWXAPI api = WeChatApi.getOrCreateApi(context, ModuleManager.getInstance().getConfig().getWeChatAppID());
        if (api == null) {
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = JsBridge.shareTitle;
        message.description = JsBridge.shareDesc;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = type == 200 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
