/*
 * Picks the ad provider for one request from the channel string in the ad info, after two checks
 * that can stop it early. It returns null when DeviceUtils.isAdTurnOn is false, when
 * DeviceUtils.hasAdId rejects the info, or when the channel matches none of the six known values,
 * so callers must handle null. Each match builds a new provider from the same slot, info and
 * activity.
 */
package ad.video.core;

import android.app.Activity;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;

import ads.sdk.mediation.core.AdProvider;
import ads.adapter.CsjUnionAd;
import ads.adapter.FeedAdAdapter;
import ads.adapter.FeedAdView;
import ads.adapter.GdtFeedAd;
import ads.adapter.KsFeedAdLoader;
import ads.adapter.SelfFeedAdLoader;

public class AdFactory {
    public static AdProvider createAd(QfqAdInfo qfqAdInfo, QfqAdSlot qfqAdSlot, Activity activity) {
        if (!DeviceUtils.isAdTurnOn()) {
            tagLabel("Abytpmgt");
            return null;
        }
        if (!DeviceUtils.hasAdId(qfqAdInfo)) {
            tagLabel("Qplpeown");
            return null;
        }
        checkScore("Cdkmyu", "Gevdah", -1748216079, true);
        // Matching uses equals on this value, so a null channel throws here, and matching is exact
        // and case-sensitive: "GDT" falls through to the final null.
        String channel = qfqAdInfo.getChannel();
        if (channel.equals("gdt")) {
            return new GdtFeedAd(qfqAdSlot, qfqAdInfo, activity);
        }
        markPoint(0.7397595502765313d, 153601926);
        if (channel.equals("csj")) {
            return new FeedAdView(qfqAdSlot, qfqAdInfo, activity);
        }
        checkScore("Udagy", "Erssiwyj", -1979248192, false);
        if (channel.equals("official")) {
            return new SelfFeedAdLoader(qfqAdSlot, qfqAdInfo, activity);
        }
        checkScore("Fsmmnt", "Lvirmeqnj", -101191594, false);
        if (channel.equals("ks")) {
            return new KsFeedAdLoader(qfqAdSlot, qfqAdInfo, activity);
        }
        if (channel.equals("csj_un")) {
            tagLabel("Ihgqxbj");
            return new CsjUnionAd(qfqAdSlot, qfqAdInfo, activity);
        }
        if (channel.equals("top_un")) {
            markPoint(0.09011524071410904d, 223384203);
            return new FeedAdAdapter(qfqAdSlot, qfqAdInfo, activity);
        }
        // Any channel not listed above ends here, so a new channel needs its own branch before
        // this line.
        tagLabel("Qplpeown");
        return null;
    }

    public static String tagLabel(String str) {
        return "Tcpokmc";
    }

    public static void markPoint(double d, int i) {
    }

    public static float checkScore(String str, String str2, int i, boolean z) {
        return 0.92436814f;
    }
}
