/*
 * Holds the app's network endpoints, share-page links, download addresses, cache file names and
 * list spacing values as static constants, with no methods or mutable state. Each string is a
 * complete address, a prefix that ends in ? or a bare path that callers extend with their own
 * query text, or a String.format template with positional placeholders such as %1$s. Most v4
 * addresses are concatenated from BaseUrl4, while v1 and file-service addresses are spelled out in
 * full. Every field is a static final String or int set from a constant expression, so javac
 * copies these values into the classes that read them, and an edit here reaches those classes only
 * once they are recompiled.
 */
package hg.zp.mengnews.utils;

/**
 * All members are static, so callers read them as Constant.NAME and no instance is needed.
 */
public class Constant {

	/**
	 * BaseUrl points at the v1 test host, but the v1 addresses further down repeat that host as
	 * literals instead of concatenating BaseUrl, so changing BaseUrl alone does not move them;
	 * BaseUrl4 is the prefix actually reused by the v4 endpoints.
	 */
	public static final String BaseUrl = "http://testapi.newsapp.example/hgmncms/v1/";
	public static final String BaseUrl4 = "http://api.newsapp.example/hgmncms/v4/";

	// 路由及图片下载云服务
	public static final String BaseUrl_APP = "http://files.newsapp.example/";
	/**
	 * BaseUrl_APP, BaseUrl_FILEDOWN and BaseUrl_UP hold the same host as three separate literals,
	 * so each must be edited on its own if that host changes.
	 */
	public static final String BaseUrl_FILEDOWN = "http://files.newsapp.example/";
	public static final String BaseUrl_UP = "http://files.newsapp.example/";
	/**
	 * IMAGE_DOWN ends in a slash so a file id can be appended directly; FILEDOWNLOAD further down
	 * is the same prefix written as a format template.
	 */
	public static final String IMAGE_DOWN = "http://files.newsapp.example/ufile/down/";

	// 邀请链接地址
	public static final String INVITE_UPDATE = "http://api.newsapp.example/hgmncms/v4/invite/down";
	/**
	 * The %1$s placeholder takes the invite token, e.g. String.format(INVITE_DOWNLOAD, "t9") ends
	 * in index.html?token=t9.
	 */
	public static final String INVITE_DOWNLOAD = "http://api.newsapp.example/hgmncms/v4/index.html?token=%1$s";
	// 频道
	public static final String COLUMN_URL = BaseUrl4 + "channel/getData?appId=1001";

	// 服务中心url
	public static final String SERVICELINK = "http://testapi.newsapp.example/hgmncms/v1/link?appid=1001&count=%1$s";

	// 随手查
	public static final String SUISHOUCHA_URL = BaseUrl4
			+ "link/getData?appId=1001";
	
	// 获取新闻列表
	public static final String GET_NEWSLIST = BaseUrl4
			+ "story/getDataV2?";
	/**
	 * GET_NEWSLIST and GET_RONGMEI end in ? so callers append name=value pairs without adding
	 * their own separator.
	 */
	public static final String GET_RONGMEI = BaseUrl4
			+ "link/getRongMei?";
	/**
	 * Takes the phone number as its only positional argument; unlike the rest of the file it is on
	 * a different, external host.
	 */
	public static final String PHONE_SEARCH = "http://chongzhi.jd.com/json/order/search_searchPhone.action?mobile=%1$s";
	
	public static final String LOAD_AD_IMG = BaseUrl4 + "start/getData?appId=1001";

	// 위치주변정보
	public static final String GET_LOCATIONLIST = BaseUrl4
			+ "location/getData";

	/**
	 * PAPERDATE is a bare v1 prefix ending in ?, while PAPERCONTENT and PAPERARTICLE hit the same
	 * path family but take a publish id and an article id respectively as %1$s.
	 */
	public static final String PAPERDATE = "http://testapi.newsapp.example/hgmncms/v1/dp?";
	public static final String PAPERCONTENT = "http://testapi.newsapp.example/hgmncms/v1/dp?publishId=%1$s";
	public static final String PAPERARTICLE = "http://testapi.newsapp.example/hgmncms/v1/dp/article?Id=%1$s";

