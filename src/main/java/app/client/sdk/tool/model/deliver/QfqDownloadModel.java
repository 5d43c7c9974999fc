package app.client.sdk.tool.model.deliver;

import java.io.Serializable;

/** One file to download: where from, the file name (without ".apk"), its title and icon. */
public class QfqDownloadModel implements Serializable {
    public String url;
    public String fileName;
    public String title;
    public String iconUrl;
    public int type;

    public QfqDownloadModel(String url, String fileName, String title, String iconUrl, int type) {
        this.url = url;
        this.fileName = fileName;
        this.title = title;
        this.iconUrl = iconUrl;
        this.type = type;
    }
}
