/*
 * Wraps a result: isSuccess is a String, code is an int that reads 0 when absent, and both user
 * and data carry a UserBean.
 */
package hg.zp.mengnews.application.news.bean;

import hg.zp.mengnews.application.usercenter.bean.UserBean;

public class RegResBean {

    public String isSuccess;
    public String count;
    public String message;
    public int code;
    public UserBean user;
    public UserBean data;

}
