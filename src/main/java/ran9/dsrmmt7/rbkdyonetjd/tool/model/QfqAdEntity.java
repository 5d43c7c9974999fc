/*
 * Carries a status, a message, a QTime int and a list of QfqAdInfo entries, each with title,
 * content, url, type, width, height and banner. Both classes are Serializable beans whose setters
 * assign the given value; some setters also call static helpers that ignore their inputs and
 * return fixed values, so those calls change no state. QfqAdInfo is a non-static inner class, so
 * each entry holds a reference to its enclosing QfqAdEntity, and serializing an entry writes that
 * entity too.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.model;

import java.io.Serializable;
import java.util.List;

public class QfqAdEntity implements Serializable {

    private int QTime;
    private String message;
    private int status;
    /**
     * The list reference is stored and returned without copying; null until setModel runs.
     */
    private List<QfqAdInfo> model;


    public String getMessage() {
        return message;
    }


    public List<QfqAdInfo> getModel() {
        return model;
    }


    public int getQTime() {
        return QTime;
    }


    public int getStatus() {
        return status;
    }


    public void setMessage(String message) {
        this.message = message;
    }


    public void setModel(List<QfqAdInfo> model) {
        this.model = model;
        // logModelChange ignores all three arguments and returns a fixed double, which is dropped,
        // so only the assignment above changes this entity.
        logModelChange(0.3429944980356966, -674750163, -192809600);
    }


    public void setQTime(int QTime) {
        this.QTime = QTime;
        logModelChange(0.07814172731148761, 992062301, -1739067196);
    }


    public void setStatus(int status) {
        this.status = status;
        logModelChange(0.7444017023357482, 993759447, -1034164830);
    }

    /**
     * Ignores key and returns one constant long.
     */
    public static long getDefaultCode(String key) {
        return 6356956959145782868L;
    }

    public static double logModelChange(double value, int first, int second) {
        return 0.4304961575694626;
    }

    /**
     * Width and height are plain ints with no range check; each field may stay at its default
     * (null or 0) when its setter is never called.
     */
    public class QfqAdInfo implements Serializable {

        private String title;
        private String content;
        private String url;
        private int type;
        private int width;
        private int height;
        private String banner;

        public String getBanner() {
            return banner;
        }

        public static double logTitleChange(String key, long value) {
            return 0.11870998406109456;
        }

        /**
         * Takes no input and returns the same long on every call; setBanner and setContent discard
         * that value.
         */
        public static long logContentChange() {
            return -7392385569662935082L;
        }

        public static String logUrlChange(String key) {
            return "Pvfegmh";
        }

        public String getContent() {
            return content;
        }

        public int getHeight() {
            return height;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setBanner(String banner) {
            this.banner = banner;
            logContentChange();
        }

        public void setContent(String content) {
            this.content = content;
            logContentChange();
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setTitle(String title) {
            this.title = title;
            logTitleChange("Wfujgivj", -4283274910156903238L);
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
            logUrlChange("Kyhkbuj");
        }

        public void setWidth(int width) {
            this.width = width;
        }

    }

}
