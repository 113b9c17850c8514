/*
 * Hosts a pull-to-refresh WebView that shows a portal page inside a support-library fragment, and
 * connects the page's file-upload requests to the system chooser and the camera. init runs from
 * onActivityCreated and again each time the fragment becomes visible to the user. Each run rebinds
 * the views, WebView settings, navigation client and chrome client, then loads the page. The
 * WebView, progress bar and pending upload callback are static, so the static refresh method acts
 * on whichever instance ran init last. A file request parks its callback in mUploadMessage until
 * onActivityResult hands back a Uri or null and clears it.
 */
package cn.com.velrarix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshWebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ygzxFragment extends Fragment {
    /**
     * Request code used by every file-chooser launch; onActivityResult handles only results that
     * carry it.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private Uri photoUri;
    /**
     * Path the camera intent was told to write to, replaced each time a chooser is built and read
     * back when a result arrives without data.
     */
    private String mCameraFilePath;
    private PullToRefreshWebView mPullWebView;
    private static WebView mWebView;
    private static Context mWebViewContext;
    /**
     * Produces month-day hour:minute, e.g. 03-07 14:05, for the pull-to-refresh label.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private boolean mHasLoadedOnce = false;
    private Handler mHandler = new Handler();
    int mIndex = 0;
    private static ProgressBar mProgressBar;
    /**
     * Non-null while an upload is pending; every chooser entry point ignores new requests until
     * onActivityResult sets it back to null.
     */
    private static ValueCallback<Uri> mUploadMessage;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view exists, so a hint arriving before onCreateView is
        // skipped and onActivityCreated does the first init; later visibility changes rerun init,
        // which reloads the page.
        if (isVisible() && isVisibleToUser) {
            Log.v("tag", "setUserVisibleHint");
            init();
            this.mHasLoadedOnce = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("CarFragment");
        return inflater.inflate(R.layout.main_home, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        // getView() requires onCreateView to have returned; both callers reach here only after
        // that.
        mProgressBar = getView().findViewById(R.id.pro1);
        this.mPullWebView = getView().findViewById(R.id.pull_webview);
        // Pulling down reloads whatever page the shared WebView shows; pulling up does nothing.
        this.mPullWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
                ygzxFragment.mWebView.reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
            }
        });
        mWebView = this.mPullWebView.getRefreshableView();
        mWebViewContext = this.mPullWebView.getRefreshableView2();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, including the bundled error page, so the pull
                // animation always ends and the label is restamped.
                ygzxFragment.this.mPullWebView.onPullDownRefreshComplete();
                ygzxFragment.this.setLastUpdateTime();
                ygzxFragment.mProgressBar.setVisibility(View.GONE);
            }

            public void onProgressChanged(WebView view, int progress) {
                ygzxFragment.mProgressBar.setVisibility(View.VISIBLE);
            }

            // "newtab:" links open in a separate details activity
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true below means the WebView never navigates on its own: "newtab:x"
                // sends x to the details activity as SourceUrl, and any other URL is loaded
                // explicitly into this view. replace strips every occurrence of the prefix, not
                // only the leading one.
                if (url.startsWith("newtab:")) {
                    Log.v("提示", "新窗口");
                    Intent intent = new Intent(ygzxFragment.this.getActivity(), NewsDetailsActivity.class);
                    intent.putExtra("SourceUrl", url.replace("newtab:", ""));
                    ygzxFragment.this.startActivityForResult(intent, 0);
                } else {
                    Log.v("提示", "原窗口");
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows a short toast and swaps in a page from the app's assets; that page's
                // onPageFinished then hides the progress bar.
                Toast.makeText(ygzxFragment.this.getActivity(), "网络不可用", Toast.LENGTH_SHORT).show();
                ygzxFragment.mWebView.loadUrl("file:///android_asset/weberror.html");
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            // These overloads carry no annotation because they are not public WebChromeClient API.
            // All three behave the same way: acceptType and capture are ignored, and only images
            // or a camera photo are offered.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                if (ygzxFragment.mUploadMessage == null) {
                    ygzxFragment.mUploadMessage = uploadMsg;
                    ygzxFragment.this.startActivityForResult(ygzxFragment.this.createDefaultOpenableIntent(), FILECHOOSER_RESULTCODE);
                }
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                if (ygzxFragment.mUploadMessage == null) {
                    ygzxFragment.mUploadMessage = uploadMsg;
                    ygzxFragment.this.startActivityForResult(ygzxFragment.this.createDefaultOpenableIntent(), FILECHOOSER_RESULTCODE);
                }
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                if (ygzxFragment.mUploadMessage == null) {
                    ygzxFragment.mUploadMessage = uploadMsg;
                    ygzxFragment.this.startActivityForResult(ygzxFragment.this.createDefaultOpenableIntent(), FILECHOOSER_RESULTCODE);
                }
            }

            // Android 5.0 and later ask for a file here, not through openFileChooser
            @Override
            public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning false while another upload is pending tells the WebView no chooser was
                // shown. Otherwise the array callback is wrapped, so one Uri becomes a one-element
                // array and null stays null, letting a cancel still resolve the page's request.
                if (ygzxFragment.mUploadMessage != null) {
                    return false;
                }
                openFileChooser(new ValueCallback<Uri>() {
                    @Override
                    public void onReceiveValue(Uri value) {
                        filePathCallback.onReceiveValue(value == null ? null : new Uri[]{value});
                    }
                });
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Replaces the browser alert with a dialog that cannot be cancelled; the page
                // stays blocked until the only button calls confirm.
                AlertDialog.Builder builder = new AlertDialog.Builder(ygzxFragment.this.getActivity()).setTitle("温馨提示").setMessage(message).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.setCancelable(false);
                builder.create();
                builder.show();
                return true;
            }
        });
        // The label is stamped at load start and again when onPageFinished fires.
        loadUrl();
        setLastUpdateTime();
    }

    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        this.mPullWebView.setLastUpdatedLabel(text);
    }

    private String formatDateTime(long time) {
        // Zero yields an empty label; the only caller passes the current time.
        if (0 == time) {
            return "";
        }
        return this.mDateFormat.format(new Date(time));
    }

    private void loadUrl() {
        // The random query value, e.g. randomid=523.41..., makes each request URL distinct so no
        // earlier copy is reused, alongside LOAD_NO_CACHE.
        mWebView.loadUrl("http://www.portal.example/wap/vpm.aspx?randomid=" + (Math.random() * 1000.0d));
    }

    /**
     * Copies the cookies held for the portal page onto url through CookieManager.
     * CookieSyncManager.createInstance must run before its getInstance can be used. The log
     * records only whether a cookie existed.
     */
    public static void synCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        String CookieStr = cookieManager.getCookie("http://www.portal.example/wap/vpm.aspx");
        cookieManager.setCookie(url, CookieStr);
        CookieSyncManager.getInstance().sync();
        Log.e("muk", "CookieStr:==:" + (CookieStr != null ? "set" : "null"));
    }

    /**
     * Requires init to have run at least once, because it dereferences the static WebView and
     * progress bar. The client set here replaces init's client, so newtab handling, the error page
     * and pull-refresh completion stop for this WebView until init runs again.
     */
    public static void refresh(Context context) {
        mWebView.loadUrl("http://www.portal.example/wap/vpm.aspx");
        synCookies(context, "http://www.portal.example/wap/vpm.aspx");
        mWebView.setWebViewClient(new WebViewClient() {
            // Index page clears the session; login page disables cache; other pages prefer cache
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("muk", "url:==:" + url);
                // Reaching the index page drops session cookies, blanks the portal cookie, and
                // clears the cache and back history.
                if (url.equals("http://www.portal.example/wap/Index.aspx")) {
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    cookieManager.removeSessionCookie();
                    cookieManager.setCookie("http://www.portal.example/wap/vpm.aspx", "");
                    CookieSyncManager.getInstance().sync();
                    CookieManager.getInstance().removeSessionCookie();
                    ygzxFragment.mWebView.clearCache(true);
                    ygzxFragment.mWebView.clearHistory();
                    Log.e("muk", "1:==:");
                } else if (url.equals("http://www.portal.example/wap/login.aspx")) {
                    ygzxFragment.mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    Log.e("muk", "2:==:");
                } else {
                    ygzxFragment.mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    Log.e("muk", "3:==:");
                }
                return false;
            }
        });
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Builds a chooser whose main intent is GET_CONTENT for images, with the camera as an extra
     * initial option. Building it calls createCameraIntent, so each request gets a fresh
     * mCameraFilePath.
     */
    private Intent createDefaultOpenableIntent() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        Intent chooser = createChooserIntent(createCameraIntent());
        chooser.putExtra("android.intent.extra.INTENT", intent);
        return chooser;
    }

    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent("android.intent.action.CHOOSER");
        chooser.putExtra("android.intent.extra.INITIAL_INTENTS", intents);
        chooser.putExtra("android.intent.extra.TITLE", "请选择");
        return chooser;
    }

    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The photo lands under DCIM/Images with the current millisecond count as its name, e.g.
        // <millis>.jpg.
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getPath() + "/Images/");
        cameraDataDir.mkdirs();
        this.mCameraFilePath = cameraDataDir.getPath() + "/" + System.currentTimeMillis() + ".jpg";
        cameraIntent.putExtra("output", Uri.fromFile(new File(this.mCameraFilePath)));
        return cameraIntent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results with other request codes, or arriving when no upload is pending, are ignored.
        if (requestCode == FILECHOOSER_RESULTCODE && mUploadMessage != null) {
            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }
            // A camera capture returns no data; use the file written to mCameraFilePath
            if (result == null && resultCode == Activity.RESULT_OK && this.mCameraFilePath != null) {
                File cameraFile = new File(this.mCameraFilePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    // Asks the media scanner to index the new photo so it appears in the gallery.
                    getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", result));
                }
            }
            // The page is always answered, with null on cancel, and the field is cleared so the
            // next request is accepted.
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    public class JSInterface {
        @JavascriptInterface
        public void upload() {
            ygzxFragment.this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }
}
