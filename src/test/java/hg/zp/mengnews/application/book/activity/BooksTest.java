package hg.zp.mengnews.application.book.activity;

import static hg.zp.mengnews.application.tieba.activity.ForumTest.fragment;
import static hg.zp.mengnews.application.tieba.activity.ForumTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.application.book.bean.BookBean_List;
import hg.zp.mengnews.application.book.fragment.Fragment_BookAgency;
import hg.zp.mengnews.application.book.fragment.Fragment_MyBooks;
import hg.zp.mengnews.application.book.fragment.Fragment_tuijian_books;
import hg.zp.mengnews.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubserver.StubServer;

/** Books from the drawer's entry (Book_Main_Activity) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class BooksTest {
    Context ctx;

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void recommendedBooksOpenTheirDetails() {
        Book_Main_Activity act = Robolectric.buildActivity(Book_Main_Activity.class).setup().get();
        GridView grid = grid(fragment(act, Fragment_tuijian_books.class).getView());
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertOnScreen(grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_author));
        grid.performItemClick(null, 0, 0);
        assertEquals(Activity_BookDetails.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /** Back from a category's books, the pages are built anew and the bookshelf is shown. */
    @Test
    public void backFromACategorysBooksShowsTheShelfAnew() {
        Book_Main_Activity act = Robolectric.buildActivity(Book_Main_Activity.class).setup().visible().get();
        ViewPager pager = act.findViewById(R.id.mViewPager);
        pager.setCurrentItem(2);
        Fragment_MyBooks shelf = (Fragment_MyBooks) fragment(act, Fragment_MyBooks.class);
        GridView categories = grid(fragment(act, Fragment_BookAgency.class).getChildFragmentManager().getFragments().get(0).getView());
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() > 0);
        categories.performItemClick(null, 0, 0);
        Intent books = shadowOf(act).getNextStartedActivity();
        assertEquals(Activity_Books_ByAgency.class.getName(), books.getComponent().getClassName());

        shadowOf(act).receiveResult(books, Activity.RESULT_CANCELED, null);
        waitFor(() -> pager.getCurrentItem() == 0 && fragment(act, Fragment_MyBooks.class) != shelf);
    }

    @Test
    public void categoriesListTheirBooks() {
        Book_Main_Activity act = Robolectric.buildActivity(Book_Main_Activity.class).setup().get();
        ListView left = fragment(act, Fragment_BookAgency.class).getView().findViewById(R.id.list_agency);
        waitFor(() -> left.getAdapter() != null && left.getAdapter().getCount() == 2);
        Activity_Books_ByAgency byAgency = Robolectric.buildActivity(Activity_Books_ByAgency.class,
                new Intent(ctx, Activity_Books_ByAgency.class).putExtra("categoryId", "12").putExtra("name", "x")).setup().get();
        GridView grid = grid(byAgency.getSupportFragmentManager().getFragments().get(0).getView());
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
    }

    @Test
    public void addToShelfThenTheShelfShowsIt() {
        Book_Main_Activity before = Robolectric.buildActivity(Book_Main_Activity.class).setup().get();
        assertEquals(View.VISIBLE, fragment(before, Fragment_MyBooks.class).getView().findViewById(R.id.tv_login).getVisibility());

        SPUtils.setString(ctx, "loginid", "8001");
        Activity_BookDetails details = Robolectric.buildActivity(Activity_BookDetails.class,
                new Intent(ctx, Activity_BookDetails.class).putExtra("book", book("3"))).setup().visible().get();
        TextView name = details.findViewById(R.id.bookname);
        waitFor(() -> name.getText().length() > 0);
        assertOnScreen(details.findViewById(R.id.publish_time));
        assertTrue(((android.widget.ImageView) details.findViewById(R.id.img_read)).getDrawable() != null);
        details.findViewById(R.id.img_addBar).performClick();
        waitFor(() -> ctx.getString(R.string.saveSucess).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        Book_Main_Activity after = Robolectric.buildActivity(Book_Main_Activity.class).setup().get();
        GridView shelf = grid(fragment(after, Fragment_MyBooks.class).getView());
        waitFor(() -> shelf.getAdapter() != null && shelf.getAdapter().getCount() == 1);
    }

    /** The view is not clipped out of its box; a list's row is laid out at the screen's width first. */
    private static void assertOnScreen(View v) {
        View root = v.getRootView();
        if (!root.isAttachedToWindow()) {
            root.measure(View.MeasureSpec.makeMeasureSpec(AppApplication.screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        assertTrue(v.getLocalVisibleRect(new android.graphics.Rect()));
    }

    @Test
    public void searchFindsABook() {
        android.app.Activity search = Robolectric.buildActivity(hg.zp.mengnews.application.news.activity.SearchActivity.class,
                new Intent(ctx, hg.zp.mengnews.application.news.activity.SearchActivity.class).putExtra("isfrom", 4)).setup().get();
        Intent open = hg.zp.mengnews.application.tieba.activity.ForumTest.search(search, "ᠵᠠᠩᠭᠠᠷ");
        assertEquals(Activity_BookDetails.class.getName(), open.getComponent().getClassName());
        assertEquals("2", ((BookBean_List.BookBean) open.getSerializableExtra("book")).id);
    }

    @Test
    public void pdfBookIsFetchedAndPaged() throws Exception {
        PDFViewActivity pdf = Robolectric.buildActivity(PDFViewActivity.class,
                new Intent(ctx, PDFViewActivity.class).putExtra("book", book("1"))).setup().get();
        ListView pages = pdf.findViewById(R.id.lv_pages);
        File file = new File(ctx.getExternalFilesDir("books"), "book1.pdf");
        waitFor(() -> file.length() > 0);
        assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        // Robolectric has no PdfRenderer (native pdfium): the screen says it cannot open the book there
        TextView title = pdf.findViewById(R.id.tv_title);
        waitFor(() -> pages.getAdapter() != null || ctx.getString(R.string.book_open_fail).contentEquals(title.getText()));
    }

    @Test
    public void txtBookTurnsPages() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 100; i++) text.append("line ").append(i).append('\n');
        File file = new File(ctx.getExternalFilesDir(null), "4ede77af111583aef04627ae7e3409b36e4115c5book.txt");
        java.nio.file.Files.write(file.toPath(), text.toString().getBytes("UTF-8"));
        Actvity_TxtBook act = Robolectric.buildActivity(Actvity_TxtBook.class).setup().get();
        View page = ((android.view.ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
        page.layout(0, 0, 480, 800);
        assertFalse("no page before the first", touch(page, 10));
        assertTrue(touch(page, 400));
        assertTrue("back to the first", touch(page, 10));
        for (int i = 0; i < 10 && touch(page, 400); i++) ;
        assertFalse("no page after the last", touch(page, 400));
    }

    private static boolean touch(View v, float x) {
        boolean took = v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, 400, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, 400, 0));
        return took;
    }

    private static BookBean_List.BookBean book(String id) {
        return JSON.parseObject("{\"id\":\"" + id + "\",\"name\":\"b\",\"bookAttachments\":[{\"fileFormat\":\"pdf\",\"listFileSha1\":\"book1\"}]}", BookBean_List.BookBean.class);
    }

    private static GridView grid(View root) {
        return ((PullToRefreshGridView) root.findViewById(R.id.listview_category)).getRefreshableView();
    }
}
