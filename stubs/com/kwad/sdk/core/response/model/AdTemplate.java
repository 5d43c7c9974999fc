// Stand-in for the Kuaishou ad SDK's ad template model, read from {"adInfo":[{"adBaseInfo":{"packageSize":n}}]}.
package com.kwad.sdk.core.response.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();

    /**
     * Reads only each entry's packageSize, unlike the SDK's model, which parses the whole ad
     * template.
     */
    public void parseJson(JSONObject json) {
        adInfoList.clear();
        JSONArray infos = json.optJSONArray("adInfo");
        for (int i = 0; infos != null && i < infos.length(); i++) {
            AdInfo info = new AdInfo();
            JSONObject item = infos.optJSONObject(i);
            JSONObject base = item == null ? null : item.optJSONObject("adBaseInfo");
            if (base != null) info.adBaseInfo.packageSize = base.optLong("packageSize");
            adInfoList.add(info);
        }
    }
}
