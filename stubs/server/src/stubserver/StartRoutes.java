package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The start: channel list, start config, update check, city news, invite claim. */
final class StartRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        // Loading2, Fragment_Main (Gson List<ChannelNew>), DbHelper (Gson List<Channel>): id, name, cnName, position
        server.on("v4/channel/getData", req -> Reply.ok(Reply.where(Store.list("channels"), "appId", req.param("appId"))));
        // Loading2: Gson ADBean {config, startImage[]}
        server.on("v4/start/getData", req -> Reply.ok(Store.doc("start")));
        // MainActivity.initData: the body is the newest versionCode, parsed with Integer.parseInt
        server.on("update.txt", req -> Reply.text(Store.read("update.txt").trim()));
        // Fragment_Main / MainActivity read cityName; Fragment_Location and Fragment_News_Recycle read
        // news (ListBean_New.ArticleBean, Gson: snake_case keys) and slide. No cityCode: the first city.
        server.on("v4/location/getData", req -> {
            List<Map<String, Object>> cities = Store.list("locations");
            String code = req.param("cityCode");
            Map<String, Object> city = code == null || code.isEmpty()
                    ? (cities.isEmpty() ? null : cities.get(0)) : Store.find("locations", "cityCode", code);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cityName", city == null ? "" : city.get("cityName"));
            data.put("slide", city == null ? null : city.get("slide"));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> news = city == null ? new java.util.ArrayList<>() : (List<Map<String, Object>>) city.get("news");
            data.put("news", Reply.page(news, req));
            return Reply.ok(data);
        });
        // Loading2, MainActivity, YaoqingDialogFragment: MyPostRequest posts InvitationBean as JSON
        // (deviceType, deviceUuid, inviteCode, invitedId, osType, osVersion); they read code and message.
        server.on("v4/invite/down", req -> {
            Map<String, Object> claim = req.fields();
            String code = str(claim.get("inviteCode")), user = str(claim.get("invitedId")), device = str(claim.get("deviceUuid"));
            if (code.isEmpty()) return Reply.fail(1, "请输入邀请码");
            for (Map<String, Object> old : Store.list("invites")) {
                if (!user.isEmpty() && user.equals(str(old.get("invitedId")))) return Reply.fail(2, "该用户已经填写过邀请码");
                if (user.isEmpty() && !device.isEmpty() && device.equals(str(old.get("deviceUuid"))) && str(old.get("invitedId")).isEmpty()) {
                    return Reply.fail(3, "该设备已经统计过了");
                }
            }
            // a signed-in user's claim (YaoqingDialogFragment): Login then reports the code as myInputInviteCode
            Map<String, Object> account = user.isEmpty() ? null : Store.find("user_accounts", "id", user);
            if (!user.isEmpty() && account == null) return Reply.fail(4, "没有这个用户");
            if (account != null) account.put("myInputInviteCode", code);
            claim.remove("id");
            return Reply.ok(Store.add("invites", claim));
        });
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString().trim();
    }
}
