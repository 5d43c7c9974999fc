/*
 * Loads one feed ad from the ad SDK into a caller's ViewGroup and reports its events to a
 * FeedAdListener. loadAd chooses between two paths. The self-rendered path inflates a layout for
 * each image mode and binds the text, images or video itself. The template path hands the result
 * to ExpressLoadListener and its render callbacks. Both paths build their request with buildAdSlot
 * and share the cached adNative. The class also holds the scheduler used for delayed template
 * shows and the expressAd and feedAd fields, which keep the last loaded ad. release() destroys the
 * template ad.
 */
package ads.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import ads.sdk.mediation.core.AdProvider;
import ads.config.AdSdkManager;
import ad.support.DelayedTaskScheduler;
import ad.video.core.DisplayUtil;
import ad.video.core.ImageLoader;
import com.adsdk.client.R;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;

public class FeedAdView extends BaseAd implements AdProvider {

    /**
     * Runs DelayedShowTask when a template ad's container carries a delay model; it is created
     * once for each instance.
     */
    public DelayedTaskScheduler scheduler;
    /**
     * Ad loader shared by both load paths.
     */
    public TTAdNative adNative;
    /**
     * Last loaded template ad, set by ExpressLoadListener; it is the only ad that release()
     * destroys.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Last loaded self-rendered ad, replaced on each successful feed load.
     */
    public TTFeedAd feedAd;

    public FeedAdView(QfqAdSlot adSlot, QfqAdInfo data, Activity activity) {
        super(adSlot, data, activity, false);
        scheduler = new DelayedTaskScheduler();
    }

    // 宽度取广告位宽度，高度按约16:9的比例计算
    public final void fitHeight(View imageViewGroup) {
        // The view must already have layout params, as a child of an inflated layout does, or lp
        // is null. For an ad width of 1080 px the height is 1080 / 1.78 = 606.7, truncated to 606.
        ViewGroup.LayoutParams lp = imageViewGroup.getLayoutParams();
        lp.width = slot.getAdWidth();
        lp.height = (int) (lp.width / 1.78D);
        imageViewGroup.setLayoutParams(lp);
    }

