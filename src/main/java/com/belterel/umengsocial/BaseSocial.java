/*
 * Holds the setup strategy given at construction; init first asks it to obtain the share API for
 * the context, then to register the platform list.
 */
package com.belterel.umengsocial;

import android.content.Context;

import com.belterel.umengsocial.bean.PlatformInfo;

import java.util.List;

public abstract  class BaseSocial {

    private IUmengSocial iUmengSocial;

    BaseSocial(IUmengSocial iUmengSocial){
        this.iUmengSocial = iUmengSocial;
    }


    public void init(Context context,List<PlatformInfo> data){
        iUmengSocial.initUMShareAPI(context);
        iUmengSocial.setPlatformConfig(data);
    }
}
