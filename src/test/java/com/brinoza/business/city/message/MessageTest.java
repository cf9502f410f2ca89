/*
 * Robolectric tests of messaging, signed in as the agent before each test: the messages tab's
 * unread badges, the notification list, the sends in a chat and the useful expressions.
 * StandInMsgService is used both to deliver an incoming chat and to read back what the app sent,
 * through sent. The server's notification and expression data are read through the API helpers and
 * compared with the screen. Chats are started as the login service starts them, and results of
 * started screens are handed back with receiveResult, since Robolectric passes no result on its
 * own.
 */
package com.brinoza.business.city.message;

import static com.brinoza.business.city.start.StartTestSupport.find;
import static com.brinoza.business.city.start.StartTestSupport.idle;
import static com.brinoza.business.city.start.StartTestSupport.layout;
import static com.brinoza.business.city.start.StartTestSupport.mainTab;
import static com.brinoza.business.city.start.StartTestSupport.nextStarted;
import static com.brinoza.business.city.start.StartTestSupport.shows;
import static com.brinoza.business.city.start.StartTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brinoza.business.city.im.ProjectAttachment;
import com.brinoza.business.city.start.StartTestSupport;
import com.brinoza.business.city.view.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.StandInMsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.sankuai.waimai.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import account.service.AccountManager;
import app.IdRes;
import app.R;
import app.core.module.account.api.LoginService;
import app.main.home.HomeFragment;
import app.model.AccountInfo;
import app.model.ApiService;
import app.model.FeedCard;
import app.model.NotificationItem;
import app.network.ApiClient;
import app.storage.AppPreferences;
import core.net.ResponseMapper;

