/*
 * Opens feed row 1 (a picture set) from the soybean tab and builds ListDetailActivity from the
 * intent it started. It then waits for the title, three album items, the bullet-comment line, a
 * praise round trip, two related items and the comment pages. Comments grow 5, then 7, then the
 * "more" control shows its no-more label with no toast. The second test builds ActivityGossip
 * directly from a deserialised content item and checks that a praise rejected by the server shows
 * the code table's message as a toast.
 */
package com.yf.soybean.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.yf.soybean.R;
import com.yf.soybean.SoybeanTabCase;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yr.videos.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.text;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * An item's detail page, opened from the soybean tab: a picture set with its bullet comments, the
 * comments (paged) and the related items; status errors shown from the code table.
 */
@RunWith(RobolectricTestRunner.class)
public class ListDetailActivityTest extends SoybeanTabCase {

    /**
     * Counts the adapter's items, not the rows laid out, so items scrolled off screen still count.
     */
    private static int count(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * Only works once position 0 is bound; before that, findViewHolderForAdapterPosition returns
     * null and this throws.
     */
    private static View firstRow(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aPictureSetShowsItsPicturesBarrageCommentsAndRelatedItems() {
        openTab();
        ListDetailActivity detail = Robolectric.buildActivity(ListDetailActivity.class, open(1)).setup().get();
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> findText(screen, "刹不住车的柯基") != null && count(detail, R.id.detail_album_view) == 3);
        waitFor(() -> findText(screen, "前方高能  哈哈哈哈哈  这也太可爱了  再来一遍") != null);

        Ui.click(firstRow(detail, R.id.detail_album_view).findViewById(R.id.album_praise_view));
        // The praise view's text is polled until the server's reply has been applied to it.
        waitFor(() -> "11".equals(text(firstRow(detail, R.id.detail_album_view), R.id.album_praise_view)));
        List<Map<String, String>> praises = recorded("/v4-em/picture/thumb-up");
        // The last form is taken because the backend is shared by every test in the class, so an
        // earlier praise may also be recorded.
        Map<String, String> praise = praises.get(praises.size() - 1);
        // Joining the three fields checks picture 2011 of content 201, type 1, in one assertion.
        assertEquals("2011 201 1", praise.get("picture_id") + " " + praise.get("content_id") + " " + praise.get("type"));

        // the related items: the other picture sets
        waitFor(() -> count(detail, R.id.detail_related_view) == 2);

        waitFor(() -> count(detail, R.id.detail_comment_view) == 5);
        assertNotNull(findText(screen, R.id.comment_origin_content_view, "已转发给同事"));
        // One press on the "more" control adds the second page, taking the list from 5 to 7
        // comments.
        Ui.click(detail.findViewById(R.id.detail_comment_more_view));
        waitFor(() -> count(detail, R.id.detail_comment_view) == 7);
        // past the end: status 2000, which shows no message
        Ui.click(detail.findViewById(R.id.detail_comment_more_view));
        waitFor(() -> "没有更多评论了".equals(text(detail.getWindow().getDecorView(), R.id.detail_comment_more_view)));
        // Status 2000 changes only the control's label; no toast is shown.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aStatusErrorShowsTheMessageOfTheCodeTable() throws InterruptedException {
        openTab();
        SoybeanContentInfoPlus gone = new Gson().fromJson(
                "{\"id\":\"399\",\"editId\":\"e399\",\"type\":\"3\",\"title\":\"旧段子\",\"jokeSummary\":\"已删除\"}",
                SoybeanContentInfoPlus.class);
        // key.content.info is the same extra key the feed uses when it opens ActivityGossip.
        Intent intent = new Intent().putExtra("key.content.info", gone);
        ActivityGossip joke = Robolectric.buildActivity(ActivityGossip.class, intent).setup().get();
        // The detail text shows jokeSummary as given in the item.
        assertEquals("已删除", text(joke.getWindow().getDecorView(), R.id.detail_text_view));

        // ClickThrottle's window runs on the real clock and spans tests: let an earlier press age.
        Thread.sleep(600);
        Ui.click(joke.findViewById(R.id.detail_praise_view));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The backend rejects the praise of content 399, and the message shown is the one the code
        // table gives for that status.
        assertEquals("内容不存在或已被删除", ShadowToast.getTextOfLatestToast());
    }
}
