package com.mm.myplatfo.data.dataobject.requests;

import g.f.c.z.b;

/**
 * Holds a single article id, which the setter can change after construction.
 */
public final class ArticleDetailRequest {

    @b("articleId")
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