	/**
	 * The local-paper endpoints mirror the v1 paper ones on the v4 service; the names list is
	 * fixed to paperType=local.
	 */
	public static final String LOCALPAPERDATE = BaseUrl4 + "paper/getPublish?";
	public static final String LOCALPAPERARTICLE = BaseUrl4 + "paper/getPage?";
	public static final String LOCALPAPERNAMES = BaseUrl4 + "paper/getPaper?paperType=local";

	// 검색
	public static final String SEARCH = "http://testapi.newsapp.example/hgmncms/v1/search?appId=1001&keyWord=%1$s&pageSize=21&pageIndex=1";
	/**
	 * SEARCH_ALL and SEARCH_ALL_DETAIL carry no query string or placeholders, unlike the v1 SEARCH
	 * template above, which fixes pageSize=21 and pageIndex=1.
	 */
	public static final String SEARCH_ALL = BaseUrl4 + "search/getStory";
	public static final String SEARCH_ALL_DETAIL = BaseUrl4 + "search/getStoryDetail";
	/**
	 * Two ordered arguments: the story id first, then the keyword.
	 */
	public static final String SEARCH_ARTICLE = "http://testapi.newsapp.example/hgmncms/v1/search?storyId=%1$s&keyWord=%2$s";
	/**
	 * PRAISE_ADDR, ARTICLECOMMENT and COMMENTLIST_XUTILS are bare v4 paths with no query string or
	 * placeholders.
	 */
	public static final String PRAISE_ADDR = BaseUrl4 + "story/setCount";
	public static final String ARTICLECOMMENT = BaseUrl4 + "story/saveComment";
	public static final String COMMENTLIST_XUTILS = BaseUrl4
			+ "story/getComment";
	public static final String GOVPRAISE_ADDR ="http://testapi.newsapp.example/hgmncms/v1/govstory?";
	/**
	 * The share templates below differ only in the page path; each takes the item id as %1$s,
	 * either as an id= parameter or as the final path segment.
	 */
	public static final String ARTICLESHARE = "http://m.newsapp.example/home/ShareDetail?id=%1$s";
	public static final String GOV_ARTICLESHARE = "http://m.newsapp.example/home/GovDeptNewsDetail?id=%1$s";
	public static final String UNION_ARTICLESHARE = "http://m.newsapp.example/home/UnionDeptNewsDetail?id=%1$s";
	public static final String VIDEOSHARE = "http://m.newsapp.example/home/VideoPlay/%1$s";
	public static final String AUDIOSHARE = "http://m.newsapp.example/home/AudioPlay/%1$s";
	
	public static final String POST_INVITE = "http://testapi.newsapp.example/hgmncms/v1/invite";
	
	/**
	 * NEWS_TOPIC and NEWS_TOPICDetail spell out the BaseUrl4 value as literals, so they do not
	 * follow a change to BaseUrl4.
	 */
	public final static String NEWS_TOPIC = "http://api.newsapp.example/hgmncms/v4/topic/getColumnStory";
	public final static String NEWS_TOPICDetail = "http://api.newsapp.example/hgmncms/v4/topic/getById?";
	
	// 써치링크
	public static final String SEARCHLINK = "http://links.newsapp.example/home/link";
	// 바
	public final static String TIEBA_TIE_RECOMMEND = BaseUrl4 + "tb/getNewTieList?";
	/**
	 * TIEBA_TIE_RECOMMEND and TIEBA_GETREPLY end in ? for appended parameters; the remaining tb
	 * paths are bare.
	 */
	public final static String TIEBA_GETREPLY = BaseUrl4 + "tb/getReply?";
	public static final String TIEBA_BAR_DETAILS = BaseUrl4 + "tb/getById";
	public static final String TIEBA_TIES_BYID = BaseUrl4 + "tb/getTieListByBarId";
	public static final String TIEBA_SAVE_BAR = BaseUrl4 + "tb/saveBar";
	public static final String TIEBA_USER_BAR = BaseUrl4 + "tb/getUserBar";
	public static final String TIE_SAVETIE = BaseUrl4 + "tb/saveTie";
	/**
	 * Formatted with a single posting id.
	 */
	public static final String Tie_NEW_CONTENT = BaseUrl4 + "tb/getPostingById?postingId=%1$s";

