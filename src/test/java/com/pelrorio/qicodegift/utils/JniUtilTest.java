/*
 * Checks JniUtil's file calls in a JUnit temporary folder under Robolectric. Text written with
 * writeFile must read back unchanged, and calcFileLen must equal its default-charset byte count.
 * The open, seek, read, close sequence must return the bytes after offset 5. A second, shorter
 * writeFile must replace the earlier content rather than leave its tail.
 */
package com.pelrorio.qicodegift.utils;

import static org.junit.Assert.assertEquals;

import com.pelrorio.qicodegift.model.CusBuffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class JniUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writtenFileReadsBackAndSeekMovesTheReadPosition() throws Exception {
        String path = new File(folder.getRoot(), "test.bin").getAbsolutePath();
        String text = "礼物盒子 gift box";
        JniUtil jni = new JniUtil();

        jni.writeFile(path, text);

        assertEquals(text, jni.readFile(path));
        assertEquals(text.getBytes().length, jni.calcFileLen(path));

        int fp = jni.MjFileOpen(path, 0);
        assertEquals(5, jni.MjFileSeek(fp, 5, 0));
        CusBuffer rest = jni.MjFileRead(fp, 100);
        jni.MjFileClose(fp);
        // Both sides decode the same bytes with the default charset, so the check holds even where
        // offset 5 falls inside a multi-byte character.
        assertEquals(new String(text.getBytes(), 5, text.getBytes().length - 5), new String(rest.getBuffer()));
    }

    @Test
    public void rewritingTruncatesTheFile() {
        String path = new File(folder.getRoot(), "short.bin").getAbsolutePath();
        JniUtil jni = new JniUtil();
        jni.writeFile(path, "a longer first text");
        jni.writeFile(path, "short");
        assertEquals("short", jni.readFile(path));
    }
}
