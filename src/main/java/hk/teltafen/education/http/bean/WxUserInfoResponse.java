/*
 * Holds a user-profile reply: openid and unionid, nickname, sex, province, city, country, avatar
 * URL, a privilege list, and errcode and errmsg. String getters and setters replace null with "".
 * The int fields default to 0, and the privilege list is stored and returned as given.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

public class WxUserInfoResponse extends BaseResponse{
    /**
     openid : 用户的唯一标识
     nickname : 用户昵称
     sex : 用户的性别
     province : 用户个人资料填写的省份
     city : 普通用户个人资料填写的城市
     country : 国家
     headimgurl : 用户头像
     privilege : 用户特权信息
     unionid : 用户统一标识
     */

    public String openid;
    /**
     * A raw int, and 0 is also what an unset field reads as, so it cannot mark absence by itself.
     */
    public int sex;
    public String nickname;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    public String unionid;
    /**
     * Stays 0 when the reply carries no error code.
     */
    public int errcode;
    public String errmsg;

    /**
     * Unlike the String fields, this list is not null-guarded anywhere in the class.
     */
    public List<String> privilege;

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getCountry() {
        return country == null ? "" : country;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg == null ? "" : errmsg;
    }

    public String getHeadimgurl() {
        return headimgurl == null ? "" : headimgurl;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getOpenid() {
        return openid == null ? "" : openid;
    }

    /**
     * Returns the list object held in the field itself, so the result may be null, and a change
     * made through it also changes this bean.
     */
    public List<String> getPrivilege() {
        return privilege;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public int getSex() {
        return sex;
    }

    public String getUnionid() {
        return unionid == null ? "" : unionid;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public void setCountry(String country) {
        this.country = country == null ? "" : country;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg == null ? "" : errmsg;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl == null ? "" : headimgurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname == null ? "" : nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid == null ? "" : openid;
    }

    /**
     * Keeps the caller's list reference without copying it, and a null argument is stored as null.
     */
    public void setPrivilege(List<String> privilege) {
        this.privilege = privilege;
    }

    public void setProvince(String province) {
        this.province = province == null ? "" : province;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid == null ? "" : unionid;
    }
}
