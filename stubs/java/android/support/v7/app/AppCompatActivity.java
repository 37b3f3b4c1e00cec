// Stand-in for the pre-AndroidX support library's android.support.v7.app.AppCompatActivity, which jiaozivideoplayer
// 6.4.1 (built before AndroidX; an Android build jetifies it) tests the player's screen against. No screen of the app
// is one, so the player falls back to the plain Activity, as it does for a non-AppCompat screen.
package android.support.v7.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