	public static final String GETBARS = BaseUrl4 + "tb/getBar?";
	public static final String BA_DELETE = BaseUrl4 + "tb/delBar?";
	
	public static final String POINTBASE = BaseUrl4 + "point/savePoint";
	public static final String POINTBASE_GET = BaseUrl4 + "point/getPoint?userId=%1$s";

	/**
	 * Four ordered arguments: userId, voteId, voteListId, voteBillId; swapping any two sends the
	 * values under the wrong parameter names.
	 */
	public static final String VOTEJOIN = BaseUrl4 + "vote/doVote?userId=%1$s&voteId=%2$s&voteListId=%3$s&voteBillId=%4$s";
	public static final String VOTECHOICELIST = BaseUrl4 + "vote/getById?voteId=%1$s&userId=%2$s";
	/**
	 * Argument order is page size then page index, e.g. String.format(VOTELIST, 20, 1) yields
	 * ...pageSize=20&pageIndex=1.
	 */
	public static final String VOTELIST = BaseUrl4 + "vote/getList?appId=1001&pageSize=%1$s&pageIndex=%2$s";

	public static final String BOOK_LIST = BaseUrl4 + "book/getBook?";
	
	public final static String LIVELIST = BaseUrl4 + "live/getList";
	public final static String LIVEWATCH = BaseUrl4 + "live/setWatch";
	public final static String LIVEDEDAIL = BaseUrl4 + "live/getDetail";
	/**
	 * LIVESTORY is a v1 literal while the other live endpoints are v4 paths; SHARE_LIVE takes the
	 * live item id as its last path segment.
	 */
	public static final String LIVESTORY = "http://testapi.newsapp.example/hgmncms/v1/LiveStory";
	public static final String SHARE_LIVE = "http://m.newsapp.example/home/DirectSeedingStoryDetail/%1$s";
	
	public static final String SMALL_VIDEO = BaseUrl4 + "video/getData";
	
	// 메모 등록
	public static final String INOTE = BaseUrl4 + "iNote/saveNote";
	/**
	 * Formatted with the note id; CAMERALIST below takes page size first and page index second.
	 */
	public static final String INOTE_BY_ID = BaseUrl4 + "iNote/getById?id=%1$s";
	
	public static final String CAMERALIST = BaseUrl4 + "iNote/getNoteList?pageSize=%1$s&pageIndex=%2$s";
	
	// 도서 정보
	// 도서 분류 리스트
	public final static String BOOKCATEGORYLIST = BaseUrl4 + "book/getCategory?appId=1001";
	/**
	 * BOOKLIST, BOOKLIST2 and MYBOOKLIST end in ? for appended parameters, while ADDBOOK,
	 * BOOK_SEARCH and UPLOAD_IMGINFO are bare paths.
	 */
	public final static String BOOKLIST = BaseUrl4 + "book/getRecommend?";
	public final static String BOOKLIST2 = BaseUrl4 + "book/getBookList?";
	public final static String ADDBOOK = BaseUrl4 + "book/addMyBook";
	public static final String MYBOOKLIST =  BaseUrl4 + "book/getMyBook?";
	public static final String BOOK_SEARCH = BaseUrl4 + "search/getBook";
	public static final String UPLOAD_IMGINFO =  BaseUrl4 + "myPhoto/savePhoto";
	
