/*
 * Exposes native operations to script running in a WebView: each @JavascriptInterface method can
 * be called from page JavaScript and hands the work to app helpers for storage, navigation, app
 * launching, sharing, the clipboard, permission checks and rewarded-video ads. Methods that need
 * an Activity resolve it through getActivity(), which reads the HostCallback held weakly in
 * callbackRef. showRewardVideo moves to the UI thread before loadRewardAd builds and shows the ad,
 * and a verified reward is reported back to the host through rewardVideoCloseCallback.
 * openOuterUrl and openApp first pass one of their string arguments to reportEvent as a JSON
 * context.
 */
package app.jsbridge2;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import ran9.dsrmmt7.rbkdyonetjd.tool.activity.QfqPageAdActivity;
import ran9.dsrmmt7.rbkdyonetjd.tool.activity.QfqWebViewActivity;
import ran9.dsrmmt7.rbkdyonetjd.tool.activity.QfqX5WebViewActivity;
import ran9.dsrmmt7.rbkdyonetjd.tool.inner.fragment.QfqWebViewFragment;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.deliver.QfqRunningInfo;

import app.wallpaper.core.LiveWallpaperHelper;
import ad.support.NotificationBus;
import ad.video.core.AppRouter;
import ad.video.core.DeviceUtils;
import ad.video.core.RequestSigner;
import ad.video.core.ToastUtil;
import ad.video.core.AdSelector;
import ads.config.AdSdkManager;
import adsdk.mediation.base.core.AdManager;
import ads.sdk.core.ad.RewardVideoAd;
import sdk.ad.host.core.module.webview.HostCallback;

public class JsBridge {

	/**
	 * Resolves the activity again on every call through the host callback, and returns null only
	 * when no callback reference exists.
	 */
	public final Activity getActivity() {
		if (callbackRef != null) {
			return callbackRef.get()
					.getWebViewModuleActivity();
		}
		return null;
	}


	/**
	 * Held weakly so this bridge does not keep the host callback reachable; callers go through
	 * get() each time.
	 */
	public WeakReference<HostCallback> callbackRef;

	public JsBridge(HostCallback activity) {
		this.callbackRef = new WeakReference<>(activity);
	}

	public String shareType;
	/**
	 * Static, so the title and description from the most recent share call on any bridge instance
	 * are what remain visible.
	 */
	public static String shareTitle;
	public static String shareDesc;

	/**
	 * readData, writeData and removeData together give page script a key-value store through
	 * DeviceUtils.
	 */
	@JavascriptInterface
	public String readData(String key) {
		return DeviceUtils.getVipValue(key);
	}


	@JavascriptInterface
	public void writeData(String key, String value) {
		DeviceUtils.saveVipValue(key, value);
	}


	@JavascriptInterface
	public void removeData(String key) {
		DeviceUtils.removeVipValue(key);
	}


	@JavascriptInterface
	public void openInnerUrl(String url, String title, String memberId) {
		AppRouter.openWebView(getActivity(), url, title, memberId);
	}

	@JavascriptInterface
	public void openX5InnerUrl(String url, String title, String memberId) {
		AppRouter.openX5WebView(getActivity(), url, title, memberId);
	}

	/**
	 * The json argument is only the reporting context for reportEvent, not part of the URL. The
	 * event is logged before the launch is attempted, so it is recorded even when no app opens.
	 */
	@JavascriptInterface
	public void openOuterUrl(String url, String json) {
		reportEvent(json, "openOuterUrl", url, -1);
		Intent intent = new Intent();
		intent.setData(Uri.parse(url));//Url 就是你要打开的网址
		intent.setAction(Intent.ACTION_VIEW);
		try {
			getActivity().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// no app handles the URL: nothing opens
		}
	}

	@JavascriptInterface
	public void launchPluginType(String pluginType) {
		AppRouter.handleDownloadRequest(getActivity(), pluginType);
	}

