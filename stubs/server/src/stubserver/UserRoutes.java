package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * User centre: accounts (register, log in, password, nickname, avatar), points, service links,
 * the phone-number lookup of the phone-newspaper check, friends and their messages, a friend's
 * shared albums. Users are kept in "user_accounts" with their password; what they send is kept too.
 */
final class UserRoutes implements Routes {
    /** Mobile prefixes of the provider whose phone newspaper can be subscribed (provider "1"). */
    private static final String[] PROVIDER_1 = {"134", "135", "136", "137", "138", "139", "147", "150", "151",
            "152", "157", "158", "159", "178", "182", "183", "184", "187", "188", "198"};

    @Override
    public void register(StubServer server) {
        // MobileReg: UserBean {appId, userName (the phone), name, password, deviceId}; query appKey and code
        server.on("v4/user/saveData", req -> {
            Map<String, Object> in = req.fields();
            String phone = str(in.get("userName")), name = str(in.get("name")), pwd = str(in.get("password"));
            if (phone.isEmpty() || name.isEmpty() || pwd.isEmpty()) return Reply.fail(1, "请填写手机号、昵称和密码");
            if (str(req.param("code")).isEmpty()) return Reply.fail(2, "请输入验证码");
            if (Store.find("user_accounts", "userName", phone) != null) return Reply.fail(3, "该手机号已经注册");
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userName", phone);
            user.put("name", name);
            user.put("password", pwd);
            user.put("headImage", "");
            user.put("deviceId", str(in.get("deviceId")));
            user.put("myInputInviteCode", "");
            user.put("token", UUID.randomUUID().toString());
            return Reply.ok(view(Store.add("user_accounts", user)));
        });
        // Login: UserBean {appId, password, userName, source}; reads data {id, name, userName, headImage, token, myInputInviteCode}
        server.on("v4/user/checkPassword", req -> {
            Map<String, Object> user = Store.find("user_accounts", "userName", str(req.param("userName")));
            if (user == null || !str(user.get("password")).equals(str(req.param("password")))) {
                return Reply.fail(1, "用户名或密码错误");
            }
            return Reply.ok(view(user));
        });
        // ChangePwd: UserBean {phone, userName, password, code, appKey}
        server.on("v4/user/changePassword", req -> {
            Map<String, Object> user = Store.find("user_accounts", "userName", str(req.param("userName")));
            if (user == null) return Reply.fail(1, "没有使用该手机号的用户");
            if (str(req.param("code")).isEmpty()) return Reply.fail(2, "请输入验证码");
            String pwd = str(req.param("password"));
            if (pwd.length() < 6 || pwd.length() > 16) return Reply.fail(3, "密码应为6到16位");
            user.put("password", pwd);
            return Reply.ok(null);
        });
        // ReplyDialogFragment ("UserInfoActivity"): UserBean {appId, name, userName}
        server.on("v4/user/changeName", req -> {
            Map<String, Object> user = Store.find("user_accounts", "userName", str(req.param("userName")));
            String name = str(req.param("name"));
            if (user == null) return Reply.fail(1, "没有这个用户");
            if (name.isEmpty()) return Reply.fail(2, "请输入昵称");
            user.put("name", name);
            return Reply.ok(null);
        });
        // zhuCePicActivity: HeaderBean {appId, headImage (the sha1 uploaded to ufile/up), userName}
        server.on("v4/user/changeHeadImage", req -> {
            Map<String, Object> user = Store.find("user_accounts", "userName", str(req.param("userName")));
            if (user == null) return Reply.fail(1, "没有这个用户");
            user.put("headImage", str(req.param("headImage")));
            return Reply.ok(null);
        });
        // UserInfoActivity shows data as it comes: the user's points, one for each action v4/point/savePoint kept (NewsRoutes)
        server.on("v4/point/getPoint", req -> Reply.ok(Reply.where(Store.list("points"), "userId", str(req.param("userId"))).size()));
        // Fragment_query reads the whole reply as BaseBean: data = [{id, name, mnName, linkLists: [{id, name, listImage, linkUrl}]}]
        server.on("v4/link/getData", req -> Reply.ok(Store.list("user_links")));
        // Subs_PhonePaper_Activity (outside host chongzhi.jd.com): Gson PhoneBean {area, areaName, provider, providerName}
        server.on("json/order/search_searchPhone.action", req -> {
            String mobile = str(req.param("mobile"));
            if (!mobile.matches("1\\d{10}")) return Reply.fail(1, "不是手机号码");
            Map<String, Object> phone = new LinkedHashMap<>();
            boolean one = false;
            for (String p : PROVIDER_1) one |= mobile.startsWith(p);
            phone.put("provider", one ? "1" : "2");
            phone.put("providerName", one ? "mobile" : "other");
            return Reply.ok(phone);
        });
        server.on("v1/UserFriend", UserRoutes::friends);
        server.on("v1/UserMessage", UserRoutes::messages);
        // Friendinfo_Activity: a user's albums (ForumRoutes keeps them in myPhoto_categories and myPhoto_photos)
        // as Gson List<PhotoBean> {list_image (the first photo), main_title, tag, create_time_format, iPhotos: [{list_image}]}
        server.on("v4/myPhoto/setShareCategory", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : Reply.where(Store.list("myPhoto_categories"), "userId", str(req.param("userId")))) {
                List<Map<String, Object>> photos = new ArrayList<>();
                for (Map<String, Object> p : Reply.where(Store.list("myPhoto_photos"), "i_photo_category_id", str(c.get("id")))) {
                    Map<String, Object> photo = new LinkedHashMap<>();
                    photo.put("list_image", p.get("listImage"));
                    photos.add(photo);
                }
                Map<String, Object> album = new LinkedHashMap<>();
                album.put("list_image", photos.isEmpty() ? "" : photos.get(0).get("list_image"));
                album.put("main_title", c.get("mainTitle"));
                album.put("tag", c.get("tag"));
                album.put("create_time_format", c.get("createTimeFormat"));
                album.put("iPhotos", photos);
                out.add(album);
            }
            return Reply.ok(out);
        });
    }

    /**
     * Fragment_Friendlist: userId, pageSize, pageIndex gives {isSuccess, friends}; Fragment_Friend_Messages:
     * userId (who asked), friendId (me), status 1 accepts / 2 refuses; DeletePopupWindows: userId (me), friendId.
     */
    private static Reply friends(Req req) {
        String user = str(req.param("userId")), friend = str(req.param("friendId")), status = str(req.param("status"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("isSuccess", "true");
        if (friend.isEmpty()) {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> f : Reply.where(Store.list("user_friends"), "user_id", user)) mine.add(person(f, str(f.get("friendid"))));
            result.put("friends", Reply.page(mine, req));
            return Reply.ok(result);
        }
        if (status.isEmpty()) {
            Store.list("user_friends").removeIf(f -> pair(f, user, friend) || pair(f, friend, user));
            return Reply.ok(result);
        }
        Map<String, Object> ask = null;
        for (Map<String, Object> m : Store.list("user_messages")) {
            if ("AddFriend".equals(m.get("stype")) && user.equals(m.get("friendid")) && friend.equals(m.get("user_id"))) ask = m;
        }
        if (ask == null) return Reply.fail(1, "没有这个好友请求");
        ask.put("status", status);
        if (status.equals("1") && !isFriend(user, friend)) {
            Store.add("user_friends", link(user, friend));
            Store.add("user_friends", link(friend, user));
        }
        return Reply.ok(result);
    }

    /**
     * GET userId + phoneNumber (AddFriendActivity) sends a friend request; GET userId + stype=Chat lists the
     * chat messages to the user, GET userId alone the friend requests to them; POST CommentBean
     * {userId, receiveId, comment} (ReplyDialogFragment "Friendinfo_Activity") sends a chat message.
     */
    private static Reply messages(Req req) {
        Map<String, Object> result = new LinkedHashMap<>();
        if (req.method.equals("POST")) {
            String from = str(req.param("userId")), to = str(req.param("receiveId")), text = str(req.param("comment"));
            if (from.isEmpty() || to.isEmpty() || text.isEmpty()) return Reply.fail(1, "发送人、接收人和内容都要填写");
            Map<String, Object> m = message(to, from, "Chat");
            m.put("comment", text);
            Store.add("user_messages", m);
            return Reply.ok(null);
        }
        String user = str(req.param("userId")), phone = str(req.param("phoneNumber"));
        if (!phone.isEmpty()) {
            Map<String, Object> target = Store.find("user_accounts", "userName", phone);
            result.put("isSuccess", "false");
            if (target == null) result.put("message", "没有使用该手机号的用户");
            else if (str(target.get("id")).equals(user)) result.put("message", "这是您自己的手机号");
            else if (isFriend(user, str(target.get("id")))) result.put("message", "你们已经是好友了");
            else {
                Map<String, Object> m = message(str(target.get("id")), user, "AddFriend");
                m.put("status", "0");
                Store.add("user_messages", m);
                result.put("isSuccess", "true");
                result.put("message", "好友请求已发送");
            }
            return Reply.ok(result);
        }
        String stype = req.param("stype", "AddFriend");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : Reply.where(Store.list("user_messages"), "user_id", user)) {
            if (stype.equals(m.get("stype"))) list.add(0, m);
        }
        result.put("isSuccess", "true");
        result.put("message", list);
        return Reply.ok(result);
    }

    /** A message to user from sender, with the sender's name and avatar as the list shows them. */
    private static Map<String, Object> message(String user, String sender, String stype) {
        Map<String, Object> m = person(new LinkedHashMap<>(), sender);
        m.put("user_id", user);
        m.put("stype", stype);
        m.put("is_read", "0");
        m.put("create_time_format", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        return m;
    }

    /** The item with friendid, friendname and list_image of that user. */
    private static Map<String, Object> person(Map<String, Object> item, String id) {
        Map<String, Object> u = Store.find("user_accounts", "id", id);
        Map<String, Object> out = new LinkedHashMap<>(item);
        out.put("friendid", id);
        out.put("friendname", u == null ? "" : u.get("name"));
        out.put("list_image", u == null ? "" : u.get("headImage"));
        return out;
    }

    private static Map<String, Object> link(String user, String friend) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("user_id", user);
        f.put("friendid", friend);
        return f;
    }

    private static boolean isFriend(String user, String friend) {
        for (Map<String, Object> f : Store.list("user_friends")) if (pair(f, user, friend)) return true;
        return false;
    }

    private static boolean pair(Map<String, Object> f, String user, String friend) {
        return user.equals(f.get("user_id")) && friend.equals(f.get("friendid"));
    }

    /** The user as Login reads it: no password. */
    private static Map<String, Object> view(Map<String, Object> user) {
        Map<String, Object> v = new LinkedHashMap<>(user);
        v.remove("password");
        return v;
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString().trim();
    }
}
