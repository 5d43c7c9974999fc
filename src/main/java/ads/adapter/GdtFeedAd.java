/*
 * Loads one native feed ad through the com.qq.e SDK into a host container and forwards its
 * lifecycle to a FeedAdListener. loadAd resolves a platform id, creates the event reporter, then
 * takes one of two paths by render type. The self-rendered path inflates a layout, requests one
 * NativeUnifiedADData, fills the views by pattern type, then binds clicks and video. The template
 * path requests one NativeExpressADView, adds it to the container and renders it. Both paths log
 * through onAdEvent, and release destroys whichever SDK object was stored.
 */
package ads.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import adhost.app.sdk.R;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;

import viewkit.holder.ViewHolder;
import ads.sdk.mediation.core.AdProvider;
import ad.video.core.AdSelector;
import ad.video.core.DeviceUtils;
import ad.video.core.ImageLoader;

/**
 * The fields carry SDK objects and inflated views from the load call to the asynchronous SDK
 * callbacks, and later to release.
 */
public class GdtFeedAd extends BaseAd implements AdProvider {

    /**
     * Set only in the unified onADLoaded callback; stays null on the template path or when no ad
     * arrives.
     */
    public NativeUnifiedADData adData;
    public NativeUnifiedAD unifiedAd;
    public NativeAdContainer adContainer;

    public NativeExpressAD expressAd;
    public NativeExpressADView expressAdView;

    /**
     * Assigned in loadUnifiedAd before the request is sent, so fillAdContent and bindUnifiedAd can
     * use them when the callback arrives. On the template path they stay null.
     */
    public MediaView mediaView;
    public ImageView poster;
    public RelativeLayout adInfoContainer;
    public ViewHolder viewHolder;

    public String platform;

