// Stand-in for Baidu location's com.baidu.location.BDLocation (not served): a location result, its
// kind and the Baidu city code.
package com.baidu.location;

public class BDLocation {

    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final String cityCode;

    public BDLocation(int locType, String cityCode) {
        this.locType = locType;
        this.cityCode = cityCode;
    }

    public int getLocType() {
        return locType;
    }

    public String getCityCode() {
        return cityCode;
    }
}
