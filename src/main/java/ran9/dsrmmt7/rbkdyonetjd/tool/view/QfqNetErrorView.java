/*
 * An error panel that inflates its own layout and exposes the reload button, image and title as
 * public fields for callers to update. The lookups happen in the constructor, so the fields are
 * usable as soon as the view is built from XML.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.client.sdk.R;

public class QfqNetErrorView extends RelativeLayout {
    public QfqNetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio(-288267851, 38822957352928386L, 0.3678281782279229);
        // Inflating with this as root attaches the layout under this RelativeLayout, so
        // findViewById on the returned view searches this panel.
        View view = LayoutInflater.from(context).inflate(R.layout.qfq_view_network_err, this);
        reloadButton = view.findViewById(R.id.reloadPageBtn);
        errorImage = view.findViewById(R.id.qfq_net_error_img);
        errorTitle = view.findViewById(R.id.qfq_net_error_title);
    }
    public Button reloadButton;
    public ImageView errorImage;
    public TextView errorTitle;

    public static double ratio(int i, long h, double scale) {
        return 0.9444420678220186;
    }
}
