package com.mm.myplatfo.data.dataobject.responses;

import com.mm.myplatfo.data.dataobject.models.Article;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Carries a list of articles.
 */
public final class ArticleResponse {

    @SerializedName("articleResponses")
    private List<Article> articleResponses;

    public ArticleResponse(List<Article> articleResponses) {

        this.articleResponses = articleResponses;
    }

    // Default-argument constructor: each set bit in mask selects the default value
    public ArticleResponse(List articleResponses, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : articleResponses);
    }

    public final List<Article> getArticleResponses() {
        return this.articleResponses;
    }

    public final void setArticleResponses(List<Article> articleResponses) {
        this.articleResponses = articleResponses;
    }

    /**
     * Mask 1 selects the default, leaving articleResponses null.
     */
    public ArticleResponse() {
        this(null, 1, null);
    }
}
