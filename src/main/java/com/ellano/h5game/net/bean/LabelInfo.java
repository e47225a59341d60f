/*
 * Name and color label attached to GameInfo; it is Serializable so that GameInfo's label list can
 * be serialized too.
 */
package com.ellano.h5game.net.bean;

import java.io.Serializable;

public class LabelInfo implements Serializable {
    private String name;
    private String color;

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

}
