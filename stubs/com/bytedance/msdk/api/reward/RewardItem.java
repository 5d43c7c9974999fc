// Stand-in for the GroMore mediation SDK's reward entry (passed on, never read).
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
