/*
 * Serializable holder for one typeid string; no other key is read.
 */
package com.ellano.h5game.net.bean;

import java.io.Serializable;

public class InformationTypeInfo implements Serializable {
    private String typeid;

    public String getTypeid() {
        return typeid;
    }

}
