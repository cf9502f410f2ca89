/*
 * Drives the share and micro-shop screens through their real views and checks each effect in two
 * places: in the requests the app hands to the WeChat SDK, which are recorded in a list, and in
 * what the server stores. The server side is read back through the app's own ApiClient or straight
 * from the server's tables. Every test signs in through StartTestSupport and walks from the main
 * screen to the screen under test with the private helpers. It then taps a view, calls idle() so
 * posted work and network replies finish, and asserts. shopItems and shopIds ask the server again
 * on each call, so a test captures a "before" list, acts, and compares it against a fresh read.
 */
package com.brinoza.business.city.share;

import static com.brinoza.business.city.start.StartTestSupport.find;
import static com.brinoza.business.city.start.StartTestSupport.idle;
import static com.brinoza.business.city.start.StartTestSupport.layout;
import static com.brinoza.business.city.start.StartTestSupport.mainTab;
import static com.brinoza.business.city.start.StartTestSupport.nextStarted;
import static com.brinoza.business.city.start.StartTestSupport.open;
import static com.brinoza.business.city.start.StartTestSupport.shows;
import static com.brinoza.business.city.start.StartTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brinoza.business.city.start.StartTestSupport;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import account.service.AccountManager;
import app.R;
import app.model.Article;
import app.model.FeedCard;
import app.model.ShareTitle;
import app.model.ShareType;
import app.model.SupermarketItem;
import app.modules.business.city.view.shareutils.ProjectShareUtilsFragment;
import app.modules.business.city.view.shopaddlist.ShopAddListFragment;
import app.modules.business.city.view.shoplist.ShopAdapter;
import app.modules.business.city.view.shortvideo.ProjectShortVideoFragment;
import app.network.ApiClient;
import app.share.project.ProjectShareFragment;
import app.util.WechatShare;
import core.net.ResponseMapper;
import server.StandInServer;

