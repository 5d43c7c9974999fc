/*
 * Sends requests through the NetworkClient singleton and answers switch queries from whatever ad
 * config AdSdkManager holds at the moment of the call. sendReport goes through NetworkClient.get
 * and sendRequest through request. Both pass the reply, or the error's message, to the listener,
 * and a null listener drops the outcome. hasTurn backs isChecked, isEnabled and isRequestReady,
 * while isReady backs isAvailable. The two denied flags are only stored here.
 */
package app.ad.api;

import org.json.JSONObject;

import ads.config.AdSdkManager;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdConfig;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqTemplate;
import sdk.ad.lib.core.network.NetworkClient;

/**
 * The request client over NetworkClient. Its switches come from the ad config the server sent
 * (turn, adTurn); before any config arrives they are off.
 */
public class AdControllerImpl implements AdController {

    private boolean storageDenied;
    private boolean phoneStateDenied;

    @Override
    public void sendReport(String baseUrl, String path, JSONObject params, ResponseListener listener) {
        NetworkClient.getInstance().get(baseUrl, path, params,
                response -> {
                    if (listener != null) {
                        listener.onResponse(response);
                    }
                },
                error -> {
                    if (listener != null) {
                        // Only the error's message is passed on, not the error object.
                        listener.onErrorResponse(error.getMessage());
                    }
                });
    }

    @Override
    public void sendRequest(String baseUrl, String path, JSONObject params, ResponseListener listener) {
        NetworkClient.getInstance().request(baseUrl, path, params,
                response -> {
                    if (listener != null) {
                        listener.onResponse(response);
                    }
                },
                error -> {
                    if (listener != null) {
                        listener.onErrorResponse(error.getMessage());
                    }
                });
    }

    /**
     * This is read on every call instead of being cached, so a config that arrives or changes
     * later is seen by the next switch query.
     */
    private static QfqAdConfig.AdConfigModel config() {
        return AdSdkManager.getInstance().getAdConfigModel();
    }

    @Override
    public boolean hasTurn() {
        QfqAdConfig.AdConfigModel config = config();
        // Any nonzero turn counts as on, so 2 gives true. A missing config gives false.
        return config != null && config.getTurn() != 0;
    }

    @Override
    public boolean isChecked() {
        return hasTurn();
    }

    @Override
    public boolean isEnabled() {
        return hasTurn();
    }

    @Override
    public boolean isRequestReady() {
        return hasTurn();
    }

    @Override
    public boolean isReady() {
        QfqAdConfig.AdConfigModel config = config();
        // This works like hasTurn but reads adTurn, so the two switches can differ, for example
        // turn 1 with adTurn 0.
        return config != null && config.getAdTurn() != 0;
    }

    @Override
    public boolean isAvailable() {
        return isReady();
    }

    @Override
    public void setStorageDenied(boolean denied) {
        storageDenied = denied;
    }

    @Override
    public void setPhoneStateDenied(boolean denied) {
        phoneStateDenied = denied;
    }

    @Override
    public QfqTemplate getTemplateInfo() {
        QfqAdConfig.AdConfigModel config = config();
        // The result is null both before any config arrives and when the config carries no
        // template.
        return config != null ? config.getTemplate() : null;
    }
}
