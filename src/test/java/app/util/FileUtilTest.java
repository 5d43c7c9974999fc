/*
 * Checks that file sizes in bytes step up to KB at 1024 (1536 gives 1.5 KB, 153600 gives 150 KB)
 * and that sizes in MB step up to GB the same way (1536 MB gives 1.5 GB, while 512 stays in MB).
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    @Test
    public void formatsSizesByBinaryThresholds() {
        assertEquals("1.5 KB", FileUtil.formatFileSize(1536));
        assertEquals("150 KB", FileUtil.formatFileSize(153600));
        assertEquals("1.5 GB", FileUtil.formatSizeMb(1536));
        assertEquals("512 MB", FileUtil.formatSizeMb(512));
    }
}
