package app.ad.api;

import ran9.dsrmmt7.rbkdyonetjd.tool.inner.entities.QfqUpdateInfoModel;

public interface UpdateInfoCallback {

    /**
     * model is null when the server offers no update.
     */
    void onUpdateInfo(QfqUpdateInfoModel model);
}
