package app.component.main.storage.app;

/**
 * An app the server suggests installing (server keys).
 */
public class ThreeDayNoInstallListItemModel {
    public String Package;
    public String Name;
    public String File_Address;
}
