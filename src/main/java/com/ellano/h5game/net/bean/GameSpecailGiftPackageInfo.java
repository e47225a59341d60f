/*
 * Wraps the gift list, which is null when the JSON has no gift key.
 */
package com.ellano.h5game.net.bean;

import java.util.List;

public class GameSpecailGiftPackageInfo {
    private List<GiftInfo> gift;

    public List<GiftInfo> getGift() {
        return gift;
    }

}
