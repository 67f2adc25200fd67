package hg.zp.mengnews.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens (they use getSupportFragmentManager).
 */
public class BaseActivity extends AppCompatActivity {
}
