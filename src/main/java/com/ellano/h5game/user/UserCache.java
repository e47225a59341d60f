/*
 * Keeps the logged-in UserInfo across app restarts by storing it as one object under a fixed key
 * in an application-wide MyACache.
 */
package com.ellano.h5game.user;

import com.ellano.h5game.H5GameApplication;
import com.ellano.h5game.net.bean.UserInfo;
import com.ellano.h5game.tool.MyACache;

public class UserCache {

    MyACache myACache;
    private final String USER_CACHE_KEY="com,xurui,h5game.usercache";
    
    public UserCache(){
        init();
    }

    private void init(){
        myACache = MyACache.get(H5GameApplication.getApplication());
    }

    public UserInfo getUserCache(){
        return (UserInfo) myACache.getAsObject(USER_CACHE_KEY);
    }

    public void setUserCache(UserInfo userInfo){
        myACache.put(USER_CACHE_KEY,userInfo);
    }

    public void removeUserCache(){
        // Clears the whole cache store, so any other entries in it are removed along with the
        // user.
        myACache.clear();
    }
}
