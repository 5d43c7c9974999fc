/*
 * Mutable holder of three public string fields, appId, codeId and slotId.
 */
package app.ad.sdk.core.api.unit;

public class AdUnitIds {
	public String appId;
	public String codeId;
	public String slotId;
}
