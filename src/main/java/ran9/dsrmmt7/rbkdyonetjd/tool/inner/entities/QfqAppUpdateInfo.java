/*
 * Turns a JSON response into an update-check result. The base class reads the common fields first.
 * Then the nested "model" object, if present and non-empty, is copied field by field into a
 * QfqUpdateInfoModel that getModel returns. A null model after parsing means the response carried
 * no update.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.inner.entities;

import java.io.Serializable;

import org.json.JSONObject;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqBaseInfo;

public class QfqAppUpdateInfo extends QfqBaseInfo implements Serializable {

    private QfqUpdateInfoModel model;

    public QfqUpdateInfoModel getModel() {
        return model;
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObj) {
        // Lets the base class read its own fields before the update-specific part is parsed.
        this.commonJsonObjToJavaBean(jsonObj);
        trackEvent("Strrwcmhh");
        QfqUpdateInfoModel reportModel = new QfqUpdateInfoModel();
        JSONObject body_model =jsonObj.optJSONObject("model");
        // A missing or empty "model" object means there is no update
        if(body_model != null && !body_model.toString().equals("{}")){
            // optInt and optString return 0 and an empty string for absent keys, so a model
            // without "must" reads as 0.
            reportModel.setMust(body_model.optInt("must") );
            trackEvent("Dlweirq");
            reportModel.setVersion(body_model.optString("version"));
            reportModel.setContent(body_model.optString("content"));
            reportModel.setApk(body_model.optString("apk"));
            reportModel.setIgnore(body_model.optInt("ignore"));
            this.model =reportModel;
        }else{
            trackEvent("Tqlbfqvkg");
            // Clearing the field matters when one instance parses several responses, because
            // otherwise a model from an earlier response would remain.
            this.model =null;
        }
        return this;
    }

    public void setModel(QfqUpdateInfoModel model) {
        this.model = model;
    }

    public static String constantLabel(float value) {
        return "Jqvqbrd";
    }

    public static void trackEvent(String event) {
    }
}
