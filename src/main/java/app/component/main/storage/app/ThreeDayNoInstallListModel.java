package app.component.main.storage.app;

import java.util.List;

/**
 * Reply of "GetThreeDayNoInstallList": the apps not yet installed and the seconds between prompts.
 */
public class ThreeDayNoInstallListModel {
    public List<ThreeDayNoInstallListItemModel> list;
    public int awakenSeconds;
}
