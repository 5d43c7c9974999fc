package ran5.gj3.uirfvblwerlq.splash;

import qfq.base.core.template.TemplateManager;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqTemplate;

/**
 * Texts and timing of the splash screen, and whether the privacy terms must be accepted. Empty
 * texts and a timeout of 0 let the splash screen use its own defaults.
 */
public class QfqSplashConfig {
    private String loadSplashTips;
    private String reloadSplashTips;
    private String loadSplashErrorTips;
    private long loadSplashTimeout;

    /** Format with one %d (progress). */
    public String getLoadSplashTips() {
        return loadSplashTips;
    }

    /** Format with two %d (retry count, progress). */
    public String getReloadSplashTips() {
        return reloadSplashTips;
    }

    public String getLoadSplashErrorTips() {
        return loadSplashErrorTips;
    }

    /** Milliseconds the splash waits for the SDK start. */
    public long getLoadSplashTimeout() {
        return loadSplashTimeout;
    }

    /**
     * The server template's "requirePrivacyAgreement" ("1" on). Before any template has arrived
     * (first start) the terms must be accepted.
     */
    public boolean isMustAgreeProtocol() {
        QfqTemplate template = TemplateManager.getInstance().getTemplate();
        return template == null || "1".equals(template.getRequirePrivacyAgreement());
    }
}
