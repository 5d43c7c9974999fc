/*
 * Holds user-screen state in one shared instance: menu items, a loading flag, the withdrawal list
 * with its ext data, user info, a click listener and the HomeSettingController. loadWithdrawData
 * sends two independent requests: withdrawlist fills the model part and blank fills the ext part
 * through setExtData. Both merge into the same object from getWithdrawData, so either reply can
 * arrive first without erasing the other. getCoin and getCash read the ext part and give 0 until
 * it arrives, and writers off the main thread use postValue.
 */
package app.user;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.sdk.app.R;
import ran5.gj3.uirfvblwerlq.storage.QfqBaseDataModel;
import ran5.gj3.uirfvblwerlq.storage.QfqExtModel;
import ran5.gj3.uirfvblwerlq.storage.QfqHomeSettingModel;
import ran5.gj3.uirfvblwerlq.storage.QfqWithdrawListModel;

import com.google.gson.reflect.TypeToken;

import app.ad.WalletManager;
import app.ad.api.AdHelper;
import app.ad.api.AdController;
import app.ad.api.ApiHolder;

import app.ads.AppUtils;

import vip.qqf.common.utils.QfqStringUtil;

public class UserDataHub {

    public interface MenuItemListener {
        boolean onMenuItemClick(int position, MenuItem item);
    }

    public static final UserDataHub instance = new UserDataHub();

    public static UserDataHub getInstance() {
        return instance;
    }

    public UserInfo userInfo;
    public final MutableLiveData<List<MenuItem>> menuItemsLiveData = new MutableLiveData<>();
    /**
     * Not final, and also set by HomeSettingController to signal that loading finished.
     */
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<QfqBaseDataModel<QfqWithdrawListModel>> withdrawLiveData = new MutableLiveData<>();
    public MenuItemListener itemClickListener;

    public final HomeSettingController checkinHome = new HomeSettingController();

    public UserDataHub() {
    }

    public void observeWithdrawList(
        LifecycleOwner owner,
        Observer<? super QfqBaseDataModel<QfqWithdrawListModel>> observer) {
        withdrawLiveData.observe(owner, observer);
    }

    public LiveData<QfqHomeSettingModel> getHomeSettingLiveData() {
        return checkinHome.homeSettingLiveData;
    }

    /**
     * Until withdrawLiveData holds a value, each call returns a new empty model that is not
     * stored, so changes to it show up only once it is set into the LiveData.
     */
    public QfqBaseDataModel<QfqWithdrawListModel> getWithdrawData() {
        QfqBaseDataModel<QfqWithdrawListModel> withdrawListModel = withdrawLiveData.getValue();
        if (withdrawListModel == null) {
            withdrawListModel = new QfqBaseDataModel<>();
        }
        return withdrawListModel;
    }

    public void loadWithdrawData() {
        AdController client = ApiHolder.getRequestClient();
        client.sendReport(null, "withdrawlist",
                null, new AdController.ResponseListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            return;
                        }
                        Type type = new TypeToken<QfqBaseDataModel<QfqWithdrawListModel>>() {
                        }.getType();
                        // The TypeToken keeps the generic parameter so Gson can build the nested
                        // QfqWithdrawListModel.
                        QfqBaseDataModel<QfqWithdrawListModel> resDataModel = QfqStringUtil.fromJson(response.toString(), type);
                        if (resDataModel == null || resDataModel.model == null) {
                            return;
                        }
                        // Only the model part is replaced on the existing object, keeping any ext
                        // already set; setValue here assumes the callback runs on the main thread.
                        QfqBaseDataModel<QfqWithdrawListModel> modelData = getWithdrawData();
                        modelData.model = resDataModel.model;
                        withdrawLiveData.setValue(modelData);
                    }

