package com.valrira.functionup.bean;

import java.io.Serializable;

/**
 * The user's profile; cached as USER_DATA and handed to the settings screen.
 */
public class PersonalBean implements Serializable {

    /**
     * Serializable so it can be cached and put into an Intent. A field of a non-serializable type
     * would break both.
     */
    private int uid;
    private String nick;
    private String phone;
    private String avatar;
    private int unread;

    public int getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUnread() {
        return unread;
    }
}