    public GdtFeedAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
    }

    @Override
    public void loadAd(ViewGroup container, @NonNull FeedAdListener adListener) {
        platform = AdSelector.getPlatformId("gdt");
        // With no platform id, the listener gets error 3000 and nothing else happens: no reporter
        // and no request.
        if (DeviceUtils.isNullOrEmpty(platform)) {
            adListener.onError(3000, "广告平台出错");
            return;
        }
        // The reporter is assigned before either request is sent, ahead of any SDK callback.
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());
        // render type 0: self-rendered unified ad, 1: express template ad
        if (getAdInfo().getRenderType() == 0) {
            loadUnifiedAd(container, adListener);
        } else if (getAdInfo().getRenderType() == 1) {
            // Any other render type loads nothing and calls no listener method.
            loadExpressAd(container, adListener);
        }
    }

    /**
     * Runs from the unified onADLoaded with the first ad. It fills the views first, then binds
     * adContainer with a click list whose members depend on the pattern type.
     */
    public final void bindUnifiedAd(NativeUnifiedADData ad, FeedAdListener adListener) {

        fillAdContent(ad);

        List<View> clickContainer = new ArrayList<>();
        // The info area is clickable for every pattern type.
        clickContainer.add(adInfoContainer);

        // pattern type 2: video
        if (ad.getAdPatternType() == 2) {
            poster.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
            ad.bindAdToView(getActivity(), adContainer, null, clickContainer);
            ad.bindMediaView(mediaView, buildVideoOption(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int duration) {
                    onAdEvent("QFQFeedAd", "onVideoLoad", "");
                }

                @Override
                public void onVideoStart() {
                    onAdEvent("QFQFeedAd", "onVideoAdStartPlay", "");
                    // Show is reported on play start, in addition to the exposure callback set
                    // below.
                    adListener.onAdShow();
                }

                @Override
                public void onVideoPause() {
                    onAdEvent("QFQFeedAd", "onVideoAdPaused", "");
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoCompleted() {
                    onAdEvent("QFQFeedAd", "onVideoAdComplete", "");
                }

                @Override
                public void onVideoError(AdError error) {
                    // A video error is only logged. The listener is not told.
                    onAdEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                }

                @Override
                public void onVideoClicked() {
                    onAdEvent("QFQFeedAd", "onAdClicked", "");
                    adListener.onAdClicked();
                }

                @Override
                public void onVideoStop() {

                }
            });
        } else if (ad.getAdPatternType() == 1 || ad.getAdPatternType() == 4) {
            clickContainer.add(poster);
            // The height and width arguments are passed in that order to match fitAspectRatio's
            // signature.
            fitAspectRatio(adContainer, ad.getPictureHeight(), ad.getPictureWidth());
            ad.bindAdToView(getActivity(), adContainer, null, clickContainer);
        } else {
            // This looks the view up in the activity's hierarchy, not in the inflated layout. It
            // is found only if that layout is attached to the activity by the time this callback
            // runs.
            clickContainer.add(getActivity().findViewById(R.id.native_3img_ad_container));
            ad.bindAdToView(getActivity(), adContainer, null, clickContainer);
        }

        // Set for every pattern type after binding. Exposure is what reports a show and calls
        // handleAdStatus with the channel and 0.
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADError(AdError error) {
                onAdEvent("QFQFeedAd", "onError", error.getErrorMsg());
                adListener.onError(3000, "信息流异常");
            }

            @Override
            public void onADExposed() {
                onAdEvent("QFQFeedAd", "onAdShow", "");
                adListener.onAdShow();
                handleAdStatus(getAdInfo().getChannel(), 0);
            }

            @Override
            public void onADClicked() {
                onAdEvent("QFQFeedAd", "onAdClicked", "");
                adListener.onAdClicked();
            }

            @Override
            public void onADStatusChanged() {
            }
        });
    }

    /**
     * Used only by the template path. It asks for full width and lets the SDK choose the height.
     */
    public final ADSize getAdSize() {

        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    /**
     * Builds the request, inflates the layout, sends the request for one ad, and attaches the
     * layout to the container. Results come back later through onADLoaded or onNoAD.
     */
    public final void loadUnifiedAd(ViewGroup container, FeedAdListener adListener) {
        unifiedAd = new NativeUnifiedAD(getActivity(), getAdInfo().getAdId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // Only the first ad is used. A null or empty list reports error 3000 to adListener.
                if (list != null && list.size() > 0) {
                    adData = list.get(0);
                    bindUnifiedAd(adData, adListener);
                } else {
                    adListener.onError(3000, "信息流异常");
                }
            }

            @Override
            public void onNoAD(AdError error) {
                onAdEvent("QFQFeedAd", "onError", error.getErrorMsg());
                adListener.onError(3000, "信息流异常");
            }
        });
        // Limits video ads to durations between 5 and 40.
        unifiedAd.setMinVideoDuration(5);
        unifiedAd.setMaxVideoDuration(40);
        unifiedAd.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO);
        unifiedAd.setVideoADContainerRender(1);

        // Inflated with a null parent, so the root gets its layout params only when
        // container.addView runs below.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_gdt_ad_layout, null);
        mediaView = view.findViewById(R.id.gdt_media_view);

        poster = view.findViewById(R.id.img_poster);
        adContainer = view.findViewById(R.id.native_ad_container);
        adInfoContainer = view.findViewById(R.id.ad_info_container);
        LinearLayout threeImgContainer = view.findViewById(R.id.native_3img_ad_container);
        viewHolder = new ViewHolder(view.findViewById(R.id.qfq_gdt_root));

        // Sent after the view fields are assigned, so the callbacks never see them unset.
        unifiedAd.loadData(1);
        container.addView(view);
    }

    /**
     * Puts text and images into the inflated views. Patterns 1 and 2 get the poster and
     * description. Pattern 3 gets three images, a title and a description. Pattern 4 gets the
     * poster through the view holder. Other patterns are left untouched.
     */
    public final void fillAdContent(NativeUnifiedADData ad) {

        int patternType = ad.getAdPatternType();
        if (patternType == 1 || patternType == 2) {
            poster.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getActivity(), poster, ad.getImgUrl());
            viewHolder.select(R.id.text_desc);
            viewHolder.setText(ad.getDesc());
        } else if (patternType == 3) {
            viewHolder.select(R.id.img_1);
            // This assumes getImgList holds at least three URLs. A shorter list makes get throw.
            viewHolder.setImage(ad.getImgList().get(0), false, true);
            viewHolder.select(R.id.img_2);
            viewHolder.setImage(ad.getImgList().get(1), false, true);
            viewHolder.select(R.id.img_3);
            viewHolder.setImage(ad.getImgList().get(2), false, true);
            viewHolder.select(R.id.native_3img_title);
            viewHolder.setText(ad.getTitle());
            viewHolder.select(R.id.native_3img_desc);
            viewHolder.setText(ad.getDesc());
        } else if (patternType == 4) {
            // Pattern 4 shows the poster view and loads its image URL here.
            viewHolder.select(R.id.img_poster);
            viewHolder.showImage();
            ImageLoader.loadImage(getActivity(), poster, ad.getImgUrl());
            viewHolder.select(R.id.text_desc);
            viewHolder.setText(ad.getDesc());
        }
    }

    // Sizes the container to the slot width, keeping the picture's aspect ratio.
    public final void fitAspectRatio(View adContainer, int height, int width) {
        // A zero or negative dimension leaves the layout params untouched, which avoids dividing
        // by zero below.
        if (height <= 0 || width <= 0) {
            return;
        }
        ViewGroup.LayoutParams para = adContainer.getLayoutParams();
        para.width = slot.getAdWidth();
        // Example: slot width 720 with a 1280 by 720 picture gives 720 times 0.5625, which is 405.
        // The cast truncates toward zero.
        para.height = (int)((float) para.width * ((float) height / width));
        adContainer.setLayoutParams(para);
    }

    @Override
    public void release() {
        // Either object may be null, depending on which path ran and whether an ad arrived. So
        // each is checked separately.
        if (adData != null) {
            adData.destroy();
        }
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }

    @Override
    public void renderInto(ViewGroup container, @NonNull FeedAdListener adListener, boolean appSetLandFlag) {
        // appSetLandFlag is ignored, so this behaves exactly like loadAd.
        loadAd(container, adListener);
    }

    /**
     * Unlike the unified path, the ad view is added to the container only inside onADLoaded. A
     * show is reported when rendering succeeds, not on exposure.
     */
    public final void loadExpressAd(ViewGroup container, FeedAdListener adListener) {
        expressAd = new NativeExpressAD(getActivity(), getAdSize(), getAdInfo().getAdId(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (list != null && list.size() > 0) {
                    NativeExpressADView nativeExpressADView = list.get(0);
                    expressAdView = nativeExpressADView;
                    // The view is attached before render() runs. The outcome comes back through
                    // onRenderSuccess or onRenderFail.
                    container.addView(nativeExpressADView);
                    nativeExpressADView.render();
                } else {
                    adListener.onError(3000, "信息流异常");
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                onAdEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                adListener.onError(3000, "信息流异常");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                onAdEvent("QFQFeedAd", "onAdShow", "");
                adListener.onAdShow();
                handleAdStatus(getAdInfo().getChannel(), 0);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                onAdEvent("QFQFeedAd", "onAdClicked", "");
                adListener.onAdClicked();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                onAdEvent("QFQFeedAd", "onError", adError.getErrorMsg());
                adListener.onError(3000, "信息流异常");
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

            }
        });
        // Requests a single ad. Only the first element of the returned list is used.
        expressAd.loadAD(1);
    }

    /**
     * In the feed, video autoplays muted with a cover image and a progress bar, and user control
     * is off. The detail page is enabled and plays with sound.
     */
    public final VideoOption buildVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(true)
                .setDetailPageMuted(false)
                .setNeedCoverImage(true)
                .setNeedProgressBar(true)
                .setEnableDetailPage(true)
                .setEnableUserControl(false);
        return builder.build();
    }
}