	/**
	 * Only GOV_NEW_CONTENT is a template here (detail id as %1$s); AGENCY_LIST_URL fixes
	 * appId=1001 and the others end in ? for caller parameters.
	 */
	public final static String GOV_NEW_CONTENT = BaseUrl4 + "gov/getDetail?id=%1$s";
	public final static String CATEGORY_LIST_URL = BaseUrl4 + "gov/getCategoryDept?";
	public final static String AGENCY_LIST_URL = BaseUrl4 + "gov/getCategory?appId=1001";
	public final static String UNION_LIST_URL = BaseUrl4 + "gov/getUnion?";
	// 기구 정보
	public final static String GOVCHANNEL_LIST_URL = BaseUrl4 + "gov/getChannel?";
	public final static String GOVCHANNEL_DEPT_DETAIL = BaseUrl4 + "gov/getDept";
	public final static String GOVDEPT_NEWS_LIST_URL = BaseUrl4 + "gov/getData?";
	// 추천된 부문
	public final static String GOVDEPT_NEWS_RECOMM_URL = BaseUrl4 + "gov/getRecommendDept?";
	// 추천된 정보
	public final static String GOVDEPT_NEWS_RECOMM_LIST_URL = BaseUrl4 + "gov/getRecommStory?";
	// 추천되지 않은 정보
	public final static String GOVDEPT_NEWS_UNRECOMM_LIST_URL = BaseUrl4 + "gov/getUnRecommStory?";
	
	// 카메라 댓글 접수
	public final static String CAMERACOMMENT = "http://testapi.newsapp.example/hgmncms/v1/iNoteComment";
	// 카메라 댓글 리스트
	public final static String CAMERACOMMENTSHOW = "http://testapi.newsapp.example/hgmncms/v1/iNoteComment?inoteId=%1$S&pageIndex=%2$S&pageSize=%3$S";
	/**
	 * The upper-case %S conversion makes String.format upper-case its argument, so the inoteId
	 * here is sent in capitals, while updateType (%2$s) is passed as given.
	 */
	public final static String CAMERAPRAISE = "http://testapi.newsapp.example/hgmncms/v1/iNote?inoteId=%1$S&updateType=%2$s";
	public final static String CAMERAUPLOADIMG = "http://files.newsapp.example/ufile/up/";
	
	public final static String POSTING_SEARCH = BaseUrl4 + "search/getTie";
	public final static String POSTBAR_SEARCH = BaseUrl4 + "search/getBar";
	
	/**
	 * Only BAIKELIST_BYID is a template; the other baike entries end in ? for appended parameters.
	 */
	public final static String BAIKECATE = BaseUrl4 + "baike/getCategory?";
	public final static String BAIKECATELIST = BaseUrl4 + "baike/getByCategory?";
	public final static String BAIKELIST = BaseUrl4 + "baike/getHome?";
	public final static String BAIKELIST_BYID = BaseUrl4 + "baike/getById?id=%1$s";
	public final static String BAIKE_SEARCH = BaseUrl4 + "search/getBaiKe?";
	/**
	 * MYBAIKE is on the v1 test host rather than built from BaseUrl4.
	 */
	public final static String MYBAIKE = "http://testapi.newsapp.example/hgmncms/v1/baike/getMy?";
	
	public final static String BOLANCOLUMNS = "http://testapi.newsapp.example/hgmncms/v1/Expo?channelId=1002";

	// 캐시 파일 이름
	public static final String BOLANCOLUMN_NAME = "bolanName.txt";
	/**
	 * These .txt names are plain file names with no directory, so the code that reads or writes
	 * them decides where they live.
	 */
	public static final String COLUMN_NAME = "columnName.txt";
	public static final String LeaderCOLUMN_NAME = "leaderName.txt";
	public static final String LOG_UPDATE = "update.txt";
	public static final String LOG_GET_NEWSLIST = "get_newslist.txt";
	public static final String LOCALPAPER_CITYNAMES = "localpapernames.txt";
	public static final String PAPER_DATELIST = "paperdatelist.txt";
	public static final String PAPER_CONTENT = "papercontent.txt";
	public static final String ASK_CATEGORY = "askcategory.txt";
	/**
	 * A URL sitting among the file names; pageSize is fixed at 8 and the page index goes through
	 * the upper-case %S conversion.
	 */
	public static final String ASK_LIST = "http://testapi.newsapp.example/hgmncms/v1/ask?appId=1001&pageSize=8&pageIndex=%1$S";

