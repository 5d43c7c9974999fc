/*
 * Gson-mapped user profile; the JSON key wechat fills wechatStatus, and isWechatBound treats only
 * the value 1 as bound.
 */
package app.user;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @SerializedName("wechat")
    public int wechatStatus;

    @SerializedName("icon")
    public String icon;

    @SerializedName("shareCode")
    public String shareCode;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("isNewMember")
    public boolean isNewMember;

    public boolean isWechatBound() {
        return wechatStatus == 1;
    }
}
