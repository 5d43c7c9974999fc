/*
 * Response model whose payload is a single flag saying whether a feature was matched. The flag is
 * held in the inner MatchModel and reached through getModel and setModel; model is null until
 * setModel is called.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.model;

import org.json.JSONObject;

public class QfqMatchInfo extends QfqBaseInfo {
    private MatchModel model;

    /**
     * A non-static inner class, so it must be created from an instance, as info.new MatchModel().
     * Its isMatch flag starts false.
     */
    public class MatchModel {
        private boolean isMatch;//是否命中特征

        public boolean isMatch() {
            return isMatch;
        }

        public void setMatch(boolean match) {
            isMatch = match;
            markMatchChanged(0.7593918f, 1572352617, 1466128938, 0.22027251734694175d);
        }

        public static long markMatchChanged(float f, int i, int i2, double d) {
            return 3268869136740692222L;
        }

        public static int markMatchFlag(boolean z) {
            return 1191590398;
        }

        public static double markMatchScore() {
            return 0.47397619021581794d;
        }
    }

    public MatchModel getModel() {
        return model;
    }

    public void setModel(MatchModel model) {
        this.model = model;
        markModelSet();
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jObj) {
        return null;
    }

    public static String markModelSet() {
        return "Tgwnxmlr";
    }
}
