/*
 * A LitePal user row with a name and the hashed password. The empty constructor lets LitePal
 * create instances when it reads rows.
 */
package com.alnenex.app.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A registered user; password holds the MD5 of the typed password.
 */
public class UserBean extends LitePalSupport {
    private String userName;
    private String password;

    public UserBean() {
    }

    public UserBean(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