	// 网络接口
	public static final String NEWS_LIST = "http://testapi.newsapp.example/hgmncms/v1/story?channelId=%1$s&pageSize=11&pageIndex=%2$s";
	/**
	 * NEWS_LISTMORE extends the same query with publishdate as a third argument, so callers pass
	 * channel id, page index, then date in that order; page size is fixed at 11.
	 */
	public static final String NEWS_LISTMORE = "http://testapi.newsapp.example/hgmncms/v1/story?channelId=%1$s&pageSize=11&pageIndex=%2$s&publishdate=%3$s";
	public static final String ASKCOMMENT = "http://testapi.newsapp.example/hgmncms/v1/AskReply";
	
	/**
	 * Formatted with the user name then the password, both placed in the query string.
	 */
	public static final String LOGIN = BaseUrl4 + "user/checkPassword?appId=1001&userName=%1$s&password=%2$s&source=app";
	/**
	 * Shares its path with LOGIN but has no query string or placeholders.
	 */
	public static final String LOGIN_POST = BaseUrl4 + "user/checkPassword";
	/**
	 * Takes appKey first and code second.
	 */
	public static final String REG = BaseUrl4 + "user/saveData?appKey=%1$s&code=%2$s";
	public static final String CHANGEPWD = BaseUrl4 + "user/changePassword";
	public static final String SHOWPHOTOS = BaseUrl4 + "myPhoto/getCategory?";
	public static final String SHOWPHOTOS_SAVE_CATAGORY = BaseUrl4 + "myPhoto/saveCategory";
	public static final String DETAILPHOTOS = BaseUrl4 + "myPhoto/getCategoryPhoto?";
	
	// QQ로그인
	public static final String LoginQQ = "http://testapi.newsapp.example/hgmncms/v1/iLogin";
	/**
	 * Takes the user id then the photo ids as one pre-joined string.
	 */
	public static final String DELETEPHOTOS = "http://testapi.newsapp.example/hgmncms/v1/iPhoto?userId=%1$s&ids=%2$s";
	public static final String CAMERA = "http://testapi.newsapp.example/hgmncms/v1/inote";
	public static final String USERLOG = "http://testapi.newsapp.example/hgmncms/v1/userlog";
	public static final String CONFIG = "http://testapi.newsapp.example/hgmncms/v1/appconfig?os_type=Android&config_type=list_style";
	public static final String COMMENTLIST = "http://testapi.newsapp.example/hgmncms/v1/Comment?storyId=%1$s&pageSize=20&pageIndex=1";
	public static final String CAMPAIGNLIST = "http://testapi.newsapp.example/hgmncms/v1/Activity?appId=1001&pageSize=5&pageIndex=%1$s";
	/**
	 * The activity id goes through the upper-case %S conversion.
	 */
	public static final String CAMPAIGNDETAIL = "http://testapi.newsapp.example/hgmncms/v1/activity?activityId=%1$S";
	public static final String CAMPAIGNJOIN = "http://testapi.newsapp.example/hgmncms/v1/Activity";
	public static final String RSSLIST = "http://testapi.newsapp.example/hgmncms/v1/Rss?appId=1001&pageSize=20&pageIndex=%1$s";
	public static final String RSSSTORYLIST = "http://testapi.newsapp.example/hgmncms/v1/Rss?rssId=%1$S&pageSize=10&pageIndex=%2$S";

	public static final String ASKDetail = "http://testapi.newsapp.example/hgmncms/v1/ask?askId=%1$s";
	public static final String ASKLIST = "http://testapi.newsapp.example/hgmncms/v1/ask";
	public static final String ASKCOMMENTLIST = "http://testapi.newsapp.example/hgmncms/v1/ask?askid=%1$S";
	
