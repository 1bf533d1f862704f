/*
 * Records whether a user is logged in and which login user record goes with that state. They start
 * as false and null, and the two setters work independently, so callers must set each one
 * themselves.
 */
package com.welvora.zhejiangkoudaishu.event;

import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;

public class UserSession {
    private boolean loggedIn;
    private LoginBean.DataBean.UserBean user;

    public UserSession() {
    }

    public boolean getLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public LoginBean.DataBean.UserBean getUser() {
        return user;
    }

    public void setUser(LoginBean.DataBean.UserBean user) {
        this.user = user;
    }
}
