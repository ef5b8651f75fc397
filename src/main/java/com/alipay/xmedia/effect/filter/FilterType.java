/*
 * Filter presets, each with a string key and an int value from 0 to 8; none has an empty key and
 * value 0, which getFilter also returns for unknown values.
 */
package com.alipay.xmedia.effect.filter;

public enum FilterType {

    none("",0) ,

    charm("charm", 1),

    orange("orange", 2),

    sunshine("sunshine", 3),

    lomo("lomo", 4),

    walden("walden", 5),

    cool("cool", 6),

    ice("ice", 7),

    gray("gray", 8);

    FilterType(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public final String getKey() {
        return key;
    }

    String key = "";
    int value = 0;
}
