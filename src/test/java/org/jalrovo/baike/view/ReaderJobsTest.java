/*
 * Walk-through tests of the reader. They follow the main menu tiles, the path from categories to
 * articles to the article page, continue reading, and the switch between simplified and
 * traditional script that survives a restart. They also cover the online recommend list with its
 * offline copy, and the dialogs for an inactive feature, for back and for a bad view name. Every
 * screen runs in ViewHostActivity with a viewClassName extra that picks the view, so follow checks
 * the extra and the component before it opens the next screen. Tests that use menu features set
 * activeFinish to 1 after the startup work ends, so the offer wall is skipped.
 */
package org.jalrovo.baike.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import app.ads.config.ServerConfig;

import com.android.common.android.util.StorageUtils;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ReaderJobsTest extends AppTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String rowText(ListView list, int position, int id) {
        // Builds a fresh row through the adapter with no convertView, so it reads exactly what
        // getView produces for that position.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Follows the app to the screen it started last. */
    private static ViewHostActivity follow(Activity from, Class<?> view) {
        Intent intent = nextStarted(from);
        // Both the screen class and the host activity are checked, because every screen runs
        // inside ViewHostActivity.
        assertEquals(view.getName(), intent.getStringExtra("viewClassName"));
        assertEquals(ViewHostActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /** The screen that ViewHostActivity shows. */
    private static View screen(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static ListView listOf(Activity activity) throws InterruptedException {
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        // Rows fill in after loading work, so this waits, within await's limit, for at least one
        // row.
        await(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void startShowsMainMenu() {
        ViewHostActivity activity = launchMain().get();
        String[] tiles = {text(activity, R.id.mainTxtKsyd), text(activity, R.id.mainTxtJxyd),
                text(activity, R.id.mainTxtQhjf), text(activity, R.id.mainTxtWsgd)};
        System.out.println("header: " + text(activity, R.id.headerTitle) + "; tiles: " + String.join(" | ", tiles));
        // These are the simplified labels shown with conversionMode 1, as clearStaticState sets
        // it.
        assertEquals("开始阅读|继续阅读|切换简繁|网上更多", String.join("|", tiles));
        assertTrue(activity.findViewById(R.id.mainRelativeLayoutKsyd).isClickable());
    }

    @Test
    public void categoriesArticlesAndReading() throws Exception {
        ViewHostActivity main = launchMain().get();
        await(() -> !busy());
        // This is set only after the startup threads end, so the fetched settings cannot overwrite
        // it and the start tile goes to the categories.
        ServerConfig.activeFinish = 1;
        main.findViewById(R.id.mainRelativeLayoutKsyd).performClick();
        ViewHostActivity categories = follow(main, CatagoryListView.class);
        ListView list = listOf(categories);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("自然", rowText(list, 0, R.id.itemText));
        // a click message without its category opens nothing
        ((CatagoryListView) screen(categories)).catagoryListHandler.obtainMessage(1030).sendToTarget();
        shadowOf(categories.getMainLooper()).idle();
        assertNull(nextStarted(categories));

        // Clicking row 0, 自然, opens that category's article list with its name as the header.
        list.performItemClick(null, 0, 0);
        shadowOf(categories.getMainLooper()).idle();
        ViewHostActivity articles = follow(categories, ArticleListView.class);
        assertEquals("自然", text(articles, R.id.headerTitle));
        list = listOf(articles);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("动物的迁徙", rowText(list, 0, R.id.itemText));
        View row = list.getAdapter().getView(0, null, list);
        // No cached page exists yet for this article, so the read mark stays hidden.
        assertEquals(View.GONE, row.findViewById(R.id.itemImageReaded).getVisibility());
        ((ArticleListView) screen(articles)).articleListHandler.obtainMessage(1030).sendToTarget();
        shadowOf(articles.getMainLooper()).idle();
        assertNull(nextStarted(articles));

        list.performItemClick(null, 0, 0);
        shadowOf(articles.getMainLooper()).idle();
        ViewHostActivity reading = follow(articles, ArticleViewView.class);
        final WebView web = (WebView) reading.findViewById(R.id.webView);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/html/11.html", shadowOf(web).getLastLoadedUrl());

        // 继续阅读 opens the last article again
        main.findViewById(R.id.mainRelativeLayoutJxyd).performClick();
        ViewHostActivity again = follow(main, ArticleViewView.class);
        final WebView web2 = (WebView) again.findViewById(R.id.webView);
        await(() -> shadowOf(web2).getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/html/11.html", shadowOf(web2).getLastLoadedUrl());
        // The title comes back as well as the URL.
        assertEquals("动物的迁徙", text(again, R.id.headerTitle));
    }

    @Test
    public void articleRowShowsReadMarkWhenCached() throws Exception {
        Category category = new Category();
        category.setId(1);
        ArticleItem article = new ArticleItem();
        article.setId(12);
        article.setTitle("云是怎样形成的");
        java.util.List<ArticleItem> children = new java.util.ArrayList<>();
        children.add(article);
        category.setChildren(children);
        ((DataApplication) app()).setCurrCatagory(category);
        ListView list = listOf(open(new Intent().putExtra("viewClassName", ArticleListView.class.getName())));
        // The cache lies under baike/<package> on external storage when it exists, or else under
        // the app's files dir, at cata/<category id>/<article id>/<article id>.html, which gives
        // cata/1/12/12.html here.
        File cached = new File(StorageUtils.hasExternalStorage() ? android.os.Environment.getExternalStorageDirectory()
                + "/baike/org.jalrovo.baike.view" : app().getFilesDir().getPath(), "cata/1/12/12.html");
        cached.getParentFile().mkdirs();
        java.nio.file.Files.write(cached.toPath(), "<html/>".getBytes());
        // The row is built after the file is written, which shows the mark is decided when getView
        // runs.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.itemImageReaded).getVisibility());
    }

    @Test
    public void continueReadingWithoutArticleToasts() throws Exception {
        ViewHostActivity main = launchMain().get();
        await(() -> !busy());
        ServerConfig.activeFinish = 1;
        // Nothing has been read since the static state was cleared, so the page opens but shows a
        // toast and loads no URL.
        main.findViewById(R.id.mainRelativeLayoutJxyd).performClick();
        WebView web = (WebView) follow(main, ArticleViewView.class).findViewById(R.id.webView);
        assertEquals("当前文章信息不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void switchingScriptConvertsLabelsAndSurvivesRestart() {
        ViewHostActivity activity = launchMain().get();
        activity.findViewById(R.id.mainRelativeLayoutQhjf).performClick();
        assertEquals("简体转换为繁体", ShadowToast.getTextOfLatestToast());
        // The labels change at once, without reopening the menu.
        assertEquals("開始閱讀", text(activity, R.id.mainTxtKsyd));
        assertEquals("網上更多", text(activity, R.id.mainTxtWsgd));

        // Clearing the in-memory settings acts as a restart, so the new launch must read mode 2
        // back from storage.
        ReaderSettings.settingsLoaded = false;
        ReaderSettings.conversionMode = 1;
        ViewHostActivity restarted = launchMain().get();
        assertEquals(2, ReaderSettings.conversionMode);
        assertEquals("開始閱讀", text(restarted, R.id.mainTxtKsyd));

        restarted.findViewById(R.id.mainRelativeLayoutQhjf).performClick();
        // A second click switches back to simplified.
        assertEquals("繁体转换为简体", ShadowToast.getTextOfLatestToast());
        assertEquals("开始阅读", text(restarted, R.id.mainTxtKsyd));
    }

    @Test
    public void moreOnlineListsTheServersAppsAndKeepsACopy() throws Exception {
        ViewHostActivity main = launchMain().get();
        await(() -> !busy());
        ServerConfig.activeFinish = 1;
        main.findViewById(R.id.mainRelativeLayoutWsgd).performClick();
        Intent intent = nextStarted(main);
        ListView list = listOf(open(intent));
        assertEquals(3, list.getAdapter().getCount());
        // The first open sends exactly one request for the recommend list.
        assertEquals(1, server.requests("https:/android/getBaikeRecommendList.do").size());
        String title = rowText(list, 0, R.id.itemTextTitle);

        ConnectivityManager cm = (ConnectivityManager) app()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network, reopening must show the same first title from the kept copy, and the
        // request count stays at 1.
        shadowOf(cm).setActiveNetworkInfo(null);
        list = listOf(open(intent));
        assertEquals(title, rowText(list, 0, R.id.itemTextTitle));
        assertEquals(1, server.requests("getBaikeRecommendList.do").size());
    }

    @Test
    public void moreOnlineAlertsWhenNotActivated() {
        ViewHostActivity main = launchMain().get();
        // With activeFinish 0, 网上更多 shows a notice and starts no screen.
        ServerConfig.activeFinish = 0;
        main.findViewById(R.id.mainRelativeLayoutWsgd).performClick();
        assertEquals(null, nextStarted(main));
        ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("网上更多正在制作中，敬请期待！", alert.getMessage().toString());
    }

    @Test
    public void backShowsExitDialog() {
        ViewHostActivity activity = launchMain().get();
        // Back goes through onKeyDown to the exit dialog, and its positive button finishes the
        // activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您真的要退出么？", shadowOf(dialog).getMessage().toString());
        assertEquals("精品推荐", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewClassNameShowsRepostOrErrorAlert() {
        // A known viewClassName shows that view with no alert, while an empty one brings up the
        // error alert.
        ViewHostActivity repost = open(new Intent().putExtra("viewClassName", RepostView.class.getName()));
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        repost.getWindow().getDecorView().findViewsWithText(found, "转发分享", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        open(new Intent().putExtra("viewClassName", ""));
        assertEquals("viewClass不存在，不能正常显示界面.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
