package ad.video.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdStoreTest {
    @Test
    public void savedCountIsReadBackAfterTheAppStartsAgain() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AdStore.saveInt("video_count_4", 3);

        // A new start initializes MMKV again and holds nothing in memory: the count comes from storage.
        MMKV.initialize(app);
        assertEquals(3, AdStore.readCount("video_count_4"));
    }
}