/**
 * A7: sharing a project (share sheet, toolbox, poster, short video) and the agent's micro-shop
 * (shop, hot push, adding projects, picking one for a red envelope), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ShareTest {

    /**
     * Prefix of the activity class names that nextStarted compares against; each test appends
     * sub-package and class, so VIEW + "shoplist.ShopListActivity" names the shop screen in full.
     */
    private static final String VIEW = "com.brinoza.business.city.view.";

    /**
     * Set in setUp from StartTestSupport.setUp; tests read table rows such as shareLogs and
     * projects from it, and its base URL.
     */
    private StandInServer server;
    /** What the app hands to the WeChat SDK (no WeChat app runs here). */
    private List<BaseReq> wechat;

    @Before
    public void setUp() throws Exception {
        server = StartTestSupport.setUp();
        // recordWechat returns the list that later fills with requests; tests read get(0) as the
        // first request sent after their tap, so a tap that sends nothing fails there with an
        // IndexOutOfBoundsException.
        wechat = StartTestSupport.recordWechat();
    }

    @After
    public void tearDown() throws Exception {
        StartTestSupport.tearDown();
    }

    @Test
    public void j7_1_theShareSheetSendsAPictureToWechatAndTheServerRecordsTheShare() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        Activity details = projectDetails(main, "Apartments by the lake");
        // Counted before sharing so that the check below demands exactly one new log row, whatever
        // rows the project already has.
        int logged = server.rows("shareLogs", "projectId", "p1").size();

        // The share label opens a dialog of share kinds; its "Poster" entry is found by its text
        // inside the latest dialog's window.
        details.findViewById(R.id.shareActionLabel).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Poster").performClick();
        Activity sheet = open(nextStarted(details, VIEW + "projectshare.ProjectShareActivity"));

        // One numbered tab per share picture the server holds for the project.
        List<String> pictures = ApiClient.INSTANCE.getApi().getProjectShare(userId(), "p1", null)
                .map(new ResponseMapper<>()).blockingFirst().getImagePaths();
        TabLayout tabs = sheet.findViewById(R.id.tab_layout);
        assertEquals(pictures.size(), tabs.getTabCount());
        // At least two pictures are required so that a single tab cannot pass by chance, for
        // instance from a layout that ignores the list.
        assertTrue(pictures.size() > 1);

        // Tapping download_cover sends the shown picture; idle lets both the SDK call and the
        // server call that logs the share finish before the checks.
        sheet.findViewById(R.id.download_cover).performClick();
        idle();
        SendMessageToWX.Req request = (SendMessageToWX.Req) wechat.get(0);
        assertTrue(request.message.mediaObject instanceof WXImageObject);
        // WXSceneSession is the SDK's scene for a chat with one friend, which must agree with the
        // logged shareType WechatShare.shareFriend below.
        assertEquals(SendMessageToWX.Req.WXSceneSession, request.scene);
        List<Map<String, Object>> logs = server.rows("shareLogs", "projectId", "p1");
        assertEquals(logged + 1, logs.size());
        // The newest row is taken to be the last one returned, so this relies on the server
        // returning rows in insertion order.
        assertEquals(WechatShare.shareFriend, logs.get(logs.size() - 1).get("shareType"));
        // The user id is logged as a string and must be "3", the id the test expects for the
        // signed-in agent account.
        assertEquals("3", logs.get(logs.size() - 1).get("userId"));
    }

    @Test
    public void j7_1_aProjectWithoutSharePicturesSaysSoAndOpensNoSheet() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        Activity details = projectDetails(main, "Island villas, passport needed");

        details.findViewById(R.id.shareActionLabel).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Poster").performClick();
        idle();

        // The toast text must match exactly, and getNextStartedActivity returns null only when
        // nothing was started, which proves that no sheet opened.
        assertEquals("No images to share", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void j7_2_theWechatToolboxShowsTheServersTabsAndTheirTalkTools() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        Activity toolbox = toolbox(main);

        // The last argument 1 is the same value the toolbox helper requires in the intent's "type"
        // extra; the tabs must equal these titles in number, order and text.
        List<ShareTitle> titles = ApiClient.INSTANCE.getApi().listTalkShareTitles(userId(), "p1", 1)
                .map(new ResponseMapper<>()).blockingFirst();
        TabLayout tabs = toolbox.findViewById(R.id.tab_layout);
        assertEquals(titles.size(), tabs.getTabCount());
        for (int i = 0; i < titles.size(); i++) {
            assertEquals(titles.get(i).getTypeName(), tabs.getTabAt(i).getText().toString());
        }
        // Both texts belong to the same project, but only the script may appear on the Scripts
        // page, which proves each page lists just the items of its own type.
        ProjectShareFragment scripts = page(toolbox, "Scripts");
        assertTrue(shows(scripts.getView(), "Opening line for buyers"));
        assertFalse(shows(scripts.getView(), "Lakeside Garden spring poster"));
    }

    @Test
    public void j7_3_aPosterOfTheToolboxIsSentToWechatAsAPicture() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        Activity toolbox = toolbox(main);
        // openItem needs the title to exist on the Posters page; the opened poster screen must
        // then show the same title.
        Activity poster = openItem(toolbox, "Posters", "Lakeside Garden spring poster",
                VIEW + "projectposter.ProjectPosterActivity");
        assertTrue(shows(poster.getWindow().getDecorView(), "Lakeside Garden spring poster"));

        poster.findViewById(R.id.shareButton).performClick();
        idle();
        SendMessageToWX.Req request = (SendMessageToWX.Req) wechat.get(0);
        assertTrue(request.message.mediaObject instanceof WXImageObject);
        // A non-empty imageData means the poster was encoded into bytes rather than sent as an
        // empty image object.
        assertTrue(((WXImageObject) request.message.mediaObject).imageData.length > 0);
    }

    @Test
    public void j7_4_aShortVideoPlaysTheArticlesVideoAndSharesItsLink() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        Activity toolbox = toolbox(main);
        Activity video = openItem(toolbox, "Short videos", "Open day in 30 seconds",
                VIEW + "projectshortvideo.ProjectShortVideoActivity");
        // The screen's fragment sits directly in android.R.id.content, which lets the test reach
        // its videoPlayer field.
        ProjectShortVideoFragment screen = (ProjectShortVideoFragment) ((FragmentActivity) video)
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The expected URL is built from the server's base URL, so the check follows wherever the
        // server runs.
        String url = server.getBaseUrl() + "/files/share-clip-1";
        assertEquals(url, screen.videoPlayer.jzDataSource.getCurrentUrl().toString());

        video.findViewById(R.id.shareButton).performClick();
        idle();
        SendMessageToWX.Req request = (SendMessageToWX.Req) wechat.get(0);
        // The same URL is shared as a webpage link, not as video bytes, and the article's title
        // becomes the message title.
        assertEquals(url, ((WXWebpageObject) request.message.mediaObject).webpageUrl);
        assertEquals("Open day in 30 seconds", request.message.title);
    }

    @Test
    public void j7_5_movingAProjectUpReordersTheShopOnTheServerAndOnReload() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        Activity shop = shop(main);
        List<String> before = shopIds();
        // Needs at least two shop items: with one, last is 0 and add(-1, ...) below throws.
        int last = before.size() - 1;

        RecyclerView list = shop.findViewById(R.id.recyclerView);
        // The last row's actionButton moves its project one place up;
        // findViewHolderForAdapterPosition returns null for rows not laid out, which the class's
        // tall screen qualifier helps avoid.
        list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.actionButton).performClick();
        idle();

        // Applies the same move to the local list: for ids [a, b, c] last is 2, remove takes c and
        // leaves [a, b], and add at 1 gives [a, c, b], the order the server must now hold.
        before.add(last - 1, before.remove(last));
        assertEquals(before, shopIds());
        // Lays the shop out again so that the adapter's data can be compared item by item with the
        // server's new order.
        layout(shop);
        for (int i = 0; i < before.size(); i++) {
            assertEquals(before.get(i), ((ShopAdapter) list.getAdapter()).getData().get(i).getProjectId());
        }
    }

    @Test
    public void j7_6_pushingAProjectAsHotChangesItOnTheServer() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        Activity shop = shop(main);
        shop.findViewById(R.id.hotButton).performClick();
        Activity hot = open(nextStarted(shop, VIEW + "shophotlist.ShopHotListActivity"));
        layout(hot);
        // The server's first item is read before the tap, so its hotPush flag is the value the tap
        // must invert; this assumes the hot list shows items in the server's order.
        SupermarketItem first = shopItems().get(0);

        RecyclerView list = hot.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionButton).performClick();
        idle();
        layout(hot);

        boolean pushed = shopItems().get(0).isHotPush();
        // Comparing with the inverted old value works both ways, whether the project started out
        // pushed or not.
        assertEquals(!first.isHotPush(), pushed);
        TextView button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionButton);
        // The row's label must follow the new flag: "Pushed" when true, "Push" when false.
        assertEquals(pushed ? "Pushed" : "Push", button.getText().toString());
    }

    @Test
    public void j7_7_anAddedProjectIsInTheShopAfterwards() throws Exception {
        FragmentActivity main = signIn("broker", "broker123");
        Activity shop = shop(main);
        shop.findViewById(R.id.addButton).performClick();
        Activity add = open(nextStarted(shop, VIEW + "shopaddlist.ShopAddListActivity"));
        layout(add);
        List<String> before = shopIds();
        RecyclerView list = add.findViewById(R.id.recyclerView);
        List<FeedCard> projects = ((ShopAddListFragment.ProjectAdapter) list.getAdapter()).getData();
        // Scans for the first listed project not yet in the shop; if every project were already
        // there, the loop would run off the list's end and the test would fail.
        int position = 0;
        while (before.contains(projects.get(position).getProjectId())) {
            position++;
        }
        String added = projects.get(position).getProjectId();

        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.actionButton).performClick();
        idle();

        // The toast, the server's membership check and a size exactly one larger must all hold,
        // and a newly opened shop must show the project's name taken from the projects table.
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        assertTrue(shopIds().contains(added));
        assertEquals(before.size() + 1, shopIds().size());
        // shop(main) starts a new ShopListActivity from main, so the list is loaded anew rather
        // than read from the screen already open.
        Activity again = shop(main);
        assertTrue(shows(again.getWindow().getDecorView(), projectName(added)));
    }

    @Test
    public void j7_7_addingAProjectTheShopHoldsShowsTheServersRefusal() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        Activity shop = shop(main);
        shop.findViewById(R.id.addButton).performClick();
        Activity add = open(nextStarted(shop, VIEW + "shopaddlist.ShopAddListActivity"));
        layout(add);
        List<String> before = shopIds();
        RecyclerView list = add.findViewById(R.id.recyclerView);
        List<FeedCard> projects = ((ShopAddListFragment.ProjectAdapter) list.getAdapter()).getData();
        int position = 0;
        // The opposite scan: the first listed project the shop already holds, so the tap must be
        // refused.
        while (!before.contains(projects.get(position).getProjectId())) {
            position++;
        }

        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.actionButton).performClick();
        idle();

        assertEquals("This project is already in your shop", ShadowToast.getTextOfLatestToast());
        // The server's shop must be unchanged, with the same ids in the same order.
        assertEquals(before, shopIds());
    }

    @Test
    public void j7_8_aPickedShopProjectGoesBackToTheRedEnvelopeForm() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        // Tab index 3 is the Mine tab, the same tab shop() uses.
        Fragment mine = mainTab(main, 3);
        mine.getView().findViewById(R.id.y8).performClick();
        Activity form = open(nextStarted(main, VIEW + "redenvelopecreate.RedEnvelopeCreateActivity"));
        // The shop row starts the picker for a result, so the test takes its intent from
        // getNextStartedActivityForResult and opens it itself.
        form.findViewById(R.id.shopSelectLayout).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        Activity picker = open(pick.intent);
        layout(picker);

        // The picker's row 1 and the server's item 1 must be the same project, so the picker has
        // to list the shop in the server's order.
        SupermarketItem second = shopItems().get(1);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();

        // The picker must return RESULT_OK with the project's id and name as extras, and must
        // finish itself.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(second.getProjectId(), result.getStringExtra("projectId"));
        assertEquals(second.getProjectName(), result.getStringExtra("projectName"));
        assertTrue(picker.isFinishing());
        // The form takes the result under its request code 112.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, result);
        idle();
        assertTrue(shows(form.getWindow().getDecorView(), second.getProjectName()));
    }


    // ---- helpers ----

    private static String userId() {
        // Used after signIn, whose account supplies the user id that the API calls pass.
        return AccountManager.getInstance().getAccount().getUserId();
    }

    /** Opens the details of the home list's project whose row shows the text. */
    private static Activity projectDetails(FragmentActivity main, String rowText) throws Exception {
        Fragment home = mainTab(main, 0);
        RecyclerView list = home.getView().findViewById(R.id.recycler_view);
        View row = find(list, rowText);
        // find returns the view showing the text, which may sit deep inside the row; the loop
        // climbs to the list's direct child, the row's item view, so the click lands where the
        // row's listener is.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity details = open(nextStarted(main, VIEW + "projectdetails.ProjectDetailsActivity"));
        // Lays the details screen out before returning, as every screen helper here does, so
        // callers can tap its views right away.
        layout(details);
        return details;
    }

    /** The WeChat toolbox of the lakeside project, opened from its details' WeChat button. */
    private static Activity toolbox(FragmentActivity main) throws Exception {
        // Registers a package named like the WeChat app with the shadowed package manager; the
        // assertion below then requires wechatShareButton to be visible.
        PackageInfo wechatApp = new PackageInfo();
        wechatApp.packageName = "com.tencent.mm";
        wechatApp.applicationInfo = new ApplicationInfo();
        wechatApp.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechatApp);
        Activity details = projectDetails(main, "Apartments by the lake");
        View button = details.findViewById(R.id.wechatShareButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent intent = nextStarted(details, VIEW + "projectshareutils.ProjectShareUtilsActivity");
        // The toolbox must start with type 1 for project p1; 0 is only the fallback for a missing
        // extra, so a missing extra fails this check.
        assertEquals(1, intent.getIntExtra("type", 0));
        assertEquals("p1", intent.getStringExtra("projectId"));
        Activity toolbox = open(intent);
        layout(toolbox);
        return toolbox;
    }

    /** Selects the toolbox's tab of that name and returns its page. */
    private static ProjectShareFragment page(Activity toolbox, String tab) {
        TabLayout tabs = toolbox.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Selects the tab whose text matches; if none matches, nothing is selected and the
            // search below ends in the AssertionError.
            if (tab.equals(tabs.getTabAt(i).getText().toString())) {
                tabs.getTabAt(i).select();
            }
        }
        // idle and layout let the pager create the selected page before the child fragments are
        // searched.
        idle();
        layout(toolbox);
        ProjectShareUtilsFragment utils = (ProjectShareUtilsFragment) ((FragmentActivity) toolbox)
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
        for (Fragment page : utils.getChildFragmentManager().getFragments()) {
            // Pages are matched by their "projectShareUtilsType" argument, not by their place in
            // the fragment list.
            ShareType type = page.getArguments().getParcelable("projectShareUtilsType");
            if (tab.equals(type.getTypeName())) {
                return (ProjectShareFragment) page;
            }
        }
        throw new AssertionError("no page " + tab);
    }

    /** Taps the picture of the page's item with that title and opens the screen it starts. */
    private static Activity openItem(Activity toolbox, String tab, String title, String screen) throws Exception {
        ProjectShareFragment page = page(toolbox, tab);
        List<Article> items = page.adapter.getData();
        int position = 0;
        // The title must be on the page; otherwise get runs past the list's end and throws.
        while (!title.equals(items.get(position).getTitle())) {
            position++;
        }
        // The click goes to the row's coverImage view, the view that starts the item's screen.
        page.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.coverImage).performClick();
        Activity opened = open(nextStarted(toolbox, screen));
        layout(opened);
        return opened;
    }

    /** The micro-shop, opened from the Mine tab's shop row. */
    private static Activity shop(FragmentActivity main) throws Exception {
        Fragment mine = mainTab(main, 3);
        // The view S6 on the Mine tab opens the shop list.
        mine.getView().findViewById(R.id.S6).performClick();
        Activity shop = open(nextStarted(main, VIEW + "shoplist.ShopListActivity"));
        layout(shop);
        return shop;
    }

    /** The signed-in agent's shop as the server keeps it. */
    private static List<SupermarketItem> shopItems() {
        // Each call asks the server again, so the result reflects every change made so far in the
        // test.
        String webshopId = AccountManager.getInstance().getAccount().getWebshopId();
        return ApiClient.INSTANCE.getApi().listSupermarkets(userId(), webshopId, null, null)
                .map(new ResponseMapper<>()).blockingFirst().getList();
    }

    private static List<String> shopIds() {
        List<String> ids = new ArrayList<>();
        for (SupermarketItem item : shopItems()) {
            // Keeps the server's order, which the reorder test compares exactly.
            ids.add(item.getProjectId());
        }
        return ids;
    }

    private String projectName(String projectId) {
        // Needs the server field, hence not static; takes the first projects row with that id.
        return (String) server.rows("projects", "id", projectId).get(0).get("projectName");
    }
}
