/*
 * Hosts the portal screen: on a fresh start it adds one ygzxFragment over the whole content area,
 * and after recreation it lets the fragment manager restore that fragment instead.
 */
package cn.com.velrarix;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ygzxFragment()).commit();
        }
    }
}
