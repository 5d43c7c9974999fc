package qfq.base.core.template;

import ads.config.AdSdkManager;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdConfig;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqTemplate;

/**
 * The app template that comes with the server's ad configuration (null until one has arrived or is cached).
 */
public class TemplateManager {
    private static final TemplateManager INSTANCE = new TemplateManager();

    public static TemplateManager getInstance() {
        return INSTANCE;
    }

    public QfqTemplate getTemplate() {
        QfqAdConfig.AdConfigModel model = AdSdkManager.getInstance().getAdConfigModel();
        return model == null ? null : model.getTemplate();
    }
}
