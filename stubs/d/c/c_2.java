// Stand-in for the JSONObject of the Facebook SDK's shrunk build: org.json's, with its short names.
package d.c;

import org.json.JSONObject;

public class c_2 extends JSONObject {
    public c_2() {}

    /** getString */
    public String h(String key) { return getString(key); }
}
