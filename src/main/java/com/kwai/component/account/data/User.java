/*
 * Serializable holder of public profile fields, with a getter for headImg alone.
 */
package com.kwai.component.account.data;

import java.io.Serializable;
import java.util.List;

/**
 * The passport's user profile (profile/get), the base of the app's own User.
 */
public class User implements Serializable {
    public String userId;
    public String name;
    public String gender;
    public String birthday;
    public String desc;
    public String headImg;
    public List<String> icons;
    public String locale;
    public String signature;
    public String constellation;
    public List<String> cdnIcons;

    public String getHeadImg() {
        return headImg;
    }

    @Override
    public String toString() {
        // Other fields, such as birthday or icons, never appear here; a null id or name prints as
        // null.
        return "User{userId='" + userId + "', name='" + name + "'}";
    }
}
