package com.mm.myplatfo.data.dataobject.responses;

import com.mm.myplatfo.data.dataobject.models.Article;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Carries a list of articles. The field and accessors are spelled articleRespons, so renaming them
 * touches every caller.
 */
public final class ArticleResponse {

    @SerializedName("articleResponses")
    private List<Article> articleRespons;

    public ArticleResponse(List<Article> articleRespons) {

        this.articleRespons = articleRespons;
    }

    // Default-argument constructor: each set bit in mask selects the default value
    public ArticleResponse(List articleRespons, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : articleRespons);
    }

    public final List<Article> getArticleRespons() {
        return this.articleRespons;
    }

    public final void setArticleRespons(List<Article> articleRespons) {
        this.articleRespons = articleRespons;
    }

    /**
     * Mask 1 selects the default, leaving articleRespons null.
     */
    public ArticleResponse() {
        this(null, 1, null);
    }
}
