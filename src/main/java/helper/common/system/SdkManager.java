package helper.common.system;

import android.content.Context;

import vip.qqf.common.loader.QfqAdLoader;
import vip.qqf.common.loader.QfqNetworkLoader;

/**
 * Holds the loaders that the host hands over once its SDK has started
 * ({@link vip.qqf.system.QfqSystemInitializer}). Before that both are null.
 */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    private Context context;
    private QfqAdLoader adLoader;
    private QfqNetworkLoader networkLoader;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public QfqAdLoader getAdLoader() {
        return adLoader;
    }

    public void setAdLoader(QfqAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    public QfqNetworkLoader getNetworkLoader() {
        return networkLoader;
    }

    public void setNetworkLoader(QfqNetworkLoader networkLoader) {
        this.networkLoader = networkLoader;
    }
}
