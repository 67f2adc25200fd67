package hg.zp.mengnews.application.usercenter.bean;

import java.util.ArrayList;

/**
 * link/getData 的整体应答 {code, message, data}，data 为服务分类及其链接（fastjson）。
 */
public class BaseBean {

    public ArrayList<SscServiceBean> data;

    public ArrayList<SscServiceBean> getData() {
        return data;
    }
}
