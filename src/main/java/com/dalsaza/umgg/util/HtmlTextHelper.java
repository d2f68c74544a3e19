/*
 * Renders HTML strings into TextView and EditText content through Html.fromHtml, with an
 * HtmlImageGetter that uses this helper's context to resolve inline images.
 */
package com.dalsaza.umgg.util;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

public class HtmlTextHelper {
    Context context;

    /**
     * Created in the field initializer, before the constructor assigns context; this works because
     * the getter reads owner.context only when an image is resolved.
     */
    private Html.ImageGetter imageGetter = new HtmlImageGetter(this);

    public HtmlTextHelper(Context context) {
        this.context = context;
    }

    public Spanned toSpanned(CharSequence text) {
        return Html.fromHtml(text.toString(), imageGetter, null);
    }

    public void setHtmlText(TextView textView, String textString) {
        // When PriceUtils.isEmpty reports the string as empty, the view keeps its current text
        // instead of being cleared.
        if (!PriceUtils.isEmpty(textString)) {
            textView.setText(toSpanned(textString));
        }
    }

    public void setHtmlEditText(EditText textView, String textString) {
        if (!PriceUtils.isEmpty(textString)) {
            textView.setText(toSpanned(textString));
        }
    }
}