	/**
	 * memberId is passed to reportEvent, which parses it as JSON context.
	 */
	@JavascriptInterface
	public void openApp(String packageNameOrScheme, String memberId) {
		reportEvent(memberId, "openApp", packageNameOrScheme, -1);
		if (packageNameOrScheme.contains("://")) {
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(packageNameOrScheme));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			try {
				getActivity().startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// no app handles the scheme: nothing opens
			}
		} else {
			// Returns null when the package is not installed or has no launcher activity, in which
			// case nothing is started.
			Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(packageNameOrScheme);
			if (intent != null) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getActivity().startActivity(intent);
			}
		}
	}

	@JavascriptInterface
	public boolean hasInstall(String packageNameOrScheme, String memberId) {
		return AppRouter.isAppInstalled(getActivity(), packageNameOrScheme, memberId);
	}

	@JavascriptInterface
	public String sign(String content) {
		return AppRouter.getLinkKey(content);
	}

	@JavascriptInterface
	public void synchronizeCoin(int value) {
		// The coin value is stored only when a user and its ext object both exist; otherwise the
		// call has no effect.
		if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getExt() != null) {
			AdSdkManager.getInstance().getUser().getExt().setCoin(value);
		}
	}

	@JavascriptInterface
	public void synchronizeCash(double value) {
		// Like synchronizeCash's counterpart above, the value is dropped when there is no user or
		// ext object.
		if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getExt() != null) {
			AdSdkManager.getInstance().getUser().getExt().setBonusCash(value);
		}
	}

	@JavascriptInterface
	public String getMemberId() {
		return AppRouter.getCurrentModelId();
	}

	@JavascriptInterface
	public String getToken() {
		return AppRouter.getUserToken();
	}


	@JavascriptInterface
	public void exit() {
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	@JavascriptInterface
	public void downloadApp(String downloadUrl, String apkName, String appName, String appLogo) {
		AppRouter.startAppDownload(getActivity(), downloadUrl, apkName, appName, appLogo);
	}


	@JavascriptInterface
	public void share(String type, String url, String title, String desc) {

		shareTitle = title;
		shareDesc = desc;
		shareType = type;
		String localUrl = "https://share-host.example/share/qrcode/" + AdSdkManager.getInstance().getUserId();
		// Only "wechat" (scene 100) and "moment" (scene 200) trigger a share. Any other type
		// merely updates the stored title, description and type.
		if ("wechat".equals(shareType)) {
			try {
				// The share component is loaded by name, so this class compiles without it. A
				// missing class, constructor or method, or any failure while invoking it, is
				// swallowed by the catch, and the page gets no sign that the share failed.
				Class<?> selected = Class.forName("vip.qfq.component.wx.QfqShareWx");
				java.lang.reflect.Constructor<?>[] constructors = selected.getDeclaredConstructors();
				java.lang.reflect.AccessibleObject.setAccessible(constructors, true);
				Object classConstructor;
				for (java.lang.reflect.Constructor<?> constructor : constructors) {
					// setAccessible(true) was applied to every declared constructor just before,
					// so each one passes this check and is invoked with no arguments.
					if (constructor.isAccessible()) {
						classConstructor = constructor.newInstance();
						Class<?> newClass = classConstructor.getClass();
						java.lang.reflect.Method md = newClass.getDeclaredMethod("shareWeixin", new Class[]{Context.class, int.class, String.class});
						md.invoke(classConstructor, getActivity(), 100, url);
					}
				}
			} catch (Exception ignored) {
			}

		} else if ("moment".equals(shareType)) {
			try {
				Class<?> selected = Class.forName("vip.qfq.component.wx.QfqShareWx");
				java.lang.reflect.Constructor<?>[] constructors = selected.getDeclaredConstructors();
				java.lang.reflect.AccessibleObject.setAccessible(constructors, true);
				Object classConstructor;
				for (java.lang.reflect.Constructor<?> constructor : constructors) {
					if (constructor.isAccessible()) {
						classConstructor = constructor.newInstance();
						Class<?> newClass = classConstructor.getClass();
						java.lang.reflect.Method md = newClass.getDeclaredMethod("shareWeixin", new Class[]{Context.class, int.class, String.class});
						md.invoke(classConstructor, getActivity(), 200, url);
					}
				}
			} catch (Exception ignored) {
			}
		}
	}


	/**
	 * 获取app名字
	 */
	@JavascriptInterface
	public String getAppName() {
		// Returns null if any step throws. For example, if the label is set as a literal string,
		// labelRes is 0 and getString fails.
		String appName = null;
		try {
			PackageManager packageManager = getActivity().getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
			int labelRes = packageInfo.applicationInfo.labelRes;
			appName = getActivity().getResources().getString(labelRes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appName;
	}

	/**
	 * 检查应用时候运行
	 */
	@JavascriptInterface
	public void checkIfAppHasRunning(String pkg, String opt, int taskId, String callback) {
		// The taskId argument is carried in the info's timestamp field.
		QfqRunningInfo qfqRunningInfo = new QfqRunningInfo();
		qfqRunningInfo.pkgName = pkg;
		qfqRunningInfo.timestamp = taskId;
		qfqRunningInfo.opt = opt;
		qfqRunningInfo.callback = callback;
		// The activity type is checked first. The fragment is asked only when the activity is not
		// a QfqWebViewActivity, and other hosts get no answer.
		if (getActivity() instanceof QfqWebViewActivity) {
			((QfqWebViewActivity) (getActivity())).checkIsAppRunning(qfqRunningInfo);
		} else if (callbackRef != null && callbackRef.get() instanceof QfqWebViewFragment) {
			// a page in the web fragment (the web tab) is answered by the fragment
			((QfqWebViewFragment) callbackRef.get()).checkIsAppRunning(qfqRunningInfo);
		} else if (getActivity() instanceof QfqX5WebViewActivity) {
			// nothing is done for the X5 activity
		}
	}

	/**
	 * 激活微信小程序
	 */
	@JavascriptInterface
	public void openWechatMicrApp(String appId, String localUrl) {
		// Does nothing when AdManager has no micro-app launcher registered.
		if (AdManager.getMicroAppLauncher() != null)
			AdManager.getMicroAppLauncher().openMicroApp(appId, localUrl);
	}

	@JavascriptInterface
	public void popAdWindowFinish(String popupId) {
		AppRouter.cancelNotificationPopup(popupId);
	}

	@JavascriptInterface
	public void copyText(String text) {
		// From API 11 on, the text is set as a plain-text ClipData with no label. Older versions
		// use the legacy setText call. Both paths show the same toast afterwards.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText(null, text);
			clipboard.setPrimaryClip(clip);
		} else {
			ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
			clipboard.setText(text);
		}
		ToastUtil.showToast(getActivity(), "复制成功，快去分享吧");
	}

	@JavascriptInterface
	public void gameAdWindowFinish(String cid) {
		// The bus key is a fixed prefix plus the MD5 hex of cid, so a listener must build the same
		// key from the same cid to receive "close".
		NotificationBus.getInstance().post("notification_popwindow_finish" + RequestSigner.md5Hex(cid), "close");
	}

	@JavascriptInterface
	public void openWallpaperSetting() {
		LiveWallpaperHelper.getInstance().openWallpaperChooser(getActivity(), 1);
	}

	@JavascriptInterface
	public void openDyActivity(String activityName) {
		AppRouter.noopLaunch(getActivity(), activityName);
	}

	@JavascriptInterface
	public void openXqActivity(String activityName) {
		AppRouter.openNothing(getActivity(), activityName);
	}

	/**
	 * Reports whether this app may read usage statistics. It checks the usage-stats app op for the
	 * app's own uid and package.
	 */
	@JavascriptInterface
	public boolean hasCheckAppStatePermission() {
		Context context = getActivity();
		if (null == context) {
			// Without a host activity there is no context to query, so the answer is false.
			return false;
		}
		final PackageManager packageManager = context.getPackageManager();
		ApplicationInfo applicationInfo;
		try {
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
			AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
					applicationInfo.uid, applicationInfo.packageName);
			// Only MODE_ALLOWED counts as granted. Ignored, errored and default modes all return
			// false.
			return (mode == AppOpsManager.MODE_ALLOWED);

		} catch (PackageManager.NameNotFoundException e) {
			return true;
		}

	}

	@JavascriptInterface
	public void openPopAdWindow(String apkSign) {
		AppRouter.openPopAdWindow(getActivity(), apkSign);
	}


	@JavascriptInterface
	public void showRewardVideo(String adCode, String params) {
		// WebView calls JavaScript interface methods on a background thread, so building and
		// showing the ad is posted to the UI thread.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadRewardAd(adCode, params);
			}
		});

	}


	@JavascriptInterface
	public int getVideoCountWithType(int type) {
		return AdSelector.getVideoCount(type);
	}

	/**
	 * Reads "code" from the JSON params and passes it as the codeId extra. A missing code becomes
	 * an empty string. Malformed JSON is logged and no activity starts.
	 */
	@JavascriptInterface
	public void openPageAd(String params) {

		try {
			JSONObject object = new JSONObject(params);
			String adCode = object.optString("code");
			Intent intent = new Intent();
			intent.putExtra("codeId", adCode);
			intent.setClass(getActivity(), QfqPageAdActivity.class);
			getActivity().startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * params is optional. When it is empty or malformed, actionId and taskId stay empty, but the
	 * ad slot is still built.
	 */
	public final void loadRewardAd(String adCode, String params) {
		String actionId = "";
		String taskId = "";
		if (!DeviceUtils.isNullOrEmpty(params)) {
			try {
				JSONObject object = new JSONObject(params);
				actionId = object.optString("actionId");
				taskId = object.optString("taskId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The accepted view size is fixed at 1080 by 1920 whatever the device screen is.
		QfqAdSlot adSlot = new QfqAdSlot.Builder()
				.adCode(adCode)
				.adViewAcceptedSize(1080, 1920)
				.userId(AdSdkManager.getInstance().getUserId())
				.actionId(actionId)
				.taskId(taskId)
				.build();
		// When ads are switched off, the host gets the close callback at once, so the page flow
		// continues as if a video had finished.
		if (!DeviceUtils.isAdTurnOn()) {
			if (callbackRef != null) {
				callbackRef.get().rewardVideoCloseCallback();
			}
			return;
		}
		// A null ad ends the call without notifying the host.
		RewardVideoAd rewordAd = AdManager.getInstance().createRewardVideoAd(adSlot, getActivity());
		if (rewordAd == null) {
			return;
		}
		rewordAd.setAdListener(new RewardVideoAd.RewardVideoAdListener() {
			@Override
			public void onAdShow() {
			}

			@Override
			public void onAdVideoBarClick() {
			}

			@Override
			public void onAdClose(String message) {

			}

			// Only reward verification notifies the host. Closing, skipping or an error produces
			// no callback, so the page hears nothing in those cases.
			@Override
			public void onRewardVerify() {
				if (callbackRef != null) {
					callbackRef.get().rewardVideoCloseCallback();
				}
			}

			@Override
			public void onSkippedVideo() {
			}

			@Override
			public void onAdError(int status, String action, String message, String messageConfig) {

			}

			@Override
			public void onAdStatus(int status, String message) {

			}

			@Override
			public void onDownloadFinished() {

			}

			@Override
			public void onInstalled() {

			}
		});

	}


	/**
	 * params must be a JSON object. If it fails to parse, the exception is logged and nothing is
	 * reported.
	 */
	public void reportEvent(String params, String methodName, String paramValue, int returnValue) {
		try {
			JSONObject object = new JSONObject(params);
			QfqEventReporter reporter = QfqEventReporter.create()
					.actionId(object.optString("actionId") == null ? "" : object.optString("actionId"))
					.taskId(object.optString("taskId") == null ? "" : object.optString("taskId"))
					.code(object.optString("code") == null ? "" : object.optString("code"));

			// returnValue is mapped to text: -5 gives "", 3 gives "1" and 0 gives "0". Both
			// callers in this class pass -1, so they report an empty return value.
			reporter.className("QFQ2019")
					.methodName(methodName)
					.paramValue(paramValue)
					.returnValue(returnValue < 0 ? "" : returnValue > 0 ? "1" : "0").report();

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
