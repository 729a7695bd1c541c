/*
 * Robolectric tests of the start screen's category tab against the served sample data. They check
 * the first show: the hot search word, the level-1 tabs and their children, the tab column width,
 * and pictures only on tabs that have one. They also check the narrower column when no category
 * has a picture, the two-way link between the level-1 tabs and the vertical pager, the error
 * layout and reload after the server stops, the clearing of the fragment's static references when
 * the screen is destroyed, and the hot word passed to the search screen.
 */
package com.telrilor.shoppingguide.page.index.category;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app646687.R;
import com.telrilor.shoppingguide.AppTestCase;
import com.telrilor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.telrilor.shoppingguide.page.index.aindex.IndexActivity;
import com.telrilor.shoppingguide.page.search.SearchActivity;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import launcher.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexCategoryTest extends AppTestCase {

    /**
     * Switches to the category tab without waiting, because one test checks the screen before the
     * categories arrive; callers wait for what they need.
     */
    private IndexActivity openCategory() throws Exception {
        IndexActivity activity = startIndex();
        Device.tap(activity.findViewById(R.id.tab_category));
        return activity;
    }

    private static void waitForTabs(IndexActivity activity) throws InterruptedException {
        waitFor(() -> activity.findViewById(R.id.tv_category_level1_name) != null);
    }

    /**
     * Layout weight of the level-1 tab column inside its LinearLayout parent: 0.3 is expected when
     * some category has a picture and 0.25 when none has.
     */
    private static float tabWeight(IndexActivity activity) {
        return ((LinearLayout.LayoutParams) activity.findViewById(R.id.tab_layout_category_level1).getLayoutParams()).weight;
    }

    @Test
    public void showsTheHotWordTheSkeletonThenTheCategoriesAndTheirChildren() throws Exception {
        IndexActivity activity = openCategory();
        // Before the categories arrive, the content base is not yet in the view tree.
        assertNull(activity.findViewById(R.id.linear_category_base));
        waitForTabs(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_category_base).getVisibility());
        assertEquals("保温杯", ((TextView) activity.findViewById(R.id.tv_search_keyword)).getText().toString());
        assertTrue(Device.texts(activity.getWindow().getDecorView())
                .containsAll(Arrays.asList("女装", "美食", "数码", "家居", "羽绒服", "毛衣", "连衣裙", "外套")));
        assertEquals(0.3f, tabWeight(activity), 0.001f);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
        // Pictures load asynchronously, so this waits until tab 0 holds an ImageView with a
        // drawable while tab 1 holds no ImageView at all.
        waitFor(() -> picture(tabs, 0) != null && picture(tabs, 0).getDrawable() != null && picture(tabs, 1) == null);
    }

    /** The picture above the name in a level-1 tab, if it has one. */
    private static ImageView picture(ViewGroup tabs, int tab) {
        // Goes from the tab to its first child and then to that child's first view; an ImageView
        // there means the tab has a picture, and anything else gives null.
        View first = ((ViewGroup) ((ViewGroup) tabs.getChildAt(tab)).getChildAt(0)).getChildAt(0);
        return first instanceof ImageView ? (ImageView) first : null;
    }

    @Test
    public void theTabColumnIsNarrowerWhenNoCategoryHasAnImage() throws Exception {
        // Overwrites the served categories before the screen opens with a single entry that has no
        // image and no children, so the first load reads only that entry.
        Files.write(data.resolve("list/cates.json"), ("{\"status\":0,\"data\":[{\"name\":\"美食\",\"children\":[]}]}")
                .getBytes(StandardCharsets.UTF_8));
        IndexActivity activity = openCategory();
        waitForTabs(activity);
        assertEquals(0.25f, tabWeight(activity), 0.001f);
    }

    @Test
    public void aTabShowsItsPageAndSwipingThePageSelectsItsTab() throws Exception {
        IndexActivity activity = openCategory();
        waitForTabs(activity);
        tap(activity, "text:数码");
        assertTrue(Device.texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("耳机", "充电宝")));

        ViewPager pager = (ViewPager) activity.findViewById(R.id.vertical_viewpager_category_level1);
        // Changing the page from code must move the checked state onto tab 3 and off tab 2.
        pager.setCurrentItem(3);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
        assertTrue(((Checkable) tabs.getChildAt(3)).isChecked());
        assertFalse(((Checkable) tabs.getChildAt(2)).isChecked());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndReloadLoadsAgain() throws Exception {
        IndexActivity activity = startIndex();
        // The home tab has already loaded, so stopping the server now makes only the category
        // request fail.
        Restart restart = stopServer();
        Device.tap(activity.findViewById(R.id.tab_category));
        // The error layout is not inside the category content; it is reached through the parent of
        // the top base.
        View error = ((ViewGroup) activity.findViewById(R.id.index_category_top_base).getParent())
                .findViewById(R.id.linear_net_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // Restarting on the same port before the tap lets the reload reach the server; once the
        // tabs show, the error layout must be GONE.
        restart.run();
        Device.tap(error.findViewById(R.id.btn_net_error_reload));
        waitForTabs(activity);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void leavingTheScreenWhileTheCategoriesLoadLetsGoOfItsViews() throws Exception {
        // Leaves at once, because the condition is always true, so the category load may still be
        // in flight. After the answers settle, both static references must be null.
        openThenLeave(R.id.tab_category, () -> true);
        assertNull(IndexCategoryPro2Fg.categoryTabLayout);
        assertNull(IndexCategoryPro2Fg.hostActivity);
    }

    @Test
    public void theSearchBoxOpensTheSearchWithTheHotWord() throws Exception {
        IndexActivity activity = openCategory();
        waitForTabs(activity);
        // The hot word object must travel to SearchActivity under the intent_hot_word extra.
        tap(activity, "linear_title_search_bac");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("保温杯", ((Goods_Search_Hot_New) intent.getSerializableExtra("intent_hot_word")).getName());
    }
}
