package m.sanook.com;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import m.sanook.com.application.MainApplication;

import static org.junit.Assert.assertSame;

public class LaunchTest extends AppTestBase {

    @Test
    public void applicationIsCreatedFromTheManifest() {
        assertSame(RuntimeEnvironment.getApplication(), MainApplication.Companion.getInstance());
    }
}
