/*
 * Wraps a reward preview inside the QfqBaseInfo hierarchy: its model holds a list of
 * QfqRewardPreviewInfo entries, each pairing an id with a coin amount. The model starts with an
 * empty list and can have it replaced as a whole. The mark helpers called along the way return
 * constants and leave all state alone.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QfqRewardPreview extends QfqBaseInfo {

    private QfqRewardPreviewModel model;

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject json) {
        return null;
    }

    public QfqRewardPreviewModel getModel() {
        return model;
    }

    public void setModel(QfqRewardPreviewModel model) {
        this.model = model;
        markFloat(-1568533390, 0.07699046021962674, false, "Uqmraqunt");
    }

    public static float markFloat(int numX, double numY, boolean numZ, String strX) {
        return 0.61833346F;
    }

    public static void markTimed(boolean numX, float numY, long numZ) {
    }

    public static void markEmpty() {
    }

    public static String markText(boolean numX) {
        return "Jbdyhbj";
    }

    public static boolean markFlag(boolean numX, double numY, long numZ, int numQ) {
        return true;
    }

    /**
     * Inner (non-static) class, so it can only be created through an enclosing QfqRewardPreview
     * instance.
     */
    public class QfqRewardPreviewModel {

        private List<QfqRewardPreviewInfo> list;

        /**
         * Starting with an empty ArrayList means a freshly built model returns an empty list, not
         * null, from getRewardList.
         */
        public QfqRewardPreviewModel() {
            markLong(7847502964336911978L);
            list = new ArrayList<>();
        }

        public List<QfqRewardPreviewInfo> getRewardList() {
            return list;
        }

        /**
         * Keeps the caller's list reference without copying, so later changes to that list show
         * through getRewardList; passing null makes getRewardList return null.
         */
        public void setRewardList(List<QfqRewardPreviewInfo> list) {
            this.list = list;
            markRewardText(-2040789720, "Byrsokkdr", -1008602614, "Hoapmwkdg");
        }

        public static float markRewardText(int numX, String strX, int numY, String strY) {
            return 0.1868614F;
        }

        public static void markLong(long numX) {
        }

        public static double markRatio(long numX, double numY, boolean numZ, double numQ) {
            return 0.6957827675970973;
        }

        public static boolean markEnabled(long numX) {
            return false;
        }
    }
}
