package cn.com.velrarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import portal.PortalFormServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackScreenTest {
    private static PortalFormServer server;

    private yjjy activity;
    private EditText opinion;
    private EditText contact;
    private Button submit;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new PortalFormServer(80);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void openForm() {
        server.received.clear();
        activity = Robolectric.buildActivity(yjjy.class).setup().get();
        opinion = activity.findViewById(R.id.edit_yjjy);
        contact = activity.findViewById(R.id.edit_lxfs);
        submit = activity.findViewById(R.id.yjjy_comfirm_button);
    }

    /** Runs the main looper until the client's answer has shown its toast. */
    private void awaitAnswer() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void formOpensWithoutTitleBar() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertNull(activity.getActionBar());
        assertEquals("提交", submit.getText().toString());
        assertTrue(opinion.isShown() && contact.isShown());
    }

    @Test
    public void blankOpinionIsRefusedAndNothingIsSent() throws Exception {
        opinion.setText("  \n ");
        contact.setText("张三");
        submit.performClick();
        assertEquals("意见不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("提交", submit.getText().toString());
        assertNull(server.received.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void submitSendsTheFormAndClosesTheScreen() throws Exception {
        opinion.setText("  页面打不开]]>请修复 ");
        contact.setText("张三]]>");
        submit.performClick();
        assertEquals("正在提交中...", submit.getText().toString());
        assertFalse(submit.isClickable());
        Map<String, String> form = server.received.poll(20, TimeUnit.SECONDS);
        assertNotNull(form);
        assertEquals("张三]]>", form.get("网友昵称"));
        assertEquals("  页面打不开]]>请修复 ", form.get("发表内容"));
        assertEquals("3063", form.get("ChannelId"));
        assertEquals("3", form.get("InfoViewId"));
        assertEquals("4", form.get("SiteId"));
        assertEquals("网友留言", form.get("InfoviewTitle"));
        awaitAnswer();
        assertEquals("提交成功，谢谢你的建议! ", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedFormCanBeSentAgain() throws Exception {
        // A control character makes the form's XML unreadable, and the server answers 400.
        opinion.setText("意见\u0001");
        contact.setText("张三");
        submit.performClick();
        awaitAnswer();
        assertEquals("提交失败请重试！", ShadowToast.getTextOfLatestToast());
        assertEquals("提交", submit.getText().toString());
        assertTrue(submit.isClickable());
        assertEquals("意见\u0001", opinion.getText().toString());
        assertEquals("张三", contact.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backClosesTheScreen() {
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        form.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
