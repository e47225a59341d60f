/*
 * Turns the SDK's untyped auth callbacks into typed ones: each event is forwarded unchanged to a
 * matching abstract hook. The exception is completion, whose string map is first converted into an
 * object of the class given at construction.
 */
package com.belterel.umengsocial.login;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belterel.umengsocial.util.DataTranslation;

import java.util.Map;

public abstract class OAuthLoginListener<T> implements UMAuthListener {


    String TAG = "OAuthLoginListener";
    /**
     * Needed at runtime because T is erased; DataTranslation uses it to build the result object.
     */
    Class<T> tClass;

    public OAuthLoginListener(Class<T> tClass) {
        this.tClass = tClass;
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {
        onLoginStart(share_media);
    }

    /**
     * @param share_media 登录的平台
     * @param i           登录的动作
     * @param map         返回的参数集合
     */
    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // Conversion runs before the hook, so if mapToBean throws, onLoginComplete is not called.
        T bean = DataTranslation.mapToBean(map, tClass);
        onLoginComplete(share_media, i, bean);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        onLoginError(share_media, i, throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        onLoginCancel(share_media, i);
    }

    public abstract void onLoginStart(SHARE_MEDIA share_media);

    public abstract void onLoginComplete(SHARE_MEDIA share_media, int i, T data);

    public abstract void onLoginError(SHARE_MEDIA share_media, int i, Throwable throwable);

    public abstract void onLoginCancel(SHARE_MEDIA share_media, int i);

}
