// Stand-in for Baidu location's com.baidu.location.LocationClientOption (not served): the request
// settings. The stand-in client answers from a setting instead, so they are taken and ignored.
package com.baidu.location;

public class LocationClientOption {

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }
}
