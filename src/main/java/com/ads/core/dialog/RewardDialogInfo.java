/*
 * Holds a reward pop-up's settings in public fields, each with a setter that only assigns. Nothing
 * is checked or defaulted, so unset strings are null, ints 0 and booleans false. Being
 * Serializable, the object can be put into an Intent or Bundle.
 */
package com.ads.core.dialog;

import java.io.Serializable;

/**
 * What a reward pop-up window shows: the reward, the feed ad code under it, and how it closes.
 */
public class RewardDialogInfo implements Serializable {
    public String title;
    public String adCode;
    public int closeTime;
    public String closeData;
    public boolean visible;
    public String rewardCount;
    public String rewardUnit;
    public boolean noCache;
    public String coinDesc;
    public String topText;
    public int multipleCount;
    public String topData;
    public boolean topCloseButton;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setCloseTime(int closeTime) {
        this.closeTime = closeTime;
    }

    public void setCloseData(String closeData) {
        this.closeData = closeData;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }

    /**
     * Stores the number as text, so 20 becomes "20", the same as passing the string.
     */
    public void setRewardCount(int rewardCount) {
        this.rewardCount = String.valueOf(rewardCount);
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public void setNoCache(boolean noCache) {
        this.noCache = noCache;
    }

    public void setCoinDesc(String coinDesc) {
        this.coinDesc = coinDesc;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public void setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
    }

    public void setTopData(String topData) {
        this.topData = topData;
    }

    public void setTopCloseButton(boolean topCloseButton) {
        this.topCloseButton = topCloseButton;
    }
}
