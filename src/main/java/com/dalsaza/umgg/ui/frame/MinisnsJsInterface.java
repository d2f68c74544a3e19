/*
 * Parses the JSON that the login page sends through notifyOnAndroid into a LoginResponseEntity and
 * acts on its type. A "user_login" message stores the LoginEntity it carries, and a "close_window"
 * message passes the last stored entity to handleLoginEntity. Other types and a null parse result
 * are ignored.
 */
package com.dalsaza.umgg.ui.frame;

import com.google.gson.Gson;
import com.dalsaza.umgg.bean.responseentity.LoginResponseEntity;

class MinisnsJsInterface extends NotifyBridge {

    final MinisnsActivity activity;

    MinisnsJsInterface(MinisnsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyOnAndroid(String value) {

        Gson gson = new Gson();
        LoginResponseEntity entity = gson.fromJson(value, LoginResponseEntity.class);
        if (entity != null) {
            if (MinisnsActivity.TYPE_USER_LOGIN.equals(entity.getType())) {
                activity.loginEntity = entity.getObj();
                activity.onUserLogin(activity.loginEntity);
            } else if (MinisnsActivity.TYPE_CLOSE_WINDOW.equals(entity.getType())) {
                activity.handleLoginEntity(activity.loginEntity);
            }
        }
    }
}
