package hg.zp.mengnews.application.usercenter.bean;

/**
 * 用户：登录、注册、修改密码与昵称时提交的参数，也是服务端返回的用户数据（fastjson 经由 getter 序列化，Gson 按字段读取）。
 */
public class UserBean {

    private int appId;
    private int id;
    private String userName;
    private String name;
    private String password;
    private String headImage;
    private String deviceId;
    private String phone;
    private String code;
    private String appKey;
    private String source;

    public UserBean() {
    }

    public UserBean(int appId, String password, String userName, String source) {
        this.appId = appId;
        this.password = password;
        this.userName = userName;
        this.source = source;
    }

    public int getAppId() { return appId; }
    public void setAppId(int appId) { this.appId = appId; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getHeadImage() { return headImage; }
    public void setHeadImage(String headImage) { this.headImage = headImage; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
}
