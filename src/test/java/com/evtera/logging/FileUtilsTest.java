package com.evtera.logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;

/** The 10 MB limit on photos and what counts as a local photo path. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    private static final long TEN_MB = 10 * 1024 * 1024;

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * setLength gives the file the wanted size without writing its bytes, and the TemporaryFolder
     * rule deletes it after the test.
     */
    private String file(long size) throws Exception {
        File file = folder.newFile();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file.getPath();
    }

    @Test
    public void photosUnderTenMegabytesAreAllowed() throws Exception {
        assertTrue(FileUtils.isSizeAllowed(file(TEN_MB - 1)));
        assertTrue(FileUtils.isSizeAllowed("file://" + file(TEN_MB - 1)));
        // The limit is exclusive: a file of exactly that size is refused.
        assertFalse(FileUtils.isSizeAllowed(file(TEN_MB)));
        assertFalse(FileUtils.isSizeAllowed("file://" + file(TEN_MB + 1)));
        // A path whose file does not exist passes the size check.
        assertTrue(FileUtils.isSizeAllowed(folder.getRoot() + "/missing.jpg"));
    }

    @Test
    public void onlyNonEmptyPathsWithoutHttpAreLocal() {
        assertTrue(FileUtils.isLocalPath("/sdcard/DCIM/cat.jpg"));
        assertFalse(FileUtils.isLocalPath("https://pics.example/cat.jpg"));
        assertFalse(FileUtils.isLocalPath("/sdcard/http-cache/cat.jpg"));
        assertFalse(FileUtils.isLocalPath(""));
        assertFalse(FileUtils.isLocalPath(null));
    }
}
