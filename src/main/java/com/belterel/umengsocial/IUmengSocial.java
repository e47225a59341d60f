/*
 * Setup contract in two steps: obtain the share API for a context, then register platform
 * credentials.
 */
package com.belterel.umengsocial;

import android.content.Context;

import com.belterel.umengsocial.bean.PlatformInfo;

import java.util.List;

public interface IUmengSocial {

    void initUMShareAPI(Context context);
    void setPlatformConfig(List<PlatformInfo> data);

}
