/*
 * Requests app update info through the shared request client, but only after the user has agreed.
 * It parses the response into an update model and passes that model to the callback.
 */
package app.ad.api;

import org.json.JSONObject;

import ads.config.AdSdkManager;
import ran9.dsrmmt7.rbkdyonetjd.tool.inner.entities.QfqAppUpdateInfo;

public class AppUpdateChecker implements UpdateInfoReceiver {

    @Override
    public void accept(UpdateInfoCallback callback) {

        if (!AdSdkManager.getInstance().isAgreed()) {
            return;
        }

        ApiHolder.getRequestClient().sendReport(null, "appupdate", null, new AdController.ResponseListener() {

            @Override
            public void onResponse(JSONObject response) {

                QfqAppUpdateInfo updateInfo = new QfqAppUpdateInfo();
                updateInfo.jsonObjToJavaBean(response);

                // The response is parsed even when callback is null. Error responses are ignored,
                // so the callback runs only on success.
                if (callback != null) {

                    callback.onUpdateInfo(updateInfo.getModel());
                }
            }

            @Override
            public void onErrorResponse(String errorString) {
            }
        });
    }
}
