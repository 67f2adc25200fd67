package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Books (book/*) and the encyclopedia (baike/*). Seeds: data/books.json (BookBean keys, with
 * bookAttachments naming a file under data/files), data/book_categories.json (top level with their
 * categorys), data/baikes.json, data/baike_categories.json. Shelves (mybooks) keep what is added.
 */
final class BookRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        // Fragment_tuijian_books (fastjson BookBean_List.books)
        server.on("v4/book/getRecommend", req -> Reply.ok(books(Reply.where(Store.list("books"), "is_recommend", "true"), req)));
        server.on("v4/book/getBookList", req -> Reply.ok(books(Reply.where(Store.list("books"), "categoryId", req.param("categoryId", "-")), req)));
        // Fragment_BookAgency (fastjson List<BookCategory>)
        server.on("v4/book/getCategory", req -> Reply.ok(Store.list("book_categories")));
        // Activity_BookDetails (fastjson BookBean)
        server.on("v4/book/getBook", req -> {
            Map<String, Object> book = Store.find("books", "id", req.param("bookId"));
            return book == null ? Reply.fail(1, "没有这本书：" + req.param("bookId")) : Reply.ok(book);
        });
        // Activity_BookDetails: AddBookBean {userId, bookId}; a book goes on a shelf once
        server.on("v4/book/addMyBook", req -> {
            String user = req.param("userId", ""), bookId = req.param("bookId", "");
            if (user.isEmpty()) return Reply.fail(1, "请先登录");
            if (Store.find("books", "id", bookId) == null) return Reply.fail(1, "没有这本书：" + bookId);
            for (Map<String, Object> m : Store.list("mybooks")) {
                if (user.equals(m.get("userId")) && bookId.equals(m.get("bookId"))) return Reply.ok(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", user);
            m.put("bookId", bookId);
            return Reply.ok(Store.add("mybooks", m));
        });
        // Fragment_MyBooks (fastjson BookBean_List.books): the user's shelf, last added first
        server.on("v4/book/getMyBook", req -> {
            List<Map<String, Object>> shelf = new ArrayList<>();
            for (Map<String, Object> m : Reply.where(Store.list("mybooks"), "userId", req.param("userId", "-"))) {
                Map<String, Object> b = Store.find("books", "id", String.valueOf(m.get("bookId")));
                if (b != null) shelf.add(0, b);
            }
            return Reply.ok(books(shelf, req));
        });

        // Fragment_HomeList, BaikeList (ListBean_New news and slide); BKDetail asks for one by baikeId
        server.on("v4/baike/getHome", req -> {
            if (req.param("baikeId") != null) return Reply.ok(Store.find("baikes", "id", req.param("baikeId")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("news", Reply.page(Store.list("baikes"), req));
            data.put("slide", req.intParam("pageIndex", 1) == 1 ? Reply.where(Store.list("baikes"), "is_slide_show", "1") : new ArrayList<>());
            return Reply.ok(data);
        });
        // WebArticle sFrom "baike" (NewsContentBean_New)
        server.on("v4/baike/getById", req -> {
            Map<String, Object> b = Store.find("baikes", "id", req.param("id"));
            return b == null ? Reply.fail(1, "没有这个词条：" + req.param("id")) : Reply.ok(b);
        });
        // Fragment_BKCateList (fastjson catebean list, then BaiKeBean.baikes)
        server.on("v4/baike/getCategory", req -> Reply.ok(Store.list("baike_categories")));
        server.on("v4/baike/getByCategory", req -> Reply.ok(baikes(Reply.where(Store.list("baikes"), "category_id", req.param("categoryId", "-")), req)));
        // Fragment_MyBKList (BaiKeBean.baikes): the user's entries
        server.on("v1/baike/getMy", req -> Reply.ok(baikes(Reply.where(Store.list("baikes"), "user_id", req.param("userId", "-")), req)));
    }

    private static Map<String, Object> books(List<Map<String, Object>> all, Req req) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalCount", all.size());
        data.put("books", Reply.page(all, req));
        return data;
    }

    private static Map<String, Object> baikes(List<Map<String, Object>> all, Req req) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalCount", all.size());
        data.put("baikes", Reply.page(all, req));
        return data;
    }
}
