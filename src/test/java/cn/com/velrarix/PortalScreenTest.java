/*
 * Drives MainActivity under Robolectric and checks the portal screen that ygzxFragment builds: the
 * first load of the entry page, the WebView settings, the pull-down label and reload, link routing
 * to NewsDetailsActivity, the error page, script alerts, picture upload and the session refresh.
 * Before each test, startApp creates a fresh activity and collects the fragment, the pull layout,
 * its WebView and the progress view. The tests reach the fragment's WebViewClient and
 * WebChromeClient through the ShadowWebView and call their callbacks directly, because
 * Robolectric's WebView loads no pages. The pull header is read as the first child of the pull
 * layout, because PullToRefreshBase adds its label before the refreshable view.
 */
package cn.com.velrarix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshWebView;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PortalScreenTest {
    /**
     * Entry page of the portal; tests compare loaded URLs against it and store cookies under it.
     */
    private static final String VPM = "http://www.portal.example/wap/vpm.aspx";

    /**
     * The controller is kept, not only the activity, so the upload test can recreate the screen
     * and hand a result to the new instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ygzxFragment fragment;
    private PullToRefreshWebView pull;
    private WebView webView;
    private View progress;

    @Before
    public void startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // MainActivity adds the fragment into android.R.id.content without a tag, so it is looked
        // up by that container id.
        fragment = (ygzxFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        pull = activity.findViewById(R.id.pull_webview);
        webView = pull.getRefreshableView();
        progress = activity.findViewById(R.id.pro1);
    }

    /**
     * The shadow records the last loaded URL, the reload count, the clients set and the cache and
     * history clears, which is how the tests see what the fragment did.
     */
    private ShadowWebView web() {
        return shadowOf(webView);
    }

    private TextView header() {
        return (TextView) pull.getChildAt(0);
    }

    /**
     * Trace: down at y=10, move to y=300, up at y=300. The 290 pixel pull exceeds the touch slop
     * while the WebView's scrollY is 0, so the header shows, and the up then calls
     * onPullDownToRefresh. Arguments to obtain are downTime, eventTime, action, x, y and
     * metaState.
     */
    private void pullDown() {
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 50, step[1], 0));
        }
    }

    @Test
    public void openLoadsThePortalWithItsSettingsAndStampsTheTime() {
        // The label was stamped during setup, before now is read, so the minute before now is
        // accepted too; for example, setup at 09:59:59.9 and now at 10:00:00.1 gives "09:59".
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        long now = System.currentTimeMillis();
        // The randomid pattern accepts digits, dots, E and minus, so a number printed like 0.37 or
        // 4.2E-5 passes.
        assertTrue(web().getLastLoadedUrl(), web().getLastLoadedUrl().matches("http://www\\.portal\\.example/wap/vpm\\.aspx\\?randomid=[0-9.E-]+"));
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled() && settings.getDomStorageEnabled() && settings.getDatabaseEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        String label = header().getText().toString();
        assertTrue(label, label.equals(format.format(new Date(now))) || label.equals(format.format(new Date(now - 60000))));
    }

    @Test
    public void pageFinishedEndsTheRefreshAndHidesTheProgressBar() {
        pullDown();
        // Clearing the label first means the time pattern checked below can only come from
        // onPageFinished, not from the stamp written at startup.
        pull.setLastUpdatedLabel("");
        web().getWebViewClient().onPageFinished(webView, VPM);
        // The pull left the header visible, and only onPullDownRefreshComplete or a new touch
        // hides it, so GONE shows the refresh was ended.
        assertEquals(View.GONE, header().getVisibility());
        assertTrue(header().getText().toString().matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void pullingDownFromTheTopShowsTheLabelAndReloads() {
        pullDown();
        assertEquals(View.VISIBLE, header().getVisibility());
        // Exactly one reload per completed pull; the page is not loaded again through loadUrl.
        assertEquals(1, web().getReloadInvocations());
    }

    @Test
    public void newtabLinksOpenTheDetailsScreenAndOtherLinksStay() {
        String news = "http://www.portal.example/wap/news.aspx?id=7";
        // The "newtab:" prefix is stripped and the rest travels as the SourceUrl extra; returning
        // true keeps the portal WebView from navigating.
        assertTrue(web().getWebViewClient().shouldOverrideUrlLoading(webView, "newtab:" + news));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(news, intent.getStringExtra("SourceUrl"));
        // The details activity is built from that same intent. Its WebView is its content view, so
        // it is child 0 of android.R.id.content.
        Activity details = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        assertEquals(news, shadowOf((WebView) ((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());

        String other = "http://www.portal.example/wap/other.aspx";
        // An ordinary link also returns true, but it is loaded into the same WebView. The null
        // below shows no second activity was queued, because the earlier getNextStartedActivity
        // already took the details intent.
        assertTrue(web().getWebViewClient().shouldOverrideUrlLoading(webView, other));
        assertEquals(other, web().getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loadErrorShowsTheErrorPage() throws Exception {
        // This is the four-argument onReceivedError overload; it is answered with a toast and a
        // bundled asset page instead of the WebView's own error.
        web().getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "no network", VPM);
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        assertEquals("file:///android_asset/weberror.html", web().getLastLoadedUrl());
        // The asset itself must also carry the message, since the toast disappears while the page
        // stays.
        try (InputStream page = activity.getAssets().open("weberror.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("网络不可用"));
        }
    }

    @Test
    public void javascriptAlertAsksForConfirmation() {
        AtomicReference<JsResult> done = new AtomicReference<>();
        // The receiver is handed the JsResult when it is confirmed or cancelled, so done stays
        // null until the dialog's button is pressed.
        JsResult result = new JsResult(done::set);
        assertTrue(web().getWebChromeClient().onJsAlert(webView, VPM, "保存成功", result));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("温馨提示", shadowOf(dialog).getTitle().toString());
        assertEquals("保存成功", shadowOf(dialog).getMessage().toString());
        // The dialog cannot be cancelled, so the script's result is finished only through the
        // confirm button.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("确认", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertNull(done.get());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button handler runs through a posted message, so the main looper must be
        // idled before the result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.get().getResult());
    }

    @Test
    public void pictureUploadHandsThePickedOrShotPictureToThePage() throws Exception {
        WebChromeClient chrome = web().getWebChromeClient();
        AtomicReference<Uri[]> sent = new AtomicReference<>();
        ValueCallback<Uri[]> page = sent::set;
        ShadowActivity shadow = shadowOf(activity);

        // Picking an image
        assertTrue(chrome.onShowFileChooser(webView, page, null));
        // While a chooser is pending, a second request returns false and starts nothing, so
        // exactly one chooser intent is queued.
        assertFalse("a second request while one is open is ignored", chrome.onShowFileChooser(webView, page, null));
        Intent chooser = shadow.getNextStartedActivity();
        assertNull(shadow.getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("请选择", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri picked = Uri.parse("content://media/external/images/media/5");
        // A picked image comes back as the result's data Uri and reaches the page as a one-element
        // array.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[] {picked}, sent.get());

        // Taking a picture with the camera
        assertTrue(chrome.onShowFileChooser(webView, page, null));
        chooser = shadow.getNextStartedActivity();
        // The chooser offers the camera as its first initial intent; its "output" extra names the
        // file the shot should be written to.
        Parcelable[] initial = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        Intent camera = (Intent) initial[0];
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        Uri shot = camera.getParcelableExtra("output");
        assertTrue(shot.getPath(), shot.getPath().matches(".*/DCIM/Images/\\d+\\.jpg"));
        // The test creates the file the way a camera app would; true means no file of that name
        // existed before. With null data, the Uri from "output" is sent to the page.
        assertTrue(new File(shot.getPath()).createNewFile());
        shadow.receiveResult(chooser, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[] {shot}, sent.get());
        // The new picture is announced to the media scanner with the same file Uri.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(shot, scan.getData());

        // A camera app that answers with an intent that holds no data
        assertTrue(chrome.onShowFileChooser(webView, page, null));
        chooser = shadow.getNextStartedActivity();
        shot = ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getParcelableExtra("output");
        new File(shot.getPath()).createNewFile();
        // A result intent without data is treated like null, and the camera file is sent.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertArrayEquals(new Uri[] {shot}, sent.get());

        // Cancelling
        assertTrue(chrome.onShowFileChooser(webView, page, null));
        // On cancel the page receives null; the next request returning true shows the pending
        // request was released.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(sent.get());

        // The screen is recreated while the camera is open
        assertTrue(chrome.onShowFileChooser(webView, page, null));
        chooser = shadow.getNextStartedActivity();
        // Preset to an empty array so the null below proves the page callback was answered with
        // null after recreation, not left untouched.
        sent.set(new Uri[0]);
        controller.recreate();
        shadowOf(controller.get()).receiveResult(chooser, Activity.RESULT_OK, null);
        assertNull(sent.get());
    }

    @Test
    public void sessionRefreshReloadsTheSessionAndSetsTheCachePerPage() {
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie(VPM, "ASP.NET_SessionId=abc");
        progress.setVisibility(View.VISIBLE);
        // The static refresh reloads the bare entry page without randomid, hides the progress view
        // and keeps the session cookie.
        ygzxFragment.refresh(activity);
        assertEquals(VPM, web().getLastLoadedUrl());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("ASP.NET_SessionId=abc", cookies.getCookie(VPM));

        WebViewClient client = web().getWebViewClient();
        // The refresh client lets the WebView load every link itself (false) and sets the cache
        // mode per page: news.aspx may come from the cache, login.aspx never does, and only
        // Index.aspx clears the cache, the history and the session cookie.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://www.portal.example/wap/news.aspx"));
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, webView.getSettings().getCacheMode());
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://www.portal.example/wap/login.aspx"));
        assertEquals(WebSettings.LOAD_NO_CACHE, webView.getSettings().getCacheMode());
        assertFalse(web().wasClearCacheCalled() || web().wasClearHistoryCalled());
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://www.portal.example/wap/Index.aspx"));
        assertTrue(web().wasClearCacheCalled() && web().wasClearHistoryCalled());
        String left = cookies.getCookie(VPM);
        // The cookie may be gone entirely (null) or may remain without the old session id.
        assertTrue(left, left == null || !left.contains("abc"));
    }

    @Test
    public void shownAgainSetsThePageUpAgain() {
        CookieManager.getInstance().setCookie(VPM, "ASP.NET_SessionId=abc");
        ygzxFragment.refresh(activity);
        WebViewClient refreshClient = web().getWebViewClient();
        // Becoming visible again installs a different WebViewClient and loads the entry page with
        // a new randomid, undoing the refresh setup.
        fragment.setUserVisibleHint(true);
        assertTrue(web().getWebViewClient() != refreshClient);
        assertTrue(web().getLastLoadedUrl().startsWith(VPM + "?randomid="));
    }
}
