/*
 * Holds one text entry; setContent returns the same object, so a new entry can be built and filled
 * in one expression.
 */
package com.eltario.ubetweenpatient.bean;

/**
 * 一条搜索历史
 */
public class SearchAutoData {
    private String content;

    public String getContent() {
        return content;
    }

    public SearchAutoData setContent(String content) {
        this.content = content;
        return this;
    }
}
