// Stand-in for the Baidu Location SDK (com.baidu.location): a place near the located point.
package com.baidu.location;

public class Poi {
    private final String name;

    Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
