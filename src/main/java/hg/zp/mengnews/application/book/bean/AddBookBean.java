package hg.zp.mengnews.application.book.bean;

/**
 * Body of book/addMyBook: puts a book on the user's shelf (serialized by fastjson through the getters).
 */
public class AddBookBean {
    private String userId;
    private String bookId;

    public AddBookBean(String userId, String bookId) {
        this.userId = userId;
        this.bookId = bookId;
    }

    public String getUserId() {
        return userId;
    }

    public String getBookId() {
        return bookId;
    }
}
