/*
 * String constants for JSON endpoints, each made by adding a path under /mock/live/ to the
 * loopback host in MOCK_HOST.
 */
package mall.jzwp.live.config;

import java.io.Serializable;

public class LiveAddress implements Serializable {

    public static final String MOCK_HOST = "http://127.0.0.1";
    public static final String GET_LIVE  = MOCK_HOST + "/mock/live/live.json";
    public static final String GET_LIVE_GOOD  = MOCK_HOST + "/mock/live/live_good.json";
    public static final String LIVE_PLAY_RANK_LIST = MOCK_HOST + "/mock/live/livehot.json";
}
