package ran9.dsrmmt7.rbkdyonetjd.tool.model;

import org.json.JSONObject;

/**
 * The bind-user reply: the envelope of QfqBaseInfo with the account in model. ext carries the
 * coin balance and the token later requests are signed with.
 */
public class QfqUser extends QfqBaseInfo {

    private UserModel model;

    public UserModel getModel() {
        return model;
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jObj) {
        commonJsonObjToJavaBean(jObj);
        JSONObject modelObj = jObj.optJSONObject("model");
        if (modelObj == null) {
            model = null;
        } else {
            model = new UserModel();
            model.id = modelObj.optString("id");
            model.isNewMember = modelObj.optBoolean("isNewMember");
            model.time = modelObj.optString("time");
        }
        return this;
    }

    public static class UserModel {
        private String id;
        private boolean isNewMember;
        /** Registration time, "yyyy-MM-dd HH:mm:ss". */
        private String time;

        public String getId() {
            return id;
        }

        public boolean isNewMember() {
            return isNewMember;
        }

        public String getTime() {
            return time;
        }
    }
}