	public static final String LEADER = "http://testapi.newsapp.example/hgmncms/v1/leader?appId=1001&pageSize=5&pageIndex=%1$s";
	public static final String LEADERDETAIL = "http://testapi.newsapp.example/hgmncms/v1/leader?appId=1001&leaderId=%1$S&&pageSize=20&pageIndex=1&isContent=%2$s";
	public static final String LEADERRECORD = "http://testapi.newsapp.example/hgmncms/v1/resume?leaderId=%1$s";
	public static final String LEADER_LIST = "http://testapi.newsapp.example/hgmncms/v1/leader?deptid=%1$s";
	/**
	 * Same prefix as IMAGE_DOWN with the file id filled in by String.format instead of
	 * concatenation.
	 */
	public static final String FILEDOWNLOAD = "http://files.newsapp.example/ufile/down/%1$s";
	public static final String STARTPAGE = "http://testapi.newsapp.example/hgmncms/v1/ad?appid=1001&adType=start";
	public static final String STARTIMG = "http://testapi.newsapp.example/hgmncms/v1/start?appId=1001";
	public static final String LEADERCOLUMN = "http://testapi.newsapp.example/hgmncms/v1/leader";
	public static final String CHANGENICKNAME = "http://testapi.newsapp.example/hgmncms/v1/UserHeadImage?appId=1001&userName=%1$s&name=%2$s";
	// 旗县接口的地址前缀，%1$s 为旗县服务器地址
	public static final String BASE_QIXIAN = "%1$s/";
	/**
	 * QIXIAN_LIST is a v4 path, unlike the other QIXIAN entries, which are built on BASE_QIXIAN
	 * and so are not tied to any host in this file.
	 */
	public static final String QIXIAN_LIST = BaseUrl4 + "gov/getQiXian?";
	public static final String QIXIAN_NEWS_COLUMNS = BASE_QIXIAN + "fcinformation/Plate/v2plateList?status=1&version=1";
	public static final String QIXIAN_NEWS_LIST = BASE_QIXIAN + "fcinformation/Api/getIndexList?plate_id=%2$s";
	/**
	 * Needs three arguments: server address, status, then version; the news-column template fixes
	 * both as status=1 and version=1.
	 */
	public static final String QIXIAN_VIDEO_COLUMNS = BASE_QIXIAN + "fcvideo/Plate/plateList?status=%2$s&version=%3$s";
	public static final String QIXIAN_VIDEO_LIST = BASE_QIXIAN + "fcvideo/Api/getIndexList?plate_id=%2$s&member_id=undefined";
	public static final String QIXIAN_VIDEO_INFO = BASE_QIXIAN + "fcvideo/video/videoInfo?video_id=%2$s&member_id=undefined";
	public static final String NEW_CONTENT = "http://api.newsapp.example/hgmncms/v4/story/getDetail?storyId=%1$s";
	
	/**
	 * Formatted with the server address first and the information id second, like the video-info
	 * template above.
	 */
	public static final String QIXIAN_NEWS_INFO = BASE_QIXIAN + "fcinformation/information/informationInfo?information_id=%2$s&member_id=undefined";
	public static final String SEND_ADD_FRIEND = "http://testapi.newsapp.example/hgmncms/v1/UserMessage?userId=%1$s&phoneNumber=%2$s";
	public static final String ADD_FRIEND_MESSAGE = "http://testapi.newsapp.example/hgmncms/v1/UserMessage?";
	public static final String ADD_FRIEND = "http://testapi.newsapp.example/hgmncms/v1/UserFriend?";
	public static final String AlterHeader = BaseUrl4 + "user/changeHeadImage";
	/**
	 * Built as a full literal rather than BaseUrl4 + "user/changeName", so it does not follow a
	 * change to BaseUrl4.
	 */
	public static final String CHANGENICKNAME_POST = "http://api.newsapp.example/hgmncms/v4/user/changeName";
	//apk下载地址
	public static final String APK_ADDR = "http://www.newsapp.example/MengNews.apk";
	/**
	 * The APK and update addresses are absolute download links, not service endpoints.
	 */
	public static final String DOWNLOAD_KEYBOARD = "http://download.newsapp.example/hg_mongol_keyboard.apk";
	 //当前版本版本信息
	public static final String VER_ADDR = "http://www.newsapp.example/update.txt";
	
