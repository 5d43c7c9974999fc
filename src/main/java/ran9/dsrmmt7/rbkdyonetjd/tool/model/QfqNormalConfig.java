/*
 * Response model that carries five integer settings (interval, times, due, slide and turn) in the
 * inner NormalModel, attached through setModel. The common status, msg and ext come from
 * QfqBaseInfo, and model is null until setModel runs.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.model;

import org.json.JSONObject;

public class QfqNormalConfig extends QfqBaseInfo {

    /**
     * commonJsonObjToJavaBean does not touch this field, because it fills only the base fields.
     */
    private NormalModel model;

    /**
     * A non-static inner class, so a NormalModel is created through a config instance, as
     * config.new NormalModel(), and keeps a reference to it. All five fields start at 0, and every
     * setter stores its value as given with no range check, so zero or negative values pass
     * through unchanged.
     */
    public class NormalModel {
        private int interval;//间隔
        private int times;//次数
        private int due;//时效
        private int slide;//滑动配置
        private int turn;//轮转配置

        public int getDue() {
            return due;
        }

        public int getInterval() {
            return interval;
        }

        public int getSlide() {
            return slide;
        }

        public int getTimes() {
            return times;
        }

        public int getTurn() {
            return turn;
        }

        public void setDue(int due) {
            this.due = due;
            markModelFieldSet(0.3680265f);
        }

        public void setInterval(int interval) {
            this.interval = interval;
            markModelFieldSet(0.46236366f);
        }

        public void setSlide(int slide) {
            this.slide = slide;
            markModelFieldSet(0.64003557f);
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setTurn(int turn) {
            this.turn = turn;
            markModelTurnSet(-8355704546422691864L, false);
        }

        public static String markModelFieldSet(float f) {
            return "Qgmtpsr";
        }

        public static float probeModelValue(long j, long j2, int i) {
            return 0.37179977f;
        }

        public static double markModelTurnSet(long j, boolean z) {
            return 0.6917865188949412d;
        }
    }

    public NormalModel getModel() {
        return model;
    }

    public void setModel(NormalModel model) {
        this.model = model;
        markModelSet(0.4666605f, 0.05597280667196047d, "Taneo", true);
    }

    public static boolean markModelSet(float f, double d, String str, boolean z) {
        return true;
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jObj) {
        return null;
    }

    public static double markConfigRead(int i, String str) {
        return 0.09031496468963107d;
    }

    public static void markConfigWrite(String str, boolean z, long j) {
    }

    public static long markConfigValue(float f) {
        return -1516758375725635680L;
    }
}
