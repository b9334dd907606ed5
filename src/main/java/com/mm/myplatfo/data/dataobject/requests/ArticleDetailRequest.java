/*
 * Request body holding the article id to fetch details for; Gson writes the field under the JSON
 * key "articleId".
 */
package com.mm.myplatfo.data.dataobject.requests;

import com.google.gson.annotations.SerializedName;

public final class ArticleDetailRequest {

    @SerializedName("articleId")
    private long articleId;

    public final long getArticleId() {
        return this.articleId;
    }

    public final void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public ArticleDetailRequest(long articleId) {
        this.articleId = articleId;
    }
}
