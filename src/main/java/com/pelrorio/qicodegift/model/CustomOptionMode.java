/*
 * Plain data holder that pairs an integer custom option id with its text content, read and written
 * through getters and setters.
 */
package com.pelrorio.qicodegift.model;

public class CustomOptionMode {

    private int custom_option_id;
    private String content;

    public int getCustom_option_id() {
        return custom_option_id;
    }

    public void setCustom_option_id(int custom_option_id) {
        this.custom_option_id = custom_option_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