                    // Errors in both requests are ignored, leaving the LiveData as it was.
                    @Override
                    public void onErrorResponse(String error) {
                    }
                });
        client.sendReport(null, "blank",
                null, new AdController.ResponseListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A reply without an ext object changes nothing; a failed parse passes
                        // null, which setExtData ignores.
                        if (response == null || !response.has("ext")) {
                            return;
                        }
                        JSONObject extObj = response.optJSONObject("ext");
                        if (extObj == null) {
                            return;
                        }

                        QfqExtModel model = QfqStringUtil.fromJson(extObj.toString(), QfqExtModel.class);
                        setExtData(model);
                    }

                    @Override
                    public void onErrorResponse(String error) {
                    }
                });
    }

    public int getCoin() {
        QfqBaseDataModel<QfqWithdrawListModel> modelData = getWithdrawData();
        QfqExtModel extModel = modelData.ext;
        if (extModel != null) {
            return extModel.getCoin();
        }
        return 0;
    }

    public double getCash() {
        QfqBaseDataModel<QfqWithdrawListModel> modelData = getWithdrawData();
        QfqExtModel extModel = modelData.ext;
        if (extModel != null) {
            return extModel.getCash();
        }
        return 0;
    }

    public void setExtData(QfqExtModel extModel) {
        if (extModel == null) {
            return;
        }
        QfqBaseDataModel<QfqWithdrawListModel> modelData = getWithdrawData();
        modelData.ext = extModel;
        // On the main thread setValue delivers at once; elsewhere postValue hands off to the main
        // thread, where only the latest of several quick posts is delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            withdrawLiveData.setValue(modelData);
        } else {
            withdrawLiveData.postValue(modelData);
        }
        // Wallet counts and server time are updated right away, even when the LiveData update
        // above was only posted.
        WalletManager.getInstance().setCoinCount(extModel.getCoin());
        WalletManager.getInstance().setBonusCash2(extModel.getCash());
        app.ads.ServerTime.update(extModel.getSystime());
    }

    public LiveData<List<MenuItem>> getMenuItemsLiveData() {
        return menuItemsLiveData;
    }

    public void setMenuItems(List<MenuItem> items) {
        // A null or empty list is ignored, so the previous menu stays visible.
        if (items == null || items.isEmpty()) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            menuItemsLiveData.setValue(items);
        } else {
            menuItemsLiveData.postValue(items);
        }
    }

    public void setUserInfo(UserInfo info) {
        this.userInfo = info;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public MenuItemListener getItemClickListener() {
        return itemClickListener;
    }

    public void refreshHomeSetting(Activity activity, int requestCode) {
        checkinHome.loadCheckinSetting(activity, requestCode);
    }

    public LiveData<QfqBaseDataModel<QfqWithdrawListModel>> getWithdrawLiveData() {
        return withdrawLiveData;
    }

    /**
     * Example: with no turn and AdHelper disabled the list holds four rows, feedback, privacy,
     * agreement and version; with both true it holds seven.
     */
    public void loadMenuItems(Context context) {
        List<MenuItem> list = new ArrayList<>();
        if (ApiHolder.getRequestClient().hasTurn()) {
            list.add(new MenuItem("个人资料", "person", R.drawable.user_coin_person, ""));
            list.add(new MenuItem("提现明细", "withdraw", R.drawable.user_coin_withdraw, ""));
        }
        list.add(new MenuItem("意见反馈", "feedback", R.drawable.user_coin_feedback, ""));
        list.add(new MenuItem("隐私政策", "privacy", R.drawable.user_coin_privacy, ""));
        list.add(new MenuItem("用户协议", "agreement", R.drawable.user_coin_agreement, ""));
        // The subtitle is V followed by the app's version name, read through the application
        // context.
        String version = "V" + AppUtils.getVersionName(context.getApplicationContext());
        list.add(new MenuItem("当前版本", "version", R.drawable.user_coin_version, version));
        if (AdHelper.isEnabled()) {
            list.add(new MenuItem("功能设置", "settings", R.drawable.user_coin_settings, ""));
        }
        setMenuItems(list);
    }
}
