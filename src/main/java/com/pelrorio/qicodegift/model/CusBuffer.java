package com.pelrorio.qicodegift.model;

/**
 * 底层读文件返回的数据。The native FileRead fills the field "buffer" (signature "[B") through JNI, so
 * the class name and the field name must stay as they are.
 */
public class CusBuffer {

    private byte[] buffer;

    public byte[] getBuffer() {
        return buffer;
    }
}
