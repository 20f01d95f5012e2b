// Stand-in for the anti-malware SDK's JSON object: a view of an org.json.JSONObject.
package com.telsarix.v3mobileplus.interfaces.parser.json;

public class JSONObject {
    final org.json.JSONObject o;

    public JSONObject() {
        o = new org.json.JSONObject();
    }

    public JSONObject(String json) throws JSONException {
        try {
            o = new org.json.JSONObject(json);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    JSONObject(org.json.JSONObject o) {
        this.o = o;
    }

    static Object wrap(Object v) {
        if (v instanceof org.json.JSONObject) return new JSONObject((org.json.JSONObject) v);
        if (v instanceof org.json.JSONArray) return new JSONArray((org.json.JSONArray) v);
        return v;
    }

    public JSONObject put(String name, Object value) throws JSONException {
        try {
            o.put(name, value instanceof JSONObject ? ((JSONObject) value).o
                    : value instanceof JSONArray ? ((JSONArray) value).a : value);
            return this;
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    public Object get(String name) throws JSONException {
        try {
            return wrap(o.get(name));
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    public String getString(String name) throws JSONException {
        try {
            return o.getString(name);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    public int getInt(String name) throws JSONException {
        try {
            return o.getInt(name);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    public boolean getBoolean(String name) throws JSONException {
        try {
            return o.getBoolean(name);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    public JSONArray getJSONArray(String name) throws JSONException {
        try {
            return new JSONArray(o.getJSONArray(name));
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    @Override
    public String toString() {
        return o.toString();
    }
}
