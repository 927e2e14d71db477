/*
 * Writes and reads whole files as strings through native file functions from the "JniTest"
 * library. The static natives work on an int handle returned by FileOpen, and the Mj* instance
 * methods only delegate to them. writeFile opens with mode 4, writes, closes, then reads the file
 * back and logs it. readFile opens with mode 0 and gets the length from calcFileLen, which opens
 * and closes its own handle; it then reads that many bytes and decodes them.
 */
package com.pelrorio.qicodegift.utils;

import android.util.Log;

import com.pelrorio.qicodegift.model.CusBuffer;

public class JniUtil {
    static {
        // Runs once when the class is initialised, so the natives are bound before any call; if
        // the library is not found, initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("JniTest");
    }

    /**
     * 该方法调用底层获取数据
     */
    public native String getSecretFromNativeMemory();

    /**
     * 文件打开接口
     * @param strFileName 文件名
     * @param nMode 打开模式
     */
    public static native int FileOpen(String strFileName, int nMode);

    /**
     * 取得文件的长度（字节）
     */
    public static native int FileLength(int fp);

    /**
     * 移动文件的读写位置
     */
    public static native int FileSeek(int fp, int offset, int ch);

    /**
     * 读取文件
     */
    public static native CusBuffer FileRead(int fp, int nCount);

    /**
     * 写入文件
     */
    public native static int FileWrite(int fp, byte[] buf, int nCount);

    /**
     * 关闭文件
     */
    public static native int FileClose(int fp);

    public int MjFileOpen(String strFileName, int nMode) { return FileOpen(strFileName, nMode);}
    public int MjFileLength(int fp) { return FileLength(fp); }
    public int MjFileSeek(int fp, int offset, int ch) { return FileSeek(fp, offset, ch); }
    public CusBuffer MjFileRead(int fp, int nCount) { return FileRead(fp, nCount); }
    public int MjFileWrite(int fp, byte[] buf, int nCount) { return FileWrite(fp, buf, nCount); }
    public int MjFileClose(int fp) { return FileClose(fp); }


    public void writeFile(String fileName, String content) {
        // getBytes here and new String in readFile both use the platform default charset, so the
        // count written is the encoded byte length, not the character count.
        byte[] byteBuf = content.getBytes();

        int fp = MjFileOpen(fileName, 4);
        MjFileWrite(fp, byteBuf, byteBuf.length);
        MjFileClose(fp);

        String strFromJni = readFile(fileName);

        Log.e("hahahahahahahha", "写入后,读取内容" + strFromJni);
    }

    public String readFile(String fileName) {
        String strFromJni;
        int fp;
        int nStreamLen;
        CusBuffer streamBuf;

        fp = MjFileOpen(fileName, 0);
        nStreamLen = calcFileLen(fileName);

        streamBuf = MjFileRead(fp, nStreamLen);
        MjFileClose(fp);

        strFromJni = new String(streamBuf.getBuffer());

        return strFromJni;
    }

    public int calcFileLen(String fileName) {
        int fp;
        int nStreamLen;

        fp = MjFileOpen(fileName, 0);
        nStreamLen = MjFileLength(fp);
        MjFileClose(fp);

        return nStreamLen;
    }

}
