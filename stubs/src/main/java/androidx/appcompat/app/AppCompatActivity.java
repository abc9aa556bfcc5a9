// Stand-in for androidx.appcompat.app.AppCompatActivity (not served here): the app's activities
// extend it for the FragmentActivity behaviour; nothing AppCompat-specific is called.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
