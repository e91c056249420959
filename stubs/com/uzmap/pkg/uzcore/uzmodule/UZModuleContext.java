// Stand-in for the engine's context of one call from a page script: it holds the call's JSON arguments and keeps the result handed back to the page.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UZModuleContext {
    private final JSONObject args;
    /** The last result given to success, as the page's callback would receive it. */
    public JSONObject result;

    public UZModuleContext(String json) throws JSONException {
        args = new JSONObject(json);
    }

    public String optString(String name) {
        return args.optString(name);
    }

    public List<String> optArray(String name) {
        List<String> items = new ArrayList<String>();
        JSONArray array = args.optJSONArray(name);
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(array.optString(i));
        }
        return items;
    }

    public void success(JSONObject result, boolean delete) {
        this.result = result;
    }
}
