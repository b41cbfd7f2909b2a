/*
 * Checks MozartShare.shareWithParams for each platform type. Type "2" opens a popup listing two
 * WeChat rows followed by every installed app that handles a plain-text ACTION_SEND. Picking a row
 * starts that app with the share texts, or shows a toast when WeChat is missing. Types "0" and "1"
 * send the link to WeChat for friends and timeline, with a thumbnail fetched from a loopback
 * HttpServer. Installed apps are faked through the shadow package manager before the host starts.
 */
package com.velralio.android.findhotel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.velralio.android.findhotel.react.share.ShareAdapter;
import com.velralio.example.FindHotelHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * MozartShare to WeChat, and the share popup with the installed SMS and e-mail apps.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * The %s takes the thumbnail URL. The other fields surface as extras: "m" as SMS text and
     * WeChat description, "mt" and "mm" as mail subject and text, "t" and "ft" as friend and
     * timeline titles.
     */
    private static final String SHARE_DIC = "\"shareDic\":{\"shareLink\":\"http://h/x\",\"shareThumbImageUrl\":\"%s\","
            + "\"shareMessage\":\"m\",\"wxShareTitle\":\"t\",\"wxFriendTitle\":\"ft\",\"mailTitle\":\"mt\","
            + "\"shareMessageMail\":\"mm\"}";

    private static String share(String platformType, String thumbUrl) {
        return "{\"platformType\":\"" + platformType + "\"," + String.format(SHARE_DIC, thumbUrl) + "}";
    }

    /**
     * Builds a resolvable activity whose label comes from nonLocalizedLabel, so no resources are
     * needed.
     */
    private static ResolveInfo app(String packageName, String activityName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = activityName;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.activityInfo.applicationInfo.nonLocalizedLabel = label;
        return info;
    }

    private static void installShareApp(ResolveInfo info) {
        // Must match the intent the share code resolves, or the fake app is not found.
        Intent send = new Intent(Intent.ACTION_SEND, null).addCategory(Intent.CATEGORY_DEFAULT).setType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, info);
    }

    /**
     * Requests the popup type and returns the newest popup, or null when none was shown.
     */
    private static PopupWindow openPopup(FindHotelHost host) throws Exception {
        host.call("MozartShare", "shareWithParams", share("2", "http://h/t.png"));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Clicks a row using a view built from the list's own adapter, as a user tap would.
     */
    private static void pick(PopupWindow popup, int position) {
        ListView list = popup.getContentView().findViewById(R.id.popup_multicheck_list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void popupListsWeChatSmsAndMailAndStartsThePickedApp() throws Exception {
        installShareApp(app("com.example.sms", "com.example.sms.Compose", "短信"));
        installShareApp(app("com.example.mail", "com.example.mail.Compose", "电子邮件"));
        FindHotelHost host = FindHotelHost.start("北京");

        PopupWindow popup = openPopup(host);
        assertEquals("分享", ((TextView) popup.getContentView().findViewById(R.id.bottom_popup_title)).getText());
        ListView list = popup.getContentView().findViewById(R.id.popup_multicheck_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.share_list_item_textview))
                    .getText().toString());
        }
        // The two WeChat rows always come first, then the installed apps in the order they were
        // registered.
        assertEquals(Arrays.asList("微信好友", "微信朋友圈", "短信", "电子邮件"), rows);

        // Row 2 is the SMS app: the popup closes and the app is started by component with the
        // share message as text.
        pick(popup, 2);
        assertFalse(popup.isShowing());
        Intent sms = shadowOf(host.mainActivity).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.sms", "com.example.sms.Compose"), sms.getComponent());
        assertEquals("m", sms.getStringExtra(Intent.EXTRA_TEXT));

        pick(openPopup(host), 3);
        Intent mail = shadowOf(host.mainActivity).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.Compose"), mail.getComponent());
        assertEquals("mt", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("mm", mail.getStringExtra(Intent.EXTRA_TEXT));

        // Picking a WeChat row without WeChat installed shows a toast and starts nothing.
        pick(openPopup(host), 0);
        assertEquals("未安装微信，不能进行分享!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host.mainActivity).getNextStartedActivity());

        popup = openPopup(host);
        // The close button dismisses the popup without starting anything.
        popup.getContentView().findViewById(R.id.bottom_popup_auto_select_close).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void weChatIsSentTheWebPageWithAThumbnail() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.versionCode = 0x21020001;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // Uses a real PNG from the project resources, found from the basedir property or the
        // working directory.
        byte[] png = Files.readAllBytes(new File(System.getProperty("basedir", "."),
                "src/main/res/drawable/icon_weixin.png").toPath());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/thumb.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        String thumbUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/thumb.png";
        FindHotelHost host = FindHotelHost.start("北京");
        try {
            host.call("MozartShare", "shareWithParams", share("0", thumbUrl));
            // The WeChat share starts only after the thumbnail download, so this waits for a
            // started activity.
            FindHotelHost.idleUntil(() -> shadowOf(host.mainActivity).peekNextStartedActivity() != null, 10000);
            Intent friend = shadowOf(host.mainActivity).getNextStartedActivity();
            host.call("MozartShare", "shareWithParams", share("1", thumbUrl));
            FindHotelHost.idleUntil(() -> shadowOf(host.mainActivity).peekNextStartedActivity() != null, 10000);
            Intent timeline = shadowOf(host.mainActivity).getNextStartedActivity();

            assertEquals("com.tencent.mm", friend.getPackage());
            assertEquals(0, friend.getIntExtra("scene", -1));
            assertEquals("t", friend.getStringExtra("title"));
            assertEquals("m", friend.getStringExtra("description"));
            assertEquals("http://h/x", friend.getStringExtra("webpageUrl"));
            byte[] thumb = friend.getByteArrayExtra("thumbData");
            // The thumbnail is sent re-encoded as JPEG (it begins with the JPEG start-of-image
            // marker) and scaled to 130 by 130 pixels.
            assertArrayEquals(new byte[]{(byte) 0xff, (byte) 0xd8}, Arrays.copyOf(thumb, 2));
            Bitmap thumbnail = BitmapFactory.decodeByteArray(thumb, 0, thumb.length);
            assertEquals(130, thumbnail.getWidth());
            assertEquals(130, thumbnail.getHeight());
            assertEquals(1, timeline.getIntExtra("scene", -1));
            assertEquals("ft", timeline.getStringExtra("title"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noShareAppsShowsAToastAndNoPopup() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");

        // With neither WeChat nor any share app, no popup is shown and a toast explains why.
        assertNull(openPopup(host));
        assertEquals("暂无分享应用", ShadowToast.getTextOfLatestToast());
        // A WeChat share without shareDic answers once with the exception's simple name.
        assertEquals(Arrays.asList(Arrays.asList("IllegalArgumentException")),
                host.call("MozartShare", "shareWithParams", "{\"platformType\":\"0\"}").invocations);
    }

    @Test
    public void shareAdapterLabelsRowsByTheAppLabel() throws Exception {
        FindHotelHost host = FindHotelHost.start("北京");
        ListView parent = new ListView(host.mainActivity);
        // Rows normally take the app label, but the two WeChat entries are told apart by activity
        // name: ShareImgUI keeps "微信" and AddFavoriteUI becomes "微信收藏". Every row also gets an
        // icon.
        ShareAdapter adapter = new ShareAdapter(Arrays.asList(app("a", "a.A", "短信"), app("b", "b.B", "新浪微博"),
                app("c", "c.ShareImgUI", "微信"), app("c", "c.AddFavoriteUI", "微信"), app("d", "d.D", "邮件")),
                host.mainActivity, host.mainActivity.getPackageManager());

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, parent);
            rows.add(((TextView) row.findViewById(R.id.share_list_item_textview)).getText().toString());
            assertNotNull(((android.widget.ImageView) row.findViewById(R.id.share_list_item_icon)).getDrawable());
        }
        assertEquals(Arrays.asList("短信", "新浪微博", "微信", "微信收藏", "邮件"), rows);
    }
}
