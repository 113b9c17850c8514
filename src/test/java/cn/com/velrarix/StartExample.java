package cn.com.velrarix;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example, not a test: does the device's part under Robolectric, launching MainActivity and
 * then yjjy, and prints what each screen shows. Run it with: mvn -B -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PullToRefreshWebView pull = main.findViewById(R.id.pull_webview);
        System.out.println("Portal screen (MainActivity)");
        System.out.println("  page: " + shadowOf(pull.getRefreshableView()).getLastLoadedUrl());
        System.out.println("  last update: " + ((TextView) pull.getChildAt(0)).getText());

        yjjy form = Robolectric.buildActivity(yjjy.class).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("Feedback screen (yjjy)");
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView view = (TextView) layout.getChildAt(i);
            System.out.println(view instanceof EditText ? "  field: " + view.getHint() : "  button: " + view.getText());
        }
    }
}
