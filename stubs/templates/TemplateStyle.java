// Stand-in for the native ad template's style: its main background.
package templates;

import android.graphics.drawable.ColorDrawable;

public final class TemplateStyle {
    public ColorDrawable mainBackground;
}
