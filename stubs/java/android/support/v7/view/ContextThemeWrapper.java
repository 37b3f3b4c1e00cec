// Stand-in for the pre-AndroidX support library's android.support.v7.view.ContextThemeWrapper, which jiaozivideoplayer
// 6.4.1 tests a context against while looking for an AppCompatActivity (see android/support/v7/app/AppCompatActivity).
package android.support.v7.view;

import android.content.Context;
import android.content.ContextWrapper;

public class ContextThemeWrapper extends ContextWrapper {
    public ContextThemeWrapper(Context base) {
        super(base);
    }
}
