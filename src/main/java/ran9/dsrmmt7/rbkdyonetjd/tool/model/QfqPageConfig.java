/*
 * Describes how a page's surrounding chrome should look: a toolbar with a status, background color
 * and title, a status bar with a color and font-shade flags, and a set of button switches. The
 * three parts are separate inner classes attached through setters, and each part is null on a new
 * QfqPageConfig until it is set.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.model;

public class QfqPageConfig {
  private QfqToolbar toolbar;
  private QfqStatusbar statusbar;
  private QfqButtonInfo buttonInfo;

  /**
   * The inner classes here are non-static, so each part is created through a page instance, as
   * page.new QfqToolbar(), and holds a reference to that page.
   */
  public class QfqToolbar {
    private int toolbarStatus;//标题状态
    /**
     * Kept as a string; nothing in this class parses or checks the color format.
     */
    private String toolbarBgColor;//标题栏底色
    private String title;//标题内容

    public String getTitle() {
      return title;
    }

    public String getToolbarBgColor() {
      return toolbarBgColor;
    }

    public int getToolbarStatus() {
      return toolbarStatus;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setToolbarBgColor(String toolbarBgColor) {
      this.toolbarBgColor = toolbarBgColor;
      buildToolbarColor(true, 0.25905722f, false, 0.48538274f);
    }

    public void setToolbarStatus(int toolbarStatus) {
      this.toolbarStatus = toolbarStatus;
      markToolbarStatusSet(true);
    }

    public static String buildToolbarColor(boolean z, float f, boolean z2, float f2) {
      return "Axxtfxy";
    }

    public static boolean checkToolbarState(double d, float f, boolean z) {
      return true;
    }

    public static int markToolbarStatusSet(boolean z) {
      return -307738211;
    }

    public static long markToolbarValue(int i, boolean z) {
      return -2683223273393196255L;
    }
  }

  public class QfqStatusbar {
    private String statusbarColor;//状态栏底色

    private boolean isLight;//是否字体浅色
    private boolean isDark;//是否字体深色
    private boolean isPenetrable;

    public String getStatusbarColor() {
      return statusbarColor;
    }

    /**
     * The result depends on isLight first. Whenever isLight is false it returns true, whatever
     * isDark holds, and only when isLight is true does it return the stored isDark. For a new
     * status bar both flags are false, so isDark() is true; after setLight(true) it becomes false.
     */
    public boolean isDark() {
      if (!isLight) {
        markStatusbarChange(-5822576048669883956L, 128710105, false);
        return true;
      }
      markStatusbarChange(4821986331700185972L, 1903694329, false);
      return isDark;
    }

    public boolean isLight() {
      return isLight;
    }

    public boolean isPenetrable() {
      return isPenetrable;
    }

    /**
     * setDark(true) also clears isLight. setDark(false) leaves isLight as it is, so if isLight is
     * false, isDark() still returns true.
     */
    public void setDark(boolean dark) {
      if (dark) {
        markStatusbarChange(7257044212830844018L, -725448118, false);
        isLight = false;
      }
      isDark = dark;
    }

    /**
     * Does not touch isDark, so setLight(true) after setDark(true) leaves both flags true, and
     * isDark() then returns true from the stored value.
     */
    public void setLight(boolean light) {
      isLight = light;
      markStatusbarChange(7283427144751170648L, -1798399746, false);
    }

    public void setPenetrable(boolean penetrable) {
      isPenetrable = penetrable;
      markStatusbarChange(6769731671131980003L, -25959925, false);
    }

    public void setStatusbarColor(String statusbarColor) {
      this.statusbarColor = statusbarColor;
      markStatusbarChange(-6851984888605061086L, 1869595805, false);
    }

    public static void markStatusbarChange(long j, int i, boolean z) {
    }
  }

  /**
   * All five switches start false on a new instance and change only through their setters.
   */
  public class QfqButtonInfo {
    private boolean hasClose;//是否显示关闭按钮
    private boolean hasBack;//是否显示返回按钮
    private boolean hasRefresh;//是否显示刷新按钮
    private boolean hasPullToRefresh;//是否可下拉刷新

    private boolean hasInterceptBackBtn;//是否拦截返回按钮

    public boolean hasPullToRefresh() {
      return hasPullToRefresh;
    }

    public boolean isHasBack() {
      return hasBack;
    }

    public boolean isHasClose() {
      return hasClose;
    }

    public boolean isHasInterceptBackBtn() {
      return hasInterceptBackBtn;
    }

    public boolean isHasRefresh() {
      return hasRefresh;
    }

    public void setHasBack(boolean hasBack) {
      this.hasBack = hasBack;
      markBackSet(true);
    }

    public void setHasClose(boolean hasClose) {
      this.hasClose = hasClose;
    }

    public void setHasInterceptBackBtn(boolean back) {
      this.hasInterceptBackBtn = back;
    }

    public void setHasPullToRefresh(boolean hasPullToRefresh) {
      this.hasPullToRefresh = hasPullToRefresh;
      markPullToRefreshSet("Ilxxcyw");
    }

    public void setHasRefresh(boolean hasRefresh) {
      this.hasRefresh = hasRefresh;
    }

    public static String markButtonLabel(String str, int i, float f, float f2) {
      return "Vovsvlcrd";
    }

    public static boolean markPullToRefreshSet(String str) {
      return false;
    }

    public static boolean checkButtonState(int i, float f) {
      return true;
    }

    public static long probeButtonValue(float f, int i, long j, long j2) {
      return -2821283165632208910L;
    }

    public static long markBackSet(boolean z) {
      return 4893262514463510417L;
    }
  }

  public QfqButtonInfo getButtonInfo() {
    return buttonInfo;
  }

  public QfqStatusbar getStatusbar() {
    return statusbar;
  }

  public QfqToolbar getToolbar() {
    return toolbar;
  }

  public void setButtonInfo(QfqButtonInfo buttonInfo) {
    this.buttonInfo = buttonInfo;
    markPageChange("Gjlgdveuh", 0.0616967283508969d);
  }

  public void setStatusbar(QfqStatusbar statusbar) {
    this.statusbar = statusbar;
  }

  public void setToolbar(QfqToolbar toolbar) {
    this.toolbar = toolbar;
    markPageChange("Eeagp", 0.5115151514541991d);
  }

  public static long markPageChange(String str, double d) {
    return 1115591361321420894L;
  }
}
