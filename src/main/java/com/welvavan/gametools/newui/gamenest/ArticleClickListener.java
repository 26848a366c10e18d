/*
 * Handles taps on article rows by reading the article from the tapped view's tag and opening it
 * according to its style.
 */
package com.welvavan.gametools.newui.gamenest;

import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.module.gamenest.GameNestInfo;

class ArticleClickListener implements View.OnClickListener {
    final ArticleAdapter adapter;

    ArticleClickListener(ArticleAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        // The tag is set by ArticleAdapter.getView. An untagged view gives null and is ignored.
        GameNestInfo.NestInfoItem item = (GameNestInfo.NestInfoItem) view.getTag();
        if (item != null) {
            // Styles 0 and 5 open the article link, and 8 and 9 open a nested topic. Any other
            // style does nothing.
            switch (item.style) {
            case 0:
            case 5:
                ToastUtil.openArticle(view.getContext(), item.articleUrl, item.title);
                break;
            case 8:
            case 9:
                ToastUtil.openNest(view.getContext(), item.id, item.title, item.desc, item.style, item.articleUrl);
                break;
            }
        }
    }
}