/**
 * A3: the messages tab (chats and notifications with their unread counts), the notification list,
 * a chat with its actions, and the useful expressions, each from its start in the signed-in app
 * against the stand-in server and the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private static final String VIEW = "com.brinoza.business.city.view.";
    /**
     * Full class name of the chat screen, compared with each started intent.
     */
    private static final String CHAT = "com.netease.nim.uikit.business.session.activity.P2PMessageActivity";

    private FragmentActivity main;
    /**
     * Both fields are set in setUp; userId identifies the signed-in account in every API call
     * below.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        StartTestSupport.setUp();
        main = StartTestSupport.signIn("agent", "agent123");
        // The id is read from the account the sign-in stored.
        userId = AccountManager.getInstance().getAccount().getUserId();
    }

    @After
    public void tearDown() {
        StartTestSupport.tearDown();
    }

    @Test
    public void j3_1_anArrivingChatReachesTheTabBadgesAndTheChats() throws Exception {
        // The messages tab is created first so its views exist, then tab 0 is shown so the chat
        // arrives while that tab is hidden.
        HomeFragment messages = (HomeFragment) mainTab(main, 1);
        mainTab(main, 0);
        // The count before the new chat arrives; the badge below must be one higher.
        int unread = StandInMsgService.get().getTotalUnreadCount();
        StandInMsgService.get().receive(MessageBuilder.createTextMessage("client-zoe", SessionTypeEnum.P2P,
                "Is the flat by the lake still free?"));
        idle();

        TabLayout tabs = main.findViewById(R.id.main_tabs);
        // With 2 unread before, the tab reads "Messages (3)".
        assertEquals("Messages (" + (unread + 1) + ")", tabs.getTabAt(1).getText().toString());
        mainTab(main, 1);
        // The title of the first page (the chats) shows its unread marker.
        assertEquals(View.VISIBLE, messages.tabTitleViews[0].getVisibility());
        assertTrue(shows(messages.getView(), "Is the flat by the lake still free?"));

        // The chat row is found by the sender's account name and opens the chat screen.
        tap(messages.getView(), "client-zoe");
        Activity chat = open(nextStarted(main, CHAT));
        assertTrue(shows(chat.getWindow().getDecorView(), "Is the flat by the lake still free?"));
    }

    @Test
    public void j3_1_theNotificationsPageShowsTheServersNotificationsAndTheirUnreadCount() throws Exception {
        HomeFragment messages = (HomeFragment) mainTab(main, 1);
        // The server's unread count must equal the one the app stored for the badge.
        int unread = unreadOnServer();
        assertEquals(unread, AppPreferences.getUnReadMessageCount());
        // The title of the second page (the notifications) shows its unread marker.
        assertEquals(View.VISIBLE, messages.tabTitleViews[1].getVisibility());

        // Opening a notification marks it read on the server, here as type 1.
        tap(messages.getView(), "Open house on Saturday");
        assertEquals("1", notification(1, "Open house on Saturday").getIsRead());
        // One fewer unread, both on the server and in the app's stored count.
        assertEquals(unread - 1, unreadOnServer());
        assertEquals("the badge's count follows the server", unread - 1, AppPreferences.getUnReadMessageCount());
    }

    @Test
    public void j3_2_theNotificationListOpensWhatANotificationNamesAndMarksItRead() throws Exception {
        // Push extras as a notification would carry them: a message id and type 4.
        Intent push = new Intent().putExtra("messageId", "m-follow-up").putExtra("type", 4);
        // A fresh MainActivity started with the push intent goes on to the notification list.
        MainActivity pushed = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        Intent intent = nextStarted(pushed, VIEW + "notificationlist.NotificationListActivity");
        // The list opens for the type the push carried.
        assertEquals(4, intent.getIntExtra("type", 0));
        Activity list = open(intent);
        View root = list.getWindow().getDecorView();
        assertTrue(shows(root, "Follow-up due"));
        assertFalse("only notifications of type 4", shows(root, "Open house on Saturday"));

        // The notification names a project, so tapping it opens that project's details.
        tap(root, "New project on sale");
        Intent details = nextStarted(list, VIEW + "projectdetails.ProjectDetailsActivity");
        assertEquals("p2", details.getStringExtra("projectId"));
        // Opening it also marks it read on the server.
        assertEquals("1", notification(4, "New project on sale").getIsRead());
    }

    @Test
    public void j3_3_aChatSendsAPictureAndAProjectCard() throws Exception {
        Activity chat = startChat("client-ivy");

        // Picture starts the gallery; its intent is taken without checking the class and answered
        // directly.
        tap(chat.getWindow().getDecorView(), "Picture");
        Intent gallery = shadowOf(chat).getNextStartedActivity();
        // An empty temp file is enough, since only its name is checked below.
        File photo = File.createTempFile("flat", ".jpg");
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        idle();

        // Project starts the project list in select mode.
        tap(chat.getWindow().getDecorView(), "Project");
        Intent projects = shadowOf(chat).getNextStartedActivity();
        assertEquals(VIEW + "projectlist.ProjectListActivity", projects.getComponent().getClassName());
        assertTrue(projects.getBooleanExtra("isSelect", false));
        // The project list hands back the picked card as it came from the server.
        FeedCard card = ApiClient.INSTANCE.getApi().getProjectList(userId, "330100", "", Collections.emptyMap(), 20)
                .map(new ResponseMapper<>()).blockingFirst().getList().get(0);
        // The server's first card is handed back as the picked project.
        shadowOf(chat).receiveResult(projects, Activity.RESULT_OK, new Intent().putExtra("project", card));
        idle();

        // The sent messages come in sending order: the picture first, then the project card.
        List<IMMessage> sent = sent("client-ivy");
        // The picture message's content is the file's name.
        assertEquals(photo.getName(), sent.get(0).getContent());
        ProjectAttachment project = (ProjectAttachment) sent.get(1).getAttachment();
        assertEquals(card.getName(), project.getName());
        // The card's price is its price and unit joined; "3.5" with "M" gives "3.5M".
        assertEquals(card.getPrice() + card.getPriceUnit(), project.getPrice());
        layout(chat);
        // The chat shows the card message's text as StandInMsgService renders it.
        assertTrue(shows(chat.getWindow().getDecorView(), StandInMsgService.text(sent.get(1))));
    }

    @Test
    public void j3_4_usefulExpressionsAreAddedChangedAndDeleted() throws Exception {
        Fragment mine = mainTab(main, 3);
        // On tab 3, the view with id IdRes.ba starts the useful expressions list.
        mine.getView().findViewById(IdRes.ba).performClick();
        // A controller is kept so the list can be paused and resumed later, as a return from the
        // editor would do.
        ActivityController<Activity> list = controller(nextStarted(main, VIEW + "usefulexpressions.UsefulExpressionsActivity"));
        assertTrue(shows(list.get().getWindow().getDecorView(), "I will call you back in five minutes."));

        list.get().findViewById(R.id.add).performClick();
        Activity edit = open(nextStarted(list.get(), VIEW + "usefulexpressionsedit.UsefulExpressionsEditActivity"));
        // The count before the empty submit; it must not change.
        int before = expressions().size();
        edit.findViewById(R.id.submit).performClick();
        idle();
        assertEquals("Please enter the expression", ShadowToast.getTextOfLatestToast());
        assertEquals("an empty text is not sent", before, expressions().size());
        ((EditText) edit.findViewById(R.id.content)).setText("Parking is free for visitors.");
        edit.findViewById(R.id.submit).performClick();
        idle();
        // A non-empty text is saved and the editor finishes.
        assertTrue(edit.isFinishing());
        assertTrue(expressions().contains("Parking is free for visitors."));

        // The list is paused and resumed before the added row is looked for.
        list.pause().resume();
        layout(list.get());
        tap(list.get().getWindow().getDecorView(), "Parking is free for visitors.");
        edit = open(nextStarted(list.get(), VIEW + "usefulexpressionsedit.UsefulExpressionsEditActivity"));
        ((EditText) edit.findViewById(R.id.content)).setText("Parking is free for two hours.");
        edit.findViewById(R.id.submit).performClick();
        idle();
        assertTrue(expressions().contains("Parking is free for two hours."));
        assertFalse(expressions().contains("Parking is free for visitors."));

        list.pause().resume();
        layout(list.get());
        tap(list.get().getWindow().getDecorView(), "Parking is free for two hours.");
        edit = open(nextStarted(list.get(), VIEW + "usefulexpressionsedit.UsefulExpressionsEditActivity"));
        // Delete removes the expression from the server.
        edit.findViewById(R.id.delete).performClick();
        idle();
        assertFalse(expressions().contains("Parking is free for two hours."));
    }

    @Test
    public void j3_5_aChatSendsAPickedUsefulExpression() throws Exception {
        // The expression is added on the server before the chat opens, so the picker lists it.
        ApiClient.INSTANCE.getApi().addLanguage(userId, "Our office opens at nine.")
                .map(new ResponseMapper<>()).blockingFirst();
        Activity chat = startChat("client-max");

        // Quick reply starts the expression picker for a result.
        tap(chat.getWindow().getDecorView(), "Quick reply");
        Intent intent = nextStarted(chat, VIEW + "usefulexpressionsselect.UsefulExpressionsSelectActivity");
        Activity picker = open(intent);
        tap(picker.getWindow().getDecorView(), "Our office opens at nine.");
        // Picking an expression finishes the picker with it as the result.
        assertTrue(picker.isFinishing());
        // The result is handed to the chat, which sends the expression.
        shadowOf(chat).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();

        assertEquals("Our office opens at nine.", sent("client-max").get(0).getContent());
        layout(chat);
        assertTrue(shows(chat.getWindow().getDecorView(), "Our office opens at nine."));
    }

    /** Opens a chat with the account as the login service starts one, from the messages tab. */
    private Activity startChat(String account) throws Exception {
        // The messages tab fragment is the one handed to startIM as the starting point.
        Fragment messages = mainTab(main, 1);
        // The chat is started as the "/login" login service starts it, with the account and the
        // token "im-token".
        Router.getService(LoginService.class, "/login").startIM(messages, account, "im-token");
        Intent intent = nextStarted(main, CHAT);
        // The chat intent carries the account it was opened for.
        assertEquals(account, intent.getStringExtra("account"));
        return open(intent);
    }

    private static List<IMMessage> sent(String account) {
        // Keeps only the messages that are not incoming, in the order they were recorded.
        return StandInMsgService.get().messages(account).stream().filter(entry -> !entry.incoming)
                .map(entry -> entry.message).collect(Collectors.toList());
    }

    private int unreadOnServer() {
        // The server's total unread count for this account in city "330100".
        return api().getSystemMessageInfo(userId, "330100").map(new ResponseMapper<>()).blockingFirst().getTotalUnread();
    }

    private NotificationItem notification(int type, String title) {
        // The first notification with this title on page 1 (up to 100) of the given type; get()
        // throws when none matches.
        return api().listSystemMessages(userId, type, 1, 100).map(new ResponseMapper<>()).blockingFirst().getList()
                .stream().filter(n -> title.equals(n.getTitle())).findFirst().get();
    }

    private List<String> expressions() {
        // The account's useful expressions on the server, as plain texts.
        AccountInfo info = api().fetchList(userId, "1").map(new ResponseMapper<>()).blockingFirst();
        return info.getList().stream().map(AccountInfo.Data::getContent).collect(Collectors.toList());
    }

    private static ApiService api() {
        return ApiClient.INSTANCE.getApi();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> controller(Intent intent) throws Exception {
        // The activity class is loaded from the intent's component name, so any started screen can
        // be built under a controller.
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup brings the activity through create, start and resume, with the intent it was
        // started with.
        ActivityController<Activity> controller = Robolectric.buildActivity(type, intent).setup();
        layout(controller.get());
        return controller;
    }

    private static Activity open(Intent intent) throws Exception {
        // The same open as the support's, followed by a layout so the new screen's rows exist.
        Activity activity = StartTestSupport.open(intent);
        layout(activity);
        return activity;
    }
}
