/*
 * Wraps a single reward result whose model holds a coin count. It joins the QfqBaseInfo hierarchy
 * through jsonObjToJavaBean and exposes the model through a plain getter and setter.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.model;

import org.json.JSONObject;

public class QfqRewardInfo extends QfqBaseInfo {

    private QfqRewardInfoModel model;

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject json) {
        return null;
    }

    public QfqRewardInfoModel getModel() {
        return model;
    }

    public void setModel(QfqRewardInfoModel model) {
        this.model = model;
        markInt(1578819363, true);
    }

    public static boolean markFlag(int numX, int numY, boolean numZ, long numQ) {
        return true;
    }

    public static int markInt(int numX, boolean numY) {
        return 1219299036;
    }

    /**
     * Non-static inner class, so each instance must be created through an enclosing QfqRewardInfo,
     * for example outer.new QfqRewardInfoModel(); coin stays 0 until setCoin is called.
     */
    public class QfqRewardInfoModel {

        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
            // With a float argument this resolves to markBoolean(float), which returns true and
            // changes nothing.
            markBoolean(0.13199669F);
        }

        public static float markFloat(long numX, long numY) {
            return 0.60209584F;
        }

        public static boolean markBoolean(float val) {
            return true;
        }

        public static boolean markBoolean(int numX, String strX, String strY, double numZ) {
            return false;
        }

        public static void markVoid(float val) {
        }

        public static boolean markBoolean(String numX) {
            return false;
        }
    }
}
