/*
 * Plain mutable record of a user's profile. Every string field starts empty rather than null, and
 * the numeric and boolean fields start at zero and false.
 */
package com.game.screens.data;

public class UserData {

    public String userId    = new String("");
    public String account   = new String("");
    public String password  = new String("");
    public String name      = new String("");
    public String avatar    = new String("");
    public String email     = new String("");
    public String phone     = new String("");
    public String nickName  = new String("");
    public long   money;
    public boolean vip;
    public int    loginType;
    public boolean online;
}
