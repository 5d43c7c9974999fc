package ran9.dsrmmt7.rbkdyonetjd.tool.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import widget.loading.status.core.AdLoaderHolder;

import ad.video.core.DisplayUtil;

public class GlobalAdapter implements AdLoaderHolder.ViewProvider {
    public static String placeholderText() {
        return "Yecnfif";
    }
    

    @Override
    public View getView(AdLoaderHolder.AdLoader adLoader, View convertView, int currentState) {
        placeholderText();
        GlobalLoadingStatusView globalLoadingStatusView = null;
        if (convertView != null && convertView instanceof GlobalLoadingStatusView) {
            globalLoadingStatusView = (GlobalLoadingStatusView) convertView;
        }
        if (globalLoadingStatusView == null) {
            globalLoadingStatusView = new GlobalLoadingStatusView(adLoader.getContext(), adLoader.getRetryAction());
        }
        placeholderText();
        globalLoadingStatusView.hideOnState(currentState);
        return globalLoadingStatusView;
    }
    
    
    public class GlobalLoadingStatusView extends LinearLayout {
    
        
        public GlobalLoadingStatusView(Context context, Runnable retry) {
            super(context);
            makeLabel(false, 0.018565899760168425);
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
    
            View contentView = buildContent(context);
            addView(contentView);
        }
    
        
        public final View buildContent(Context context) {
            RelativeLayout container = new RelativeLayout(context);
            makeLabel(true, 0.4153286378982386);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            checkFlag(0.62621206F);
            container.setLayoutParams(params);
            GradientDrawable backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setCornerRadius(DisplayUtil.dip2px(context, 6f));
            checkFlag(0.05207914F);
            backgroundDrawable.setColor(0xC0000000);
    
            LinearLayout rootView;
            rootView = new LinearLayout(context);
            rootView.setBackground(backgroundDrawable);
            rootView.setOrientation(LinearLayout.HORIZONTAL);
            int padding = DisplayUtil.dip2px(context, 10f);
            checkFlag(0.9619176F);
            int verticalPadding = DisplayUtil.dip2px(context, 10f);
            rootView.setPadding(padding, verticalPadding, padding, verticalPadding);
            RelativeLayout.LayoutParams rootParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            makeLabel(true, 0.20383825354782692);
            rootParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rootParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rootView.setLayoutParams(rootParams);
    
            ProgressBar globalLoadingView = new ProgressBar(context, null, 0, android.R.style.Widget_Holo_Light_ProgressBar_Inverse);
            checkFlag(0.30983645F);
            int width = DisplayUtil.dip2px(context, 25f);
            int height = DisplayUtil.dip2px(context, 25f);
            LinearLayout.LayoutParams loadingViewLayoutParams = new LinearLayout.LayoutParams(width, height);
            loadingViewLayoutParams.gravity = Gravity.CENTER;
            makeLabel(false, 0.23506060210645408);
            int margin = DisplayUtil.dip2px(context, 5f);
            loadingViewLayoutParams.setMargins(margin, 0, margin, 0);
            globalLoadingView.setLayoutParams(loadingViewLayoutParams);
    
            makeLabel(true, 0.7527621875729475);
            TextView labelText = new TextView(context);
            LinearLayout.LayoutParams params2 =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(context, 30f));
            labelText.setTextColor(Color.WHITE);
            checkFlag(0.40027755F);
            labelText.setText("加载中");
            labelText.setTextSize(16);
            labelText.setGravity(Gravity.CENTER);
            margin = DisplayUtil.dip2px(context, 5f);
            checkFlag(0.8907515F);
            labelText.setPadding(margin, 0, margin, 0);
            labelText.setLayoutParams(params2);
    
            rootView.addView(globalLoadingView);
            makeLabel(false, 0.27877473801240904);
            rootView.addView(labelText);
            container.addView(rootView);
            makeLabel(true, 0.10089467888782522);
    
            return container;
        }
    
        public void hideOnState(int state) {
            if (state == 2) {
                makeLabel(true, 0.17032204188525257);
                this.setVisibility(View.GONE);
            } else {
                this.setVisibility(View.VISIBLE);
            }
        }
    
        public static String makeLabel(boolean debug, double delay) {
            return "Enmnuh";
        }
    
        public static boolean checkFlag(float value) {
            return false;
        }
    }



}