	public static final String ShaerBaseUrl = "http://m.newsapp.example/";
	/**
	 * The %1$s argument is a file id without extension; the template appends .mp3 here and .mp4
	 * below.
	 */
	public static final String AUDIODOWNLOAD = "http://files.newsapp.example/ufile/app/srv/fileext/%1$s.mp3";
	public static final String VIDEODOWNLOAD = "http://files.newsapp.example/ufile/app/srv/fileext/%1$s.mp4";
	//下载apk文件名
	public static final String APK_NAME = "MengNews.apk";
	
	/**
	 * Takes the column id; SHARE_COLUMN_IMEDIA below uses the id as the last path segment with no
	 * share marker.
	 */
	public static final String SHARE_COLUMN_LIST = "http://m.newsapp.example/home/NewsList/%1$s?shareform=app";
	public static final String SHARE_COLUMN_IMEDIA = "http://m.newsapp.example/home/chunwan/%1$s";
	
	public static final String SHOWPHOTOS_POST = BaseUrl4+"myPhoto/setShareCategory";
	public static final String DETELEPHOTOS_POST = BaseUrl4+"myPhoto/delPhoto";
	public static final String DETELEPHOTOS_gallery = BaseUrl4+"myPhoto/delCategory";
	/**
	 * List thumbnails use fit mode at a fixed 134 by 96, so only the file id is supplied.
	 */
	public final static String LISTIMGSERVICE_URL = "http://files.newsapp.example/ufile/imgsrv/resize/%1$s?m=fit&w=134&h=96";
	public static final String IMedia_list = "http://testapi.newsapp.example/hgmncms/v1/iMediaStory";
	public static final String IMedia_StoryINFO = "http://testapi.newsapp.example/hgmncms/v1/iMedia?userId=%1$s";
	public static final String IMedia_Story = "http://testapi.newsapp.example/hgmncms/v1/iMediaStory?storyid=%1$s";
	public static final String IMedia = "http://testapi.newsapp.example/hgmncms/v1/iMedia";
	/**
	 * Three arguments: file id, width, height, e.g. String.format(IMGSERVICE_URL, "f1", 200, 150)
	 * ends in resize/f1?m=crop&w=200&h=150&statuscode=true.
	 */
	public static final String IMGSERVICE_URL = "http://files.newsapp.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true";
	/**
	 * Holds the same text as IMGSERVICE_URL but as a separate constant, so editing one leaves the
	 * other unchanged.
	 */
	public static final String IMGSERVICE_CAMERA_URL = "http://files.newsapp.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true";

	// 列表布局间距
	public static final int IMGS_SPACE_PADDING = 7;
	/**
	 * Plain int spacing values with no unit stated here; the top padding is zero.
	 */
	public static final int NEWSLIST_PADDING_LEFTRIGHT = 10;
	public static final int NEWSLIST_PADDING_TOP = 0;
	
	/**
	 * VOTE_LIST and VOTE_BILL end in ? for appended parameters; VOTE_ITEM_SHARE takes vote id,
	 * bill id and item id in that order.
	 */
	public static final String VOTE_LIST = BaseUrl4 + "vote/getListDetail?";
	public static final String VOTE_ITEM_SHARE = "http://m.newsapp.example/home/VoteDetail?vote_id=%1$s&bill_id=%2$s&id=%3$s";
	public static final String VOTE_BILL = "http://testapi.newsapp.example/hgmncms/v1/VoteBill?";
	public static final String SHARE_VOTE_LIST = "http://m.newsapp.example/home/ProjectVoteList/%1$s";
	
	/**
	 * Takes only the item id and tags the request with ifrom=android; VOTEPK takes the vote id.
	 */
	public static final String VoteDetail = "http://m.newsapp.example/home/VoteDetail?id=%1$s&ifrom=android";
	public static final String VOTEPK = BaseUrl4 + "story/getVotePK?voteId=%1$s";
	public static final String AutoUpdate = "http://www.newsapp.example/";
	/**
	 * A package-style identifier string rather than a URL.
	 */
	public static final String DESCRIPTOR = "com.umeng.share";
}
