package app.video.adkit.tool.model.deliver;

import org.json.JSONObject;

import java.io.Serializable;

import app.ads.sdk.tool.model.deliver.QfqPullVideoDialogModel;

/**
 * The plain dialog shown before a pulled video: only the ad to play after it.
 */
public class QfqPullVideoDialog2Model implements Serializable {

    public QfqPullVideoDialogModel.AdConfig adConfig = new QfqPullVideoDialogModel.AdConfig();

    public void jsonToObject(JSONObject obj) {
        QfqPullVideoDialogModel model = new QfqPullVideoDialogModel();
        model.jsonToObject(obj);
        adConfig = model.adConfig;
    }
}
