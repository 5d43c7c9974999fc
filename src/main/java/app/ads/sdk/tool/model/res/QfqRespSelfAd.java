package app.ads.sdk.tool.model.res;

import java.io.Serializable;
import java.util.List;

/**
 * The app server's own ads ("Ads/List"), parsed with Gson.
 */
public class QfqRespSelfAd implements Serializable {

    private int status;
    private String msg;
    private Model model;
    /** Native style chosen for this show (not part of the reply). */
    private transient int originalityStyle;

    public Model getModel() {
        return model;
    }

    public void setOriginalityStyle(int originalityStyle) {
        this.originalityStyle = originalityStyle;
    }

    public static class Model implements Serializable {
        private List<SelfAd> adsList;

        public List<SelfAd> getAdsList() {
            return adsList;
        }
    }

    /** One own ad: text, picture, the page a click opens, and an HTML creative for the splash. */
    public static class SelfAd implements Serializable {
        public String id;
        public String codeId;
        public String title;
        public String desc;
        public String imgUrl;
        public String clickUrl;
        public String html;
    }
}