    @Override
    public void loadAd(ViewGroup group, @NonNull FeedAdListener listener) {
        // Without an initialised SDK manager the load stops with code 2000 before any request is
        // made.
        TTAdManager ttAdManager = AdSdkManager.getInstance().getAdManager();
        if (ttAdManager == null) {
            listener.onError(2000, "广告平台出错");
            return;
        }

        // The native loader is bound to the activity the first time it is used and kept for later
        // loads.
        if (adNative == null) {
            adNative = ttAdManager.createAdNative(getActivity());
        }
        // A new reporter is created for each load from the slot and the ad info.
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());
        // 渲染类型 0：自渲染信息流，1：模板信息流
        if (getAdInfo().getRenderType() == 0) {
            // Render type values other than 0 or 1 start no load and trigger no listener callback.
            loadFeedAd(group, listener);
        } else if (getAdInfo().getRenderType() == 1) {
            loadExpressAd(group, listener);
        }
    }

    /**
     * Requests one self-rendered ad and builds its view by hand according to the ad's image mode.
     * Views are added to the group without clearing it first, and the caller's listener hears
     * about the show and clicks only through registerInteraction.
     */
    public final void loadFeedAd(final ViewGroup group, final FeedAdListener listener) {
        AdSlot adSlot1 = buildAdSlot(slot, getAdInfo().getAdId());
        adNative.loadFeedAd(adSlot1, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Unlike the other errors in this class, this one passes the SDK's own code and
                // message on to the listener.
                onAdEvent("QFQFeedAd", "onError", msg);
                listener.onError(code, msg);
            }
            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // A null or empty list records the event and reports an error to the listener.
                if (list != null && list.size() > 0) {
                    // Only the first ad is used, matching the request count of 1 set in
                    // buildAdSlot.
                    feedAd = list.get(0);
                    int imgMode = feedAd.getImageMode();
                    // Large and small images share one layout; image modes not listed here add no
                    // view and report nothing.
                    switch (imgMode) {
                        case TTAdConstant.IMAGE_MODE_LARGE_IMG:
                        case TTAdConstant.IMAGE_MODE_SMALL_IMG:
                            View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_large_pic, null);
                            TextView titleTv = rootView.findViewById(R.id.tv_listitem_ad_title);
                            TextView descTv = rootView.findViewById(R.id.tv_listitem_ad_desc);
                            ImageView imageView = rootView.findViewById(R.id.iv_listitem_image);
                            ImageView iconIv = rootView.findViewById(R.id.adDefaultIcon);
                            // Sizes the image to the slot width before the view is attached.
                            fitHeight(imageView);
                            group.addView(rootView);
                            titleTv.setText(feedAd.getTitle());
                            descTv.setText(feedAd.getDescription());
                            iconIv.setImageBitmap(feedAd.getAdLogo());
                            List<TTImage> images = feedAd.getImageList();
                            // Only the first image is loaded, and only when it is present and
                            // valid.
                            if (images != null && !images.isEmpty()) {
                                TTImage image = images.get(0);
                                if (image != null && image.isValid()) {
                                    ImageLoader.loadImage(getActivity(), imageView, image.getImageUrl());
                                }
                            }
                            registerInteraction(rootView, feedAd, listener);
                            break;
                        case TTAdConstant.IMAGE_MODE_GROUP_IMG:
                            View rootView2 = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_group_pic, null);
                            // Unlike the large-image path, this view is attached before its fields
                            // are filled.
                            group.addView(rootView2);
                            TextView titleTv2 = rootView2.findViewById(R.id.tv_listitem_ad_title);
                            TextView descTv2 = rootView2.findViewById(R.id.tv_listitem_ad_desc);
                            ImageView imageView1 = rootView2.findViewById(R.id.iv_listitem_image1);
                            ImageView imageView2 = rootView2.findViewById(R.id.iv_listitem_image2);
                            ImageView imageView3 = rootView2.findViewById(R.id.iv_listitem_image3);
                            ImageView iconIv2 = rootView2.findViewById(R.id.adDefaultIcon);
                            LinearLayout imageGroup = rootView2.findViewById(R.id.layout_image_group);
                            titleTv2.setText(feedAd.getTitle());
                            descTv2.setText(feedAd.getDescription());
                            iconIv2.setImageBitmap(feedAd.getAdLogo());
                            List<TTImage> images2 =  feedAd.getImageList();
                            // With fewer than three images no picture is loaded, though the layout
                            // stays in the group with its text and logo.
                            if (images2 != null && images2.size() >= 3) {
                                TTImage img1 = images2.get(0);
                                TTImage img2 = images2.get(1);
                                TTImage img3 = images2.get(2);
                                if (img1 != null && img1.isValid()) {
                                    ImageLoader.loadImage(getActivity(),imageView1 , img1.getImageUrl());
                                }
                                if (img2 != null && img2.isValid()) {
                                    ImageLoader.loadImage(getActivity(), imageView2, img2.getImageUrl());
                                }
                                if (img3 != null && img3.isValid()) {
                                    ImageLoader.loadImage(getActivity(), imageView3, img3.getImageUrl());
                                }
                            }
                            // Sizes the row that holds the three images, not each image
                            // separately.
                            fitHeight(imageGroup);
                            registerInteraction(rootView2, feedAd, listener);
                            break;
                        case TTAdConstant.IMAGE_MODE_VIDEO:
                            View rootView3 = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_large_video, null);
                            TextView titleTv3 = rootView3.findViewById(R.id.tv_listitem_ad_title);
                            TextView descTv3 = rootView3.findViewById(R.id.tv_listitem_ad_desc);
                            ImageView iconIv3 = rootView3.findViewById(R.id.adDefaultIcon);
                            FrameLayout videoLayout = rootView3.findViewById(R.id.iv_listitem_video);
                            fitHeight(videoLayout);
                            group.addView(rootView3);

                            titleTv3.setText(feedAd.getTitle());
                            descTv3.setText(feedAd.getDescription());
                            iconIv3.setImageBitmap(feedAd.getAdLogo());

                            // Video events are only recorded; a video error is logged, but the
                            // caller's listener is not told.
                            feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                                public void onVideoLoad(TTFeedAd ad) {
                                    onAdEvent("QFQFeedAd", "onVideoLoad", "");
                                }

                                public void onVideoError(int errorCode, int extraCode) {
                                    onAdEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                                }

                                public void onVideoAdStartPlay(TTFeedAd ad) {
                                    onAdEvent("QFQFeedAd", "onVideoAdStartPlay", "");
                                }

                                public void onVideoAdPaused(TTFeedAd ad) {
                                    onAdEvent("QFQFeedAd", "onVideoAdPaused", "");
                                }

                                public void onVideoAdContinuePlay(TTFeedAd ad) {
                                    onAdEvent("QFQFeedAd", "onVideoAdContinuePlay", "");
                                }

                                public void onProgressUpdate(long curr, long total) {
                                }

                                public void onVideoAdComplete(TTFeedAd ad) {
                                    onAdEvent("QFQFeedAd", "onVideoAdComplete", "");
                                }
                            });

                            //显示广告，videoLayout为自定义的视频容器
                            if (rootView3 != null) {
                                // An Android view can have only one parent, so the SDK's video
                                // view is attached only when it is not already in another
                                // container; otherwise the container keeps what it had.
                                View video = feedAd.getAdView();
                                if (video != null && video.getParent() == null) {
                                    videoLayout.removeAllViews();
                                    videoLayout.addView(video);
                                }
                            }
                            registerInteraction(rootView3, feedAd, listener);
                            break;
                    }
                } else {
                    onAdEvent("QFQFeedAd", "onError", "解析错误");
                    listener.onError(2000, "解析错误");
                }
            }
        });
    }

    /**
     * Template path: the request goes out and ExpressLoadListener takes over, adding the ad to the
     * group only after a successful render.
     */
    public final void loadExpressAd(ViewGroup group, FeedAdListener listener) {
        AdSlot adSlot1 = buildAdSlot(slot, getAdInfo().getAdId());
        adNative.loadNativeExpressAd(adSlot1, new ExpressLoadListener(this, listener, group));
    }

    /**
     * Binds click and show tracking for a self-rendered item. The root must be a ViewGroup because
     * it is cast to one, and the same one-element list serves as both the click views and the
     * creative views.
     */
    public final void registerInteraction(View rootView, TTNativeAd ad, FeedAdListener listener) {
        List<View> views = new ArrayList<>();
        views.add(rootView);
        ad.registerViewForInteraction((ViewGroup) rootView, views, views,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        // A click that comes with a null ad is ignored entirely.
                        if (ad != null) {
                            onAdEvent("QFQFeedAd", "onAdClicked", "");
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        // Creative clicks are only recorded and are not passed to the caller.
                        onAdEvent("QFQFeedAd", "onAdCreativeClick", "");
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        onAdEvent("QFQFeedAd", "onAdShow", "");
                        listener.onAdShow();
                        // The show is reported to the caller and then to handleAdStatus with the
                        // ad's channel and 0, the same as on the template path.
                        handleAdStatus(getAdInfo().getChannel(), 0);
                    }
                });

        // 如果广告是下载类型的，则需要设置用于下载的Activity
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setActivityForDownloadApp(getActivity());
        }
    }

    /**
     * Builds the request used by both paths: one ad, 640x320 accepted images, and deep links
     * allowed.
     */
    public final AdSlot buildAdSlot(QfqAdSlot slot, String adId) {
        // 根据配置决定下载类型（是否弹窗确认）
        int downloadConfirm = AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1;
        // Any non-zero pop-confirm setting maps to download type 1, so 0 stays 0 and 2 becomes 1.
        AdSlot.Builder builder = new AdSlot.Builder();
              builder.setCodeId(adId)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setDownloadType(downloadConfirm)
                .setSupportDeepLink(true);
        // For template ads the slot width is converted from pixels to dp and sent with a height of
        // 0; self-rendered requests carry no express size.
        if (getAdInfo().getRenderType() == 1) {
            int adW = slot.getAdWidth();
            float adWDp = DisplayUtil.px2dip(getActivity(), adW);
            builder.setExpressViewAcceptedSize(adWDp, 0);
        }
        return builder.build();
    }

    @Override
    public void release() {
        // Only the template ad is destroyed; the null check covers a release that comes before any
        // template load.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public void renderInto(ViewGroup group, @NonNull FeedAdListener feedAdListener, boolean recycle) {
        // Each call starts a new load through loadAd, and the recycle flag is not consulted.
        loadAd(group, feedAdListener);
    }
}
