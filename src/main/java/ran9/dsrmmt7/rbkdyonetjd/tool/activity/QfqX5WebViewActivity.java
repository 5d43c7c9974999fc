package ran9.dsrmmt7.rbkdyonetjd.tool.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ran9.dsrmmt7.rbkdyonetjd.tool.inner.fragment.QfqWebViewFragment;
import vip.qqf.common_library.web.MyCommonWebFragment;

/**
 * An in-app web page on the X5 engine: a screen holding one MyCommonWebFragment (a QfqWebViewFragment
 * whose page also has the wallet bridge DRQFQ), which gets this screen's extras
 * ("ext_webView_from_url", "ext_webView_pageconfig") as its arguments.
 */
public class QfqX5WebViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(android.R.id.primary);
        setContentView(root);
        if (savedInstanceState == null) {
            QfqWebViewFragment fragment = new MyCommonWebFragment();
            Bundle args = getIntent().getExtras();
            fragment.setArguments(args == null ? new Bundle() : args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.primary, fragment).commitNow();
        }
    }
}
