// Stand-in for the androidx.databinding runtime (no registry serves it): the text adapter that the
// app's *BindingImpl classes call from executeBindings.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text only when it differs, as the real adapter does, so a rebind keeps the cursor. */
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }
}
