package com.example.yellow.oldman.act;

import com.example.yellow.oldman.AppCase;

/** Shared setup of the device and map screens' tests: devices bound on the backend. */
public abstract class DeviceCase extends AppCase {
    /**
     * Code of the device that signInWithDevice binds. The map screens' tests pass it as
     * "devicecode".
     */
    static final String DEV = "DEV001";
    /**
     * Four "lng,lat" pairs, each ended by ';'. The same string serves as the drawn outline and as
     * the stored zone location.
     */
    static final String CORNERS = "116.40,39.91;116.41,39.91;116.41,39.92;116.40,39.92;";

    /**
     * Set by signInWithDevice. addZone and the raw requests in tests read it, so that call has to
     * come first.
     */
    String session;

    /** Binds a device to the signed-in user on the backend; fields are "key", "value" pairs. */
    protected void bind(String session, String code, String type, String... fields) throws Exception {
        StringBuilder json = new StringBuilder("{\"sessionid\":\"" + session + "\",\"devcode\":\"" + code
                + "\",\"devtype\":\"" + type + "\"");
        // Fields must come in pairs, since an odd count throws on fields[i + 1]. Values are pasted
        // in unescaped, so they must hold no quote or backslash.
        for (int i = 0; i < fields.length; i += 2) {
            json.append(",\"").append(fields[i]).append("\":\"").append(fields[i + 1]).append('"');
        }
        call("devicebind", json.append('}').toString());
    }

    /** Signs in with one bound device, DEV. */
    void signInWithDevice() throws Exception {
        session = signIn();
        bind(session, DEV, "1", "name", "爷爷");
    }

    /** Adds a danger zone of CORNERS to DEV on the backend. */
    void addZone(String name) throws Exception {
        call("setdanger", "{\"sessionid\":\"" + session + "\",\"devcode\":\"" + DEV + "\",\"name\":\"" + name
                + "\",\"location\":\"" + CORNERS + "\",\"status\":\"1\"}");
    }

    /** The elderly cards' device list, opened with the extras the home tab gives it. */
    protected DingwCarActivity openList() {
        return open(DingwCarActivity.class, "fid", "1", "ftypeName", "老人定位卡");
    }
}
