// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.core): a point of interest in a search
// result.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
    public String address;
    public String postCode;
}
