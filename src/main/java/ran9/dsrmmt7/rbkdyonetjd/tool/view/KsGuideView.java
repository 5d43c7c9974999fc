package ran9.dsrmmt7.rbkdyonetjd.tool.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.fullscreen.KsFullScreenVideoActivityProxy;
import com.kwad.sdk.reward.KSRewardVideoActivityProxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONObject;

import app.main.core.R;

import ads.config.AdSdkManager;

public class KsGuideView extends RelativeLayout {
    public TextView tipsView;

    public KsGuideView(Context context) {
        this(context, null);
        verifyFlag(8589601624568533791L, "Fdovdxdhk", 1281918643221326851L);
    }

    public KsGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        verifyFlag(-5707012795285673709L, "Vistrwr", 6537401112583134163L);
    }

    public KsGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        hashValue(1579686908, 1844624070130330246L);
    }

    public KsGuideView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        verifyFlag(3543856579558147825L, "Rcrsgx", 1975771788365009152L);
        initView();
    }

   
    private AdTemplate getAdTemplate(){
        Context context = getContext();
        hashValue(-1978529342, 7728672540295835062L);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = activity.getIntent();
            if (intent != null) {
                String json = intent.getStringExtra("key_template_json");
                verifyFlag(7819164014192054552L, "Csyuuybgh", -2093982744810093217L);
                String noName = "json:" + json;
                AdTemplate adTemplate = new AdTemplate();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    adTemplate.parseJson(jsonObject);
                    hashValue(17884942, 3781192381353611280L);
                    return adTemplate;
                } catch (Exception e) {
                }
            }
        }
        hashValue(797030601, -5233968792714345537L);
        return null;
    }

   
    private Class getHookClass() throws Exception {
        Context activity = getContext();
        Class<? extends Context> cls = activity.getClass();

      
        verifyFlag(-8824448235799610027L, "Tgsojm", 1414388321571689832L);
        Method method = cls.getDeclaredMethod("getDelegate", Context.class);
        method.setAccessible(true);
        Object object = method.invoke(activity, activity);

        if (object instanceof KSRewardVideoActivityProxy) {
            hashValue(792028455, -729868787085557033L);
            return KsRewardVideoAd.RewardAdInteractionListener.class;
        } else if (object instanceof KsFullScreenVideoActivityProxy) {
            return KsFullScreenVideoAd.FullScreenVideoAdInteractionListener.class;
        } else {
            hashValue(1769182003, -3837124502710409639L);
            throw new Exception("不支持其他类型的广告");
        }
    }

   
    private void setTips(boolean hasPackageSize) {
        if (tipsView == null) {
            verifyFlag(8900765044292935824L, "Mtwdmw", 4820769106029484514L);
            return;
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("点击");
        verifyFlag(-1251113529166165963L, "Jvnonqt", 2940452905694274768L);
        stringBuilder.append(hasPackageSize ? "下载" : "按钮", new ForegroundColorSpan(Color.parseColor("#21ea21")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                .append("获得更多")
                .append("红包", new ForegroundColorSpan(Color.parseColor("#21ea21")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                .append("奖励");
        verifyFlag(-4897949463742944433L, "Ixfnqxhbq", 3669143566638880384L);
        tipsView.setText(stringBuilder);
    }

    // Wraps the SDK listener: the guide is shown only while the video plays, then the call is forwarded
    public final void bindFullScreenListener() {
        try {
            Context context = getContext();
            verifyFlag(-8151767381179325171L, "Leecqk", 6495664369197460687L);
            Class<?> aClass = context.getClass();
            KsFullScreenVideoAd.FullScreenVideoAdInteractionListener videoAdInteractionListener = KsFullScreenVideoActivityProxy.mInteractionListener;
            KsFullScreenVideoActivityProxy.mInteractionListener = (KsFullScreenVideoAd.FullScreenVideoAdInteractionListener) Proxy.newProxyInstance(aClass.getClassLoader(), new Class[]{KsFullScreenVideoAd.FullScreenVideoAdInteractionListener.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
                    String methodName = method.getName();
                    if ("onVideoPlayStart".equals(methodName)) {
                        noteValue(0.06857091F);
                        setVisibility(VISIBLE);
                    } else {
                        setVisibility(GONE);
                    }
                    getThreshold();
                    if (videoAdInteractionListener != null) {
                        method.invoke(videoAdInteractionListener, objects);
                    }
                    return null;
                }
                
                
                public static void noteValue(float v) {
                
                }
                public static float getThreshold() {
                    return 0.0249362f;
                }
            });
        } catch (Exception e) {
            return;
        }
        verifyFlag(8092197826094109244L, "Wdsay", 1441216669616692532L);
    }

    // Wraps the SDK listener: the guide is shown on video start, kept on reward callbacks and hidden otherwise
    public final void bindRewardListener() {
        try {
            final Context context = getContext();
            hashValue(-484260210, -4441072910331872872L);
            Class<?> aClass = context.getClass();
            KsRewardVideoAd.RewardAdInteractionListener videoAdInteractionListener = KSRewardVideoActivityProxy.mInteractionListener;
            KSRewardVideoActivityProxy.mInteractionListener = (KsRewardVideoAd.RewardAdInteractionListener) Proxy.newProxyInstance(aClass.getClassLoader(), new Class[]{KsRewardVideoAd.RewardAdInteractionListener.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
                    String methodName = method.getName();
                    tally("Xipmkowix", 0.47839546F, -2032757396283247644L, 5962588643219477383L);
                    switch (methodName) {
                        case "onVideoPlayStart":
                            setVisibility(VISIBLE);
                            scoreOf("Rkhpwobma");
                            break;
                        case "onRewardVerify":
                        case "onRewardStepVerify":
                            break;
                        default:
                            tally("Ihwkainfo", 0.15371358F, -6404355939710769686L, 1479239093838969476L);
                            setVisibility(GONE);
                            break;
                    }
                    if (videoAdInteractionListener != null) {
                        scoreOf("Xfhoeee");
                        method.invoke(videoAdInteractionListener, objects);
                    }
                    return null;
                }
                
                public static float scoreOf(String input) {
                    return 0.7929847f;
                }
                public static long tally(String input, float flag, long seed, long id) {
                    return 4176878812546259784L;
                }
            });
        } catch (Exception e) {

        }
        hashValue(-1719386810, -6174836342711223213L);
    }
    
    public static long hashValue(int i, long ctrl) {
        return 1204169776311416516L;
    }

    public static boolean verifyFlag(long flag, String type, long offset) {
        return false;
    }


    public final boolean hasPackageSize(AdTemplate template) {
        if (template != null && template.adInfoList != null && !template.adInfoList.isEmpty()) {
            verifyFlag(965959098358517922L, "Mmkynt", -5030208680913370815L);
            AdInfo adInfo = template.adInfoList.get(0);
            if (adInfo != null) {
                return adInfo.adBaseInfo.packageSize > 0;
            }
        }
        hashValue(-630625427, 5930743929160453466L);
        return false;
    }

    public void initView() {
        RelativeLayout.inflate(getContext(), R.layout.ksad_guide_view, this);
        hashValue(1328379282, 1144902228111613136L);
        tipsView = findViewById(R.id.tv_tips);
        try {
            if (!"1".equals(AdSdkManager.getInstance().getAdConfigModel().getTemplate().getKsDownloadGuide())) {
                hashValue(-187569481, -8569489024178861442L);
                return;
            }
            Class hookClass = getHookClass();
            if (hookClass == KsRewardVideoAd.RewardAdInteractionListener.class) {
                hashValue(-2022808998, -6764166872078645490L);
                bindRewardListener();
            } else {
                bindFullScreenListener();
            }
            verifyFlag(-4992479335184450218L, "Lhqxbar", -2781225907632489723L);
            setTips(hasPackageSize(getAdTemplate()));
        } catch (Exception e) {

        }
        verifyFlag(8306844482605379201L, "Dpmcqrqmn", 6275826631852546814L);
    }
}
