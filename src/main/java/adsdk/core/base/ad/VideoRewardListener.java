/*
 * A VideoResultListener under the reward name; it adds no members.
 */
package adsdk.core.base.ad;

public interface VideoRewardListener extends VideoResultListener {
}
